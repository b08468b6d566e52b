package com.cyrinor.application.storefront.rest.b2b.capi.resource;

import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.core.capi.paging.PagingMgr;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.sellside.rest.common.capi.RestAPIUtils;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Lists the current customer's contracts as links, paged either by a pageable ID kept in the
 * paging manager or by offset and amount.
 */
@Api(tags = { "Contract" })
public class CustomerContractsResource extends AbstractCustomerRestCollectionResource<CustomerContractHandler> implements
                RestResource
{

    public static final String CONTRACTS = "contracts";

    // Used when amount is absent, and also passed to prepareCollection as its default page size.
    private static final int PAGESIZE_DEFAULT = 20;


    public CustomerContractsResource()
    {
    }


    /**
     * Lists the customers contracts.
     * 
     * @param pageableID the pageable ID
     * @param offset the offset of the first element
     * @param amount the size of a page
     * 
     * @return an array of resource objects
     */
    
    @ApiOperation(value = "Get customer contracts", notes = "Using the authentication of currently logged in user of a business customer this resource will return all contracts.", response = ResourceCollectionRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = ResourceCollectionRO.class), @ApiResponse(code = 401, message = "Unauthorized") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public ResourceCollectionRO<LinkRO> listContracts(@ApiParam(value = "the pageable-ID") @QueryParam("pageable") String pageableID,
                                                         @ApiParam(value = "the size of a page") @QueryParam("offset") Integer offset,
                                                         @ApiParam(value = "the offset of the first element of the current page") @QueryParam("amount") Integer amount)
    {
    
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();

        PageableIterator<ContractBaseBO> contracts = null;

        // Default values for offset and amount.
        if (amount == null)
        {
            // Both values get defaults, so the offset and amount branch below always runs. With no
            // parameters the request becomes offset 0, amount 20.
            amount = PAGESIZE_DEFAULT;
        }
        if (offset == null)
        {
            offset = 0;
        }

        // A pageable ID takes precedence over a fresh query. Offset and amount are still passed on
        // to prepareCollection for it.
        if (pageableID != null)
        {
            // a pageable ID is given, try to get a valid current iterator in
            // the paging manager
            PagingMgr pagingMgr = (PagingMgr) NamingMgr.getInstance().lookupManager("PagingMgr");
            // An unknown or expired ID gives null here and falls through to a new handler query
            // rather than an error.
            contracts = (PageableIterator<ContractBaseBO>) pagingMgr.lookupPageable(pageableID);
        }

        if (contracts == null)
        {
            // no pageable ID given or the pageable ID is no longer valid,
            // get the contracts from the handler

            Integer pageSize = null;
            Integer pageNumber = null;

            if ((amount != null) && (offset != null))
            {
                // works only in link with offset and awount params, otherwise
                // only pageable works
                pageSize = RestAPIUtils.calcPageSize(offset, amount);
                pageNumber = RestAPIUtils.calcPageNumber(offset, amount);
            }

            // The element count of whichever iterator was chosen is passed on as the total.
            contracts = getHandler().getContracts(customerBO, pageSize, pageNumber);
        }

        // create representation of the return element
        return createContractCollection(contracts, pageableID, offset, amount, contracts.getElementCount());
    }

    /**
     * Transforms a pageable iterator of contracts to a collection of contract representations. 
     * 
     * @param contracts
     *            the contracts
     * @param pageableID
     *            the pageable ID
     * @param offset
     *            the offset of the first element
     * @param amount
     *            the size of a page
     * @param elementCount the count of all elements
     */
    @SuppressWarnings({ "unchecked" })
    private ResourceCollectionRO<LinkRO> createContractCollection(Iterator<ContractBaseBO> contracts, 
                                                                         String pageableID, 
                                                                         Integer offset,
                                                                         Integer amount, 
                                                                         Integer elementCount)
    {
        // Create RO
        ResourceCollectionRO<LinkRO> contractLinkList = new ResourceCollectionRO<LinkRO>(CONTRACTS);
        // The pageable ID from the request is set as given, including when a fresh iterator
        // replaced it.
        contractLinkList.setPageable(pageableID);

        // The iterator returned here, not contracts itself, decides which elements are rendered.
        Iterator<ContractBaseBO> wantedContracts = RestAPIUtils.prepareCollection(contractLinkList, 
                        contracts, null, offset, amount, elementCount, null, PAGESIZE_DEFAULT);
        
        while (wantedContracts.hasNext())
        {
            // next() sits inside the try, so an element that disappears between hasNext and next
            // is skipped and the loop goes on.
            try
            {
                ContractBaseBO contractBO = wantedContracts.next();

                // The link segment is getID(), which the single contract resource passes to
                // getContractBaseBOByID.
                LinkRO contractLinkRO = new LinkRO(contractBO.getName(),
                                RestUtils.addToURI(uriInfo.getPath(), contractBO.getID()),
                                contractBO.getDescription());

                contractLinkList.addElement(contractLinkRO);
            }
            catch (NoSuchElementException e)
            {
                // skip elements that are no longer available
            }
        }
        return contractLinkList;
    }

}
