package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

/**
 * Concrete sub resource for a cost object assigned to a specific order.
 *
 */
public class OrderCostObjectAssignmentItemResource extends AbstractCostObjectAssignmentItemResource
{
    @Override
    protected String getTargetID()
    {
        // The order ID is the name of the resource two levels up.
        return getParent().getParent().getName();

    }
}
