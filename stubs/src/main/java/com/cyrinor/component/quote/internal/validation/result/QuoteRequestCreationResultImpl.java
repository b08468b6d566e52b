/* Stand-in for the commerce platform's result of creating a quote request (not the platform's code). */
package com.cyrinor.component.quote.internal.validation.result;

import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestCreationResult;

/**
 * Either holds the created quote request, or (no-arg constructor) the error set afterwards.
 */
public class QuoteRequestCreationResultImpl implements QuoteRequestCreationResult
{
    private final QuoteRequestBO quoteRequestBO;

    private String errorMessage;

    private String errorKey;

    public QuoteRequestCreationResultImpl()
    {
        this(null);
    }

    public QuoteRequestCreationResultImpl(QuoteRequestBO quoteRequestBO)
    {
        this.quoteRequestBO = quoteRequestBO;
    }

    @Override
    public QuoteRequestBO getQuoteRequestBO()
    {
        return quoteRequestBO;
    }

    @Override
    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorKey()
    {
        return errorKey;
    }

    public void setErrorKey(String errorKey)
    {
        this.errorKey = errorKey;
    }
}
