/* Part of the host that stands in for the commerce platform (not the platform's code): customers/{c}/orders/{o}. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.component.order.capi.OrderBORepository;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * One order of the customer, named by its ID; an unknown order or one of another customer answers
 * 404. GET answers its ID and document number.
 */
public class OrderResource extends AbstractRestResource
{
    private OrderBO orderBO;

    @Override
    public void init()
    {
        OrderBORepository repository = (OrderBORepository)new CurrentApplicationBOProvider().get()
                        .getRepository("OrderBORepository");
        OrderBO found = repository == null ? null : repository.getOrderBO(getName());
        if (found == null || found.getCustomerBO() != new CurrentCustomerProvider().getCurrentCustomerBO())
        {
            throw new RestException().notFound().message("Order " + getName() + " not found.")
                            .localizationKey("order.not_found.error");
        }
        orderBO = found;
    }

    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public Map<String, String> getOrder()
    {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("id", orderBO.getID());
        order.put("documentNo", orderBO.getDocumentNo());
        return order;
    }
}
