/*
 * Registers implementations for two handler interfaces through AbstractNamingModule's bind and to
 * calls in configure: QuoteBasketLineItemHandler maps to QuoteBasketLineItemHandlerImpl, and
 * PermissionHandler maps to PermissionHandlerImpl.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.modules;

import com.cyrinor.application.storefront.rest.b2b.internal.quote.handler.QuoteBasketLineItemHandlerImpl;
import com.cyrinor.application.storefront.rest.b2b.internal.resource.PermissionHandlerImpl;
import com.cyrinor.beehive.core.capi.naming.AbstractNamingModule;
import com.cyrinor.sellside.rest.common.capi.resource.PermissionHandler;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.QuoteBasketLineItemHandler;

public class AppSfRestB2bNamingModule extends AbstractNamingModule
{
    @Override
    protected void configure()
    {
        bind(QuoteBasketLineItemHandler.class).to(QuoteBasketLineItemHandlerImpl.class);
        bind(PermissionHandler.class).to(PermissionHandlerImpl.class);
    }
}
