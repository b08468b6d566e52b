/* Stand-in for the commerce platform's quote-to-basket hook (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.basket.handler;

import com.cyrinor.component.basket.capi.BasketBO;

/**
 * Adds the products of a quote to a basket (POST baskets/{b}/items?quoteID=).
 */
public interface QuoteBasketLineItemHandler
{
    void addProducts(BasketBO basketBO, String quoteID);
}
