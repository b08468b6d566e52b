package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

/**
 * Concrete sub resource for all cost objects assigned to a specific order.
 *
 */
public class OrderCostObjectAssignmentListResource extends AbstractCostObjectAssignmentListResource
{
    @Override
    protected String getTargetID()
    {
        // The order ID is the direct parent resource's name.
        return getParent().getName();
    }
}
