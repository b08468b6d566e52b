/* Stand-in for the commerce platform's basket data hook (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.basket.handler;

import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.sellside.rest.common.capi.resourceobject.basket.BasketRO;

/**
 * Adds data of its own to the basket answer (GET and PUT on baskets/{b}).
 */
public interface ExtendedBasketDataHandler
{
    void setAdditionalBasketData(BasketRO basketRO, BasketBO basketBO);
}
