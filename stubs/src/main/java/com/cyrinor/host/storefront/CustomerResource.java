/* Part of the host that stands in for the commerce platform (not the platform's code): customers/{c}. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.host.data.CommerceData;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * One customer: "-" or the ID of the logged-in user's customer. An unknown ID answers 404, another
 * customer's 403.
 */
public class CustomerResource extends AbstractRestResource
{
    @Override
    public void init()
    {
        CustomerBO current = new CurrentCustomerProvider().getCurrentCustomerBO();
        if ("-".equals(getName()) && current != null)
        {
            return;
        }
        CustomerBO customerBO = CommerceData.customer(getName());
        if (customerBO == null)
        {
            throw new RestException().notFound().message("Customer " + getName() + " not found.")
                            .localizationKey("customer.not_found.error");
        }
        if (customerBO != current)
        {
            throw new RestException().forbidden().message("Customer " + getName() + " is not yours.");
        }
    }

    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public Map<String, String> getCustomer()
    {
        CustomerBO customerBO = new CurrentCustomerProvider().getCurrentCustomerBO();
        Map<String, String> customer = new LinkedHashMap<>();
        customer.put("id", customerBO.getID());
        customer.put("customerNo", customerBO.getCustomerNo());
        return customer;
    }
}
