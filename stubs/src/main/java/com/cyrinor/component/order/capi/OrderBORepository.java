/* Stand-in for the commerce platform's order repository (not the platform's code). */
package com.cyrinor.component.order.capi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The orders of the data file (the application's "OrderBORepository").
 */
public class OrderBORepository
{
    private final Map<String, OrderBO> orders = new ConcurrentHashMap<>();

    public void addOrderBO(OrderBO orderBO)
    {
        orders.put(orderBO.getID(), orderBO);
    }

    /**
     * @return the order with this ID, or null
     */
    public OrderBO getOrderBO(String id)
    {
        return id == null ? null : orders.get(id);
    }

    public Collection<OrderBO> getOrderBOs()
    {
        return new ArrayList<>(orders.values());
    }
}
