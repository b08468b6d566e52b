/* Stand-in for the commerce platform's result of creating a quote request (not the platform's code). */
package com.cyrinor.component.quote.capi.validation.result;

import com.cyrinor.component.quote.capi.QuoteRequestBO;

/**
 * The created quote request, or the message and localization key of the failure.
 */
public interface QuoteRequestCreationResult
{
    /**
     * @return the created quote request, or <code>null</code> when the creation failed
     */
    QuoteRequestBO getQuoteRequestBO();

    String getErrorMessage();

    String getErrorKey();
}
