package com.cyrinor.application.storefront.rest.b2b.capi.quote;

/**
 * Common constants for Quotes.
 */
public final class RestQuotesConstants
{

    /**
     * Key for the state of a quote.
     */
    public static final String STATE = "state";

    /*
     * Avoid instance creation for utility classes.
     */
    private RestQuotesConstants()
    {
        // do nothing
    }
}
