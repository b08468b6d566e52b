/*
 * GET endpoint that lists each domain yielded by the injected DomainMgr's iterator as a collection
 * of links, in iteration order.
 */
package com.cyrinor.application.smc.rest.domain.internal.restresource;

import com.google.inject.Inject;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Iterator;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Main REST Resource representing the Domain REST Service.
 *  
 */
@Api("Domains")
public class DomainListResource extends AbstractRestCollectionResource
{
    @Inject
    DomainMgr domainMgr;

    @ApiOperation("Get a list of Domain definitions")
    @GET
    @Produces(
                { MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public ResourceCollectionRO<LinkRO> getDomainLinks()
    {
        ResourceCollectionRO<LinkRO> result = new ResourceCollectionRO<>();

        // An empty iterator yields an empty collection.
        Iterator<Domain> domains = domainMgr.createDomainsIterator();
        while (domains.hasNext())
        {
            Domain domain = domains.next();
            // Each link is titled with the display name and carries the description. Its URI is
            // this resource's path extended by the domain name rather than the display name.
            result.addElement(new LinkRO(domain.getDisplayName(), RestUtils.addToURI(getPath(), domain.getDomainName()), domain.getDescription()));
        }
        return result;
    }
}
