/* Stand-in for the commerce platform's quote-request extension of a quote (not the platform's code). */
package com.cyrinor.component.quote.capi.extension;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteLineItemBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestBORepository;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestCreationResult;
import com.cyrinor.component.quote.internal.validation.result.QuoteRequestCreationResultImpl;
import com.cyrinor.component.user.capi.UserBO;

/**
 * Creates a new quote request from a quote: its currency, and its products with the quoted
 * quantities.
 */
public class QuoteBOQuoteRequestExtension
{
    private final QuoteBO quote;

    private final QuoteRequestBORepository quoteRequests;

    public QuoteBOQuoteRequestExtension(QuoteBO quote, QuoteRequestBORepository quoteRequests)
    {
        this.quote = quote;
        this.quoteRequests = quoteRequests;
    }

    public QuoteRequestCreationResult createQuoteRequestBO(UserBO userBO, CustomerBO customerBO)
    {
        QuoteRequestBO quoteRequest = quoteRequests.createQuoteRequestBO(userBO, customerBO, quote.getCurrencyCode());
        for (QuoteLineItemBO lineItem : quote.getQuoteLineItemBOs())
        {
            quoteRequest.createQuoteRequestLineItemBO(lineItem.getSKU(), lineItem.getQuantity());
        }
        return new QuoteRequestCreationResultImpl(quoteRequest);
    }
}
