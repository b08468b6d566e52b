/*
 * Serves a GET request that lists the orders of one contract of the logged-in business customer,
 * with the contract ID taken from the parent resource's name. A missing contract gives 404 and a
 * contract owned by another customer gives 403. The contract's orders then come from the handler
 * and each one becomes a link. Each link carries the order's document number as title, a URI to
 * the order and a ContractRevenue attribute. The handler lives in a field of this class, and
 * getRequestSpecificCopy passes it on to each per-request copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.resource;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.contract.capi.OrderBOContractExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.HttpURLConnection;
import java.util.Collection;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;

/**
 * Keeps its own handler field and overrides setHandler and getHandler, so the handler must be set
 * on every copy that serves a request.
 */
@Api(tags = { "Contract" })
public class CustomerContractOrdersResource extends AbstractCustomerRestCollectionResource<CustomerContractHandler> 
{
    
    /**
     * The handler of this resource.
     */
    private CustomerContractHandler handler;

    /**
     * Static strings attributes of resource objects 
     */
    private static final String ORDERS = "orders";
    private static final String ORDER = "order";
    // Attribute name on each order link for the value of getContractRevenue(contract) for that
    // order.
    private static final String CONTRACT_REVENUE = "ContractRevenue";

    
    @ApiOperation(value = "Get customer contract orders", notes = "Using the authentication of currently logged in user of a business customer this resource will respond orders of a customer contract.", response = ResourceCollectionRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = ResourceCollectionRO.class),
                    @ApiResponse(code = 400, message = "Bad request"),
                    @ApiResponse(code = 403, message = "FORBIDDEN\n - customer of contract does not match customer of user"),
                    @ApiResponse(code = 404, message = "Not found\n - the contract cannot be found") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public ResourceCollectionRO<LinkRO> listOrders()
    {
    
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();

        // The contract ID is the parent resource's name, not this resource's own name.
        ContractBaseBO contract = getHandler().getContractBaseBOByID(getParent().getName());

        // 404 is checked before 403 because the ownership test dereferences the contract.
        if (contract == null)
        {
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND);
        }
        else if (! contract.getCustomerBO().getID().equals(customerBO.getID()))
        {
            // contract does not match the current customer
            throw new RestException(HttpURLConnection.HTTP_FORBIDDEN);
        }

        // Orders are fetched only after ownership is confirmed, so orders of another customer's
        // contract are not listed.
        Collection<OrderBO> orders = getHandler().getContractOrderBOs(contract);

        // Create RO
        ResourceCollectionRO<LinkRO> orderLinkList = new ResourceCollectionRO<LinkRO>(ORDERS);
        // An empty order collection yields an empty "orders" collection, not an error.
        for (OrderBO aOrder : orders)
        {
            LinkRO aLink = new LinkRO();
            aLink.setName(ORDER);
            aLink.setTitle(aOrder.getDocumentNo());
            // A base path is built with createURLPath(uriInfo, 2), then "orders/" and the order ID
            // are appended to form the order's link.
            aLink.setUri(RestUtils.addToURI(RestUtils.createURLPath(uriInfo, 2) + ORDERS + "/", aOrder.getID()));

            // The order's "Contract" extension computes the revenue against this particular
            // contract.
            OrderBOContractExtension contractExtension = aOrder.getExtension("Contract");

            Money contractRevenue = contractExtension.getContractRevenue(contract);
            // createMoneyRO returns null for unavailable money, so the attribute is then set to
            // null.
            aLink.setAttributeValue(CONTRACT_REVENUE, createMoneyRO(contractRevenue));

            orderLinkList.addElement(aLink);
        }
        return orderLinkList;
    }
    
    

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The handler is set explicitly on the copy so that getHandler() on it returns this
        // class's handler field during the request.
        CustomerContractOrdersResource result = (CustomerContractOrdersResource) super.getRequestSpecificCopy(rc);

        result.setHandler(handler);

        return result;
    }

    @Override
    public void setHandler(CustomerContractHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public CustomerContractHandler getHandler()
    {
        return handler;
    }
    
    /**
     * Creates a money representation. 
     * 
     * @param value the object of the bo layer
     * @return the ro representation
     */
    private MoneyRO createMoneyRO(Money value)
    {
        // Money that is not available is mapped to null instead of a MoneyRO.
        if (value.isAvailable())
        {
            return new MoneyRO(value);
        }
        return null;
    }
    

    

}
