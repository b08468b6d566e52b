/* Stand-in for the commerce platform's basket repository (not the platform's code). */
package com.cyrinor.component.basket.capi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The baskets of the data file (the application's "BasketBORepository").
 */
public class BasketBORepository
{
    private final Map<String, BasketBO> baskets = new ConcurrentHashMap<>();

    public void addBasketBO(BasketBO basketBO)
    {
        baskets.put(basketBO.getID(), basketBO);
    }

    /**
     * @return the basket with this ID, or null
     */
    public BasketBO getActiveBasketBO(String id)
    {
        return id == null ? null : baskets.get(id);
    }

    public Collection<BasketBO> getBasketBOs()
    {
        return new ArrayList<>(baskets.values());
    }
}
