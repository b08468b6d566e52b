/* Stand-in for the commerce platform's REST resource base class (not the platform's code): routes a request segment by segment through per-request copies. */
package com.cyrinor.component.rest.capi.resource;

import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.UriInfo;

public abstract class AbstractRestResource implements RestResource
{
    /**
     * Request object under which addResponseData leaves status and headers for the host.
     */
    public static final String RESPONSE_DATA = AbstractRestResource.class.getName() + ".responseData";

    @Context
    protected UriInfo uriInfo;

    @Context
    protected HttpServletResponse currentResponse;

    /**
     * The query parameter "locale" of the request.
     */
    protected String localeId;

    /**
     * The query parameter "currency" of the request.
     */
    protected String currencyCode;

    protected Map<String, RestResource> subResources = new LinkedHashMap<>();

    private String name;
    private RestResource parent;
    private RestResource template = this;

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public RestResource getParent()
    {
        return parent;
    }

    @Override
    public void setParent(RestResource parent)
    {
        this.parent = parent;
    }

    @Override
    public String getPath()
    {
        return parent == null ? getName() : RestUtils.addToURI(parent.getPath(), getName());
    }

    @Override
    public Map<String, RestResource> getChildren()
    {
        return subResources;
    }

    public void addSubResource(RestResource resource)
    {
        subResources.put(resource.getName(), resource);
    }

    /**
     * @return the registered resource this request copy was made from
     */
    public RestResource getTemplate()
    {
        return template;
    }

    @Override
    public void init()
    {
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        AbstractRestResource copy;
        try
        {
            copy = getClass().getDeclaredConstructor().newInstance();
        }
        catch(ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot copy resource " + getClass().getName(), e);
        }
        copy.name = name;
        copy.parent = parent;
        copy.subResources = subResources;
        copy.template = template;
        if (rc != null)
        {
            rc.initResource(copy);
        }
        NamingMgr.injectMembers(copy);
        if (copy.uriInfo != null)
        {
            copy.localeId = copy.uriInfo.getQueryParameters().getFirst("locale");
            copy.currencyCode = copy.uriInfo.getQueryParameters().getFirst("currency");
        }
        return copy;
    }

    /**
     * JAX-RS sub-resource locator: the next path segment names a child resource.
     */
    @Path("{segment}")
    public Object getSubResource(@PathParam("segment") String segment, @Context ResourceContext rc)
    {
        RestResource child = subResources.get(segment);
        RestResource copy;
        if (child != null)
        {
            copy = child.getRequestSpecificCopy(rc);
        }
        else
        {
            copy = getItemCopy(segment, rc);
        }
        if (copy == null)
        {
            throw new RestException(404).message("No resource '" + segment + "' below '" + getPath() + "'.");
        }
        copy.setParent(this);
        copy.init();
        return copy;
    }

    /**
     * @return a request copy of the item resource named after the segment, or null when there is none
     */
    protected RestResource getItemCopy(String segment, ResourceContext rc)
    {
        return null;
    }

    protected RestResponseBuilder getResponseBuilder()
    {
        return new RestResponseBuilder();
    }

    /**
     * Sets the status and a header of the answer of a request method that returns an entity.
     */
    protected void addResponseData(int status, String header, String value)
    {
        responseData().put("status", status);
        responseData().put(header, value);
    }

    /**
     * Marks the answer as expiring after the given seconds (0: at once).
     */
    protected void setCacheExpires(long seconds)
    {
        responseData().put(HttpHeaders.CACHE_CONTROL, seconds == 0 ? "no-cache" : "max-age=" + seconds);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> responseData()
    {
        Request request = Request.getCurrent();
        if (request.getObject(RESPONSE_DATA) == null)
        {
            request.putObject(RESPONSE_DATA, new LinkedHashMap<String, Object>());
        }
        return (Map<String, Object>)request.getObject(RESPONSE_DATA);
    }
}
