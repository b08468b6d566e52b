/* Stand-in for the commerce platform's result of creating a quote request line item (not the platform's code). */
package com.cyrinor.component.quote.capi.validation.result;

import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;

/**
 * The created line item, or the message why it could not be created.
 */
public class QuoteRequestLineItemCreationResult
{
    private final QuoteRequestLineItemBO quoteRequestLineItemBO;

    private final String errorMessage;

    private QuoteRequestLineItemCreationResult(QuoteRequestLineItemBO quoteRequestLineItemBO, String errorMessage)
    {
        this.quoteRequestLineItemBO = quoteRequestLineItemBO;
        this.errorMessage = errorMessage;
    }

    public static QuoteRequestLineItemCreationResult success(QuoteRequestLineItemBO quoteRequestLineItemBO)
    {
        return new QuoteRequestLineItemCreationResult(quoteRequestLineItemBO, null);
    }

    public static QuoteRequestLineItemCreationResult failure(String errorMessage)
    {
        return new QuoteRequestLineItemCreationResult(null, errorMessage);
    }

    public boolean isSuccess()
    {
        return quoteRequestLineItemBO != null;
    }

    public QuoteRequestLineItemBO getQuoteRequestLineItemBO()
    {
        return quoteRequestLineItemBO;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
