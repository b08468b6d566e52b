package com.cyrinor.application.storefront.rest.b2b.capi.quote.handler;

import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;

/**
 * QuoteHandler for functionality related to Quotes
 */
public interface QuoteHandler
{

    /**
     * Submits a quote request by the given user.
     *
     * @param aUserBO The user that submits the quote.
     * @param aQuoteRequestBO The external created quote request object.
     */
    public void submitQuoteRequest(UserBO aUserBO, QuoteRequestBO aQuoteRequestBO);
    
    /**
     * Submits a quote request (represented by the given id) by the given user. 
     *
     * @param aUserBO The user that submits the quote.
     * @param aQuoteRequestID The unique ID of the quote request that should be submitted.
     */
    public void submitQuoteRequest(UserBO aUserBO, String aQuoteRequestID);

    /**
     * Returns the quotes of a given user, optionally only those in a given state.
     *
     * @param aUserBO The user.
     * @param aState The quote state, or null for all quotes.
     *
     * @return The {@link Collection} with the {@link QuoteBO} quotes 
     */
    public Collection<QuoteBO> getQuotes(UserBO aUserBO, String aState);

    /**
     * Returns a quote for a given unique ID.
     *
     * @param aUserBO The user
     * @param aQuoteID The unique ID of the quote
     *
     * @return The {@link QuoteBO} quote or null.
     */
    public QuoteBO getQuoteBOByID(UserBO aUserBO, String aQuoteID);

    /**
     * Returns a quote request for a given unique ID.
     *
     * @param aUserBO The user
     * @param aQuoteRequestID The unique ID of the quote request
     *
     * @return The {@link QuoteRequestBO} quote request or null.
     */
    public QuoteRequestBO getQuoteRequestBOByID(UserBO aUserBO, String aQuoteRequestID);

    /**
     * Deletes a quote and in doing so also all quote line items.
     *
     * @param aUserBO The user that deletes the quote.
     * @param aQuoteBO The quote to delete.
     */
    public void deleteQuoteBO(UserBO aUserBO, QuoteBO aQuoteBO);
}
