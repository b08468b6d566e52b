/*
 * Serves a customer's B2B contracts and their orders to REST resources. Contract lists come from
 * the ProcessContractsREST pipeline, which is given the customer and optional paging values.
 * Single contracts and a contract's orders come from repositories held by the application object
 * in the current app context. Those repositories are looked up again on every call, so each call
 * uses whichever application is current at that moment.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractHandler;
import com.cyrinor.beehive.core.capi.app.AppContextUtil;
import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.contract.capi.ContractBaseBORepository;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.component.order.capi.OrderBORepository;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.sellside.rest.common.internal.resource.customer.AbstractCustomerResourceHandler;

import java.util.Collection;

/**
 * Implementation of {@link CustomerContractHandler}.
 */
public class CustomerContractHandlerImpl 
    extends AbstractCustomerResourceHandler implements CustomerContractHandler
{
    /**
     * Pipeline for process contract
     */
    private static final String PROCESS_CONTRACTS_PIPELINE = "ProcessContractsREST";
    
    /* (non-Javadoc)
     * @see com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractHandler#getContracts(com.cyrinor.component.customer.capi.CustomerBO, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public PageableIterator<ContractBaseBO> getContracts(CustomerBO customerBO, Integer pageSize,
                                                         Integer pageNumber)
    {
        // Targets the GetContracts start node; the outcome is read back as the pipeline
        // dictionary, from which the sorted contracts are taken.
        PipelineCall pipelineCall = new PipelineCall(PROCESS_CONTRACTS_PIPELINE, "GetContracts", PageableIterator.class,
                        "PipelineDictionary");
        
        // A null page size or page number is not put into the call at all, so the pipeline
        // receives no value for it rather than a null.
        if(pageSize != null)
        {
            pipelineCall.setParameter("PageSizeInteger", pageSize);
        }
        if(pageNumber != null)
        {
            // Page number goes in as text, for example 3 becomes "3", while page size stays an
            // Integer.
            pipelineCall.setParameter("PageNumber", String.valueOf(pageNumber));
        }
        pipelineCall.setParameter("CustomerBO", customerBO);
        PipelineDictionary dict = (PipelineDictionary)pipelineCall.invoke();
        // The iterator is taken from the SortedContracts entry of the dictionary, so the pipeline
        // must put its result under that key.
        return (PageableIterator<ContractBaseBO>)dict.get("SortedContracts");
    }

    /* (non-Javadoc)
     * @see com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractHandler#getContractBaseBOByID(java.lang.String)
     */
    @Override
    public ContractBaseBO getContractBaseBOByID(String contractId)
    {
        // Delegates the lookup by ID entirely to the repository of the current application.
        ContractBaseBORepository contractBaseBORepository = getContractBaseBORepository();
        return contractBaseBORepository.getContractBO(contractId);
    }

    /* (non-Javadoc)
     * @see com.cyrinor.application.storefront.rest.b2b.capi.resource.CustomerContractHandler#getContractOrderBOs(com.cyrinor.component.contract.capi.ContractBaseBO)
     */
    @Override
    public Collection<OrderBO> getContractOrderBOs(ContractBaseBO contract)
    {
        OrderBORepository orderBORepository = getOrderBORepository();
        
        // The contract loads its own orders; it is only given the repository to read them from.
        return contract.getOrderBOs(orderBORepository);
    }

    /**
     * @return the orderBORepository
     */
    private OrderBORepository getOrderBORepository()
    {
        // Looks up the repository by name on the CurrentApplicationBO variable each time; nothing
        // is cached in this handler.
        ApplicationBO applicationBO = (ApplicationBO) AppContextUtil.getCurrentAppContext().getVariable("CurrentApplicationBO");
        return (OrderBORepository)applicationBO.getRepository("OrderBORepository");
    }

    /**
     * @return the contractBaseBORepository
     */
    private ContractBaseBORepository getContractBaseBORepository()
    {
        ApplicationBO applicationBO = (ApplicationBO) AppContextUtil.getCurrentAppContext().getVariable("CurrentApplicationBO");
        return (ContractBaseBORepository)applicationBO.getRepository("ContractBaseBORepository");
    }

}
