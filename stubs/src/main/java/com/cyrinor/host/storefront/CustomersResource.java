/* Part of the host that stands in for the commerce platform (not the platform's code): customers. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The customers the logged-in user may see: its own.
 */
public class CustomersResource extends AbstractRestCollectionResource
{
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public ResourceCollectionRO<LinkRO> getCustomers()
    {
        ResourceCollectionRO<LinkRO> links = new ResourceCollectionRO<>(getName());
        CustomerBO customerBO = new CurrentCustomerProvider().getCurrentCustomerBO();
        if (customerBO != null)
        {
            links.addElement(new LinkRO(customerBO.getCustomerNo(), RestUtils.addToURI(getPath(), customerBO.getID())));
        }
        return links;
    }
}
