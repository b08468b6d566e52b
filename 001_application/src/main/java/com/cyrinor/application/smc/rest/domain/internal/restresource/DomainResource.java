/*
 * REST resource for one domain addressed by name. init resolves the name to a Domain, answers 404
 * when none exists, and publishes the domain on the current request under SelectedDomain. The GET
 * method then renders that domain with links to each child resource, so init must run before
 * getDomain.
 */
package com.cyrinor.application.smc.rest.domain.internal.restresource;

import com.google.inject.Inject;
import com.cyrinor.application.smc.rest.domain.capi.resourceobject.DomainRO;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * REST Resource representing a Domain
 * 
 */
@Api("Domains")
public class DomainResource extends AbstractRestResource
{
    @Inject
    private DomainMgr domainMgr;
    /**
     * Set only by init; getDomain passes it straight to the DomainRO constructor, which reads from
     * it.
     */
    private Domain domain = null;


    @ApiOperation("Gets the Domain with the name")
    @GET
    @Produces(
                { MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public DomainRO getDomain()
    {
        final DomainRO result = new DomainRO(domain);
        result.setSubResources(getSubResources());
        return result;
    }

    @Override
    public void init()
    {
        super.init();
        domain = domainMgr.getDomainByName(getName());
        if (domain == null)
        {
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND);
        }
        // Stored on the current request so other code handling the same request can read the
        // selected domain without repeating the lookup.
        Request.getCurrent().putObject("SelectedDomain", domain);
    }

    private List<LinkRO> getSubResources()
    {
        Map<String, RestResource> subResources = getChildren();
        // Sized to the child count. Each child gets a link titled with its name whose URI is this
        // resource's path plus that name, in the order the children map yields its values.
        List<LinkRO> result = new ArrayList<>(subResources.size());
        String path = getPath();

        for (RestResource subResource : subResources.values())
        {
            result.add(new LinkRO(subResource.getName(), RestUtils.addToURI(path, subResource.getName())));
        }

        return result;
    }
}
