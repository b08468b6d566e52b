/*
 * Serves a GET request for one contract of the logged-in business customer, with the contract ID
 * taken from getName(). It loads the contract through the handler. A missing contract gives 404,
 * and a contract owned by another customer gives 403. Otherwise the contract is wrapped in a
 * CustomerContractRO and returned as JSON or XML.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.resourceobject.CustomerContractRO;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.HttpURLConnection;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The type argument ties getHandler() to CustomerContractHandler, the source of the contract
 * lookup below.
 */
@Api(tags = { "Contract" })
public class CustomerContractItemResource extends AbstractCustomerRestCollectionResource<CustomerContractHandler> implements
                RestResource
{

    public CustomerContractItemResource()
    {
    }

    /**
     * Gets a contracts details.
     * 
     * @return the contract details
     */
    @ApiOperation(value = "Get customer contract details", notes = "Using the authentication of currently logged in user of a business customer this resource will respond with details of a customer contract." + " The return attributes for the current and the target revenue are specific for the contract type `RevenueBased`. Other contract types are not supported.", response = CustomerContractRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = CustomerContractRO.class), @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 403, message = "FORBIDDEN\n customer of contract does not match customer of user"),
                    @ApiResponse(code = 404, message = "Not found\n contract with the given uuid cannot be found") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public CustomerContractRO getContract()
    {
        // The current customer is read first so that its ID can be compared with the ID of the
        // contract's owner.
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();

        // get contract with the given resourcename
        ContractBaseBO contract = getHandler().getContractBaseBOByID(getName());

        // The null check must come before the ownership check, because the ownership check calls
        // contract.getCustomerBO() and would fail on a missing contract.
        if (contract == null)
        {
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND);
        }
        else if (! contract.getCustomerBO().getID().equals(customerBO.getID()))
        {
            // contract does not match the current customer
            throw new RestException(HttpURLConnection.HTTP_FORBIDDEN);
        }

        // Create representation of the contract
        CustomerContractRO contractRO = new CustomerContractRO(contract);
        // The RO copies name, description, type, dates and any sales-target revenue from the
        // contract when it is constructed.
        return contractRO;
    }

}
