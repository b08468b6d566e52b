/* Stand-in for the commerce platform's REST path helpers (not the platform's code). */
package com.cyrinor.component.rest.capi;

import java.util.List;

import javax.ws.rs.core.PathSegment;
import javax.ws.rs.core.UriInfo;

import org.glassfish.jersey.uri.UriComponent;

public final class RestUtils
{
    private RestUtils()
    {
    }

    /**
     * Joins base and segment with exactly one '/'; an empty base gives the segment. The segment is escaped as a
     * URI path segment ("Cost Center" gives "Cost%20Center").
     */
    public static String addToURI(String base, String segment)
    {
        String right = UriComponent.encode(segment.startsWith("/") ? segment.substring(1) : segment,
                        UriComponent.Type.PATH_SEGMENT);
        if (base == null || base.isEmpty())
        {
            return right;
        }
        String left = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return left + "/" + right;
    }

    /**
     * @return the first n segments of the request path, escaped, plus '/'
     */
    public static String createURLPath(UriInfo uriInfo, int n)
    {
        StringBuilder path = new StringBuilder();
        List<PathSegment> segments = uriInfo.getPathSegments();
        for (int i = 0; i < n && i < segments.size(); i++)
        {
            path.append(UriComponent.encode(segments.get(i).getPath(), UriComponent.Type.PATH_SEGMENT)).append('/');
        }
        return path.toString();
    }
}
