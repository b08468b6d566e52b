/* Stand-in for the commerce platform's result of replacing quote line items (not the platform's code). */
package com.cyrinor.component.quote.capi.validation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The product SKUs whose line items could not be set.
 */
public class SetQuoteLineItemsResult
{
    private final Collection<String> failedProductSKUs;

    public SetQuoteLineItemsResult(Collection<String> failedProductSKUs)
    {
        this.failedProductSKUs = new ArrayList<String>(failedProductSKUs);
    }

    public Collection<String> getFailedProductSKUs()
    {
        return failedProductSKUs;
    }
}
