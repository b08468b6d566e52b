/* Stand-in for the commerce platform's REST answer builder (not the platform's code). */
package com.cyrinor.component.rest.capi.resource;

import com.cyrinor.component.rest.capi.resourceobject.LinkRO;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

public class RestResponseBuilder
{
    private final ResponseBuilder builder = Response.ok();

    /**
     * 201 with the link as body and its URI in "Location".
     */
    public RestResponseBuilder created(LinkRO link)
    {
        builder.status(Response.Status.CREATED).entity(link).header(HttpHeaders.LOCATION, link.getUri());
        return this;
    }

    /**
     * 303 with the link as body and its URI in "Location".
     */
    public RestResponseBuilder seeOther(LinkRO link)
    {
        builder.status(Response.Status.SEE_OTHER).entity(link).header(HttpHeaders.LOCATION, link.getUri());
        return this;
    }

    public RestResponseBuilder noContent()
    {
        builder.status(Response.Status.NO_CONTENT);
        return this;
    }

    public RestResponseBuilder entity(Object entity)
    {
        builder.entity(entity);
        return this;
    }

    public Response build()
    {
        return builder.build();
    }
}
