/*
 * Gives AbstractCostObjectAssignmentHandler its order lookup: the target ID is resolved through
 * the OrderBORepository of the repository context, and OrderBO.class names the type in the base
 * class's error messages.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource;

import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.component.order.capi.OrderBORepository;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContext;

/**
 * Implementation of the CostObjectAssignmentHandler for Order related requests
 */
public class OrderCostObjectAssignmentHandlerImpl extends AbstractCostObjectAssignmentHandler<OrderBO>
{
    @Override
    protected OrderBO getBusinessObject(String id, BusinessObjectRepositoryContext boRepositoryContext)
    {
        OrderBORepository orderBORepository = (OrderBORepository) boRepositoryContext.getRepository("OrderBORepository");
        // A null order stops the base class with a NullPointerException.
        return orderBORepository.getOrderBO(id);
    }

    @Override
    protected Class<OrderBO> getBOClass()
    {
        return OrderBO.class;
    }
}
