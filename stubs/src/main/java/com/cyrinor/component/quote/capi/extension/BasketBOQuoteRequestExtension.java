/* Stand-in for the commerce platform's quote-request extension of a basket (not the platform's code). */
package com.cyrinor.component.quote.capi.extension;

import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketProductLineItemBO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestBORepository;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestCreationResult;
import com.cyrinor.component.quote.internal.validation.result.QuoteRequestCreationResultImpl;
import com.cyrinor.component.user.capi.UserBO;

/**
 * Creates a new quote request from a basket: its currency, and its products with their
 * quantities.
 */
public class BasketBOQuoteRequestExtension
{
    private final BasketBO basket;

    private final QuoteRequestBORepository quoteRequests;

    public BasketBOQuoteRequestExtension(BasketBO basket, QuoteRequestBORepository quoteRequests)
    {
        this.basket = basket;
        this.quoteRequests = quoteRequests;
    }

    public QuoteRequestCreationResult createQuoteRequestBO(UserBO userBO, CustomerBO customerBO)
    {
        QuoteRequestBO quoteRequest = quoteRequests.createQuoteRequestBO(userBO, customerBO, basket.getCurrencyCode());
        for (BasketProductLineItemBO lineItem : basket.getProductLineItemBOs())
        {
            quoteRequest.createQuoteRequestLineItemBO(lineItem.getProductSKU(), lineItem.getQuantity());
        }
        return new QuoteRequestCreationResultImpl(quoteRequest);
    }
}
