package com.cyrinor.application.storefront.rest.b2b.capi.resource;

import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.order.capi.OrderBO;

import java.util.Collection;

/**
 * Lookup for contracts and their orders behind the contract resources. The resources turn a null
 * from getContractBaseBOByID into 404, and they iterate or dereference the results of getContracts
 * and getContractOrderBOs directly, so those two must not return null.
 */
public interface CustomerContractHandler
{


    /**
     * Given a customer return all contracts related to the bo.
     *   
     * @param customerBO the customer
     * @param pageSize the pagesize
     * @param pageNumber the page number
     * 
     * @return the buisiness objects
     */
    PageableIterator<ContractBaseBO> getContracts(CustomerBO customerBO, Integer pageSize, Integer pageNumber);

    
    /**
     * Given a contract ID return the related contract bo
     * 
     * @param contractID the ID to search for
     * 
     * @return the contract bo
     */
    ContractBaseBO getContractBaseBOByID(String contractID);


    /**
     * Returns orders related to contract.
     * 
     * @param contractBO the BO of the contract
     * @return {@link Collection} of related orders.
     */
    Collection<OrderBO> getContractOrderBOs(ContractBaseBO contractBO);


}
