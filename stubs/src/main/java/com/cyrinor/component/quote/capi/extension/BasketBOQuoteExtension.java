/* Stand-in for the commerce platform's quote extension of a basket (not the platform's code). */
package com.cyrinor.component.quote.capi.extension;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The quotes whose products were added to the basket.
 */
public class BasketBOQuoteExtension
{
    private final Set<String> quoteIDs = new LinkedHashSet<String>();

    public boolean containsQuoteWithID(String quoteID)
    {
        return quoteIDs.contains(quoteID);
    }

    public void addQuoteID(String quoteID)
    {
        quoteIDs.add(quoteID);
    }
}
