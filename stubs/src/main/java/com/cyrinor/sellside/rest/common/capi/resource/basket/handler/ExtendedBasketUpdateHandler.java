/* Stand-in for the commerce platform's basket update hook (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.basket.handler;

import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.sellside.rest.common.capi.resourceobject.basket.BasketRO;

/**
 * Applies data of its own from the request body of PUT baskets/{b} to the basket.
 */
public interface ExtendedBasketUpdateHandler
{
    void updateBasket(BasketRO basketRO, BasketBO basketBO);
}
