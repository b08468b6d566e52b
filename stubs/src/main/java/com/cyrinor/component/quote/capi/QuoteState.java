/* Stand-in for the commerce platform's quote state (not the platform's code). */
package com.cyrinor.component.quote.capi;

/**
 * The state of a quote as the buyer sees it: pending before its valid-from date, active within its
 * validity, expired after its valid-to date, rejected once the buyer rejected it.
 */
public enum QuoteState
{
    PENDING, ACTIVE, EXPIRED, REJECTED;

    /**
     * @return the state of this name (any letter case), or <code>null</code> for an unknown name
     */
    public static QuoteState getQuoteState(String name)
    {
        for (QuoteState state : values())
        {
            if (state.name().equalsIgnoreCase(name))
            {
                return state;
            }
        }
        return null;
    }
}
