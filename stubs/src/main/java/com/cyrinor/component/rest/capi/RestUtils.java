/* Stand-in for the commerce platform's REST path helpers (not the platform's code). */
package com.cyrinor.component.rest.capi;

import java.util.List;

import javax.ws.rs.core.PathSegment;
import javax.ws.rs.core.UriInfo;

public final class RestUtils
{
    private RestUtils()
    {
    }

    /**
     * Joins base and segment with exactly one '/'; an empty base gives the segment.
     */
    public static String addToURI(String base, String segment)
    {
        if (base == null || base.isEmpty())
        {
            return segment;
        }
        String left = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String right = segment.startsWith("/") ? segment.substring(1) : segment;
        return left + "/" + right;
    }

    /**
     * @return the first n segments of the request path plus '/'
     */
    public static String createURLPath(UriInfo uriInfo, int n)
    {
        StringBuilder path = new StringBuilder();
        List<PathSegment> segments = uriInfo.getPathSegments();
        for (int i = 0; i < n && i < segments.size(); i++)
        {
            path.append(segments.get(i).getPath()).append('/');
        }
        return path.toString();
    }
}
