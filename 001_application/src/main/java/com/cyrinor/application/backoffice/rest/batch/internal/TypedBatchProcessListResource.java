/*
 * Lists the registered batch process types as links to their GenericBatchProcessListResource
 * sub-resources. A type query parameter narrows the list through each handler's canHandle. addType
 * wraps a BatchProcessType's handler in a list resource, names it after the type, injects its
 * members and registers it as a sub-resource.
 */
package com.cyrinor.application.backoffice.rest.batch.internal;

import com.cyrinor.application.backoffice.rest.batch.capi.BatchProcessHandler;
import com.cyrinor.application.backoffice.rest.batch.capi.BatchProcessType;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

public class TypedBatchProcessListResource extends AbstractRestResource
{

    @GET
    @Produces({
        MediaType.APPLICATION_JSON, MediaType.TEXT_XML
    })
    public ResourceCollectionRO<LinkRO> listTypes(@QueryParam("type") String typeFilter,
                    @QueryParam("subtype") String subTypeFilter)
    {
        ResourceCollectionRO<LinkRO> result = new ResourceCollectionRO<LinkRO>();

        if (subResources != null)
        {
            for (String key : subResources.keySet())
            {
                boolean isMatchingHandler = true;
                // The subtype parameter is consulted only together with type. A subtype without
                // type lists every entry.
                if (typeFilter != null)
                {
                    // The cast holds for entries added through addType, which registers only
                    // GenericBatchProcessListResource instances.
                    GenericBatchProcessListResource subResource = (GenericBatchProcessListResource) subResources.get(key);
                    BatchProcessHandler handler = subResource.getHandler();
                    isMatchingHandler = handler.canHandle(typeFilter, subTypeFilter);
                }
                if (isMatchingHandler)
                {
                    // Each link takes the sub-resource key as its title and appends that key to
                    // the request path.
                    result.addElement(new LinkRO(key, RestUtils.addToURI(uriInfo.getPath(), key)));
                }
            }

        }
        return result;
    }

    /**
     * Adds a new type to the typed resource.
     * 
     * @param type
     *            the batch process type to add
     */
    public void addType(BatchProcessType type)
    {
        GenericBatchProcessListResource resource = new GenericBatchProcessListResource(type.getHandler());
        resource.setName(type.getName());
        // Injection fills the list resource's @Inject fields, such as domainMgr.
        NamingMgr.injectMembers(resource);

        addSubResource(resource);
    }

}
