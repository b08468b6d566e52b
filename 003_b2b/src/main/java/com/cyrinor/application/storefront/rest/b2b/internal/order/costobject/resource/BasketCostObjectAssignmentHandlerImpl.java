/*
 * Supplies the basket lookup for the shared cost object assignment handling in
 * AbstractCostObjectAssignmentHandler, and BasketBO.class names the type in that class's error
 * messages.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource;

import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketBORepository;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContext;

/**
 * Implementation of the CostObjectAssignmentHandler for Basket related requests
 */
public class BasketCostObjectAssignmentHandlerImpl extends AbstractCostObjectAssignmentHandler<BasketBO>
{
    @Override
    protected BasketBO getBusinessObject(String id, BusinessObjectRepositoryContext boRepositoryContext)
    {
        BasketBORepository basketBORepository = (BasketBORepository) boRepositoryContext.getRepository("BasketBORepository");
        // Returns only the active basket for the ID; a null result makes the base class throw
        // NullPointerException naming BasketBO.
        return basketBORepository.getActiveBasketBO(id);
    }

    @Override
    protected Class<BasketBO> getBOClass()
    {
        return BasketBO.class;
    }
}
