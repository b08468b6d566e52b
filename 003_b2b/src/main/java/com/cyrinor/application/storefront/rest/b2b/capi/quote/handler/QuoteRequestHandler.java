package com.cyrinor.application.storefront.rest.b2b.capi.quote.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestLineItemRO;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestRO;
import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;
import com.cyrinor.component.quote.capi.validation.SetQuoteLineItemsResult;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestCreationResult;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestLineItemCreationResult;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;

/**
 * QuoteRequestHandler for functionality related to QuoteRequests.
 */
public interface QuoteRequestHandler
{

    /**
     * Returns whether or not a quote request can be edited.
     *
     * @param aQuoteRequestBO The quote request to check
     *
     * @return True if the quote request is editable.
     */
    public boolean isEditable(QuoteRequestBO aQuoteRequestBO);

    /**
     * Creates a quote request.
     *
     * @param aUserBO The user creating the quote request.
     * @param anOriginalCustomerBO The customer for which the quote is created
     *
     * @return The {@link QuoteRequestCreationResult} result of the creation.
     */
    public QuoteRequestCreationResult createQuoteRequestBO(UserBO aUserBO, CustomerBO anOriginalCustomerBO);

    /**
     * Creates a quote request.
     *
     * @param aUserBO The user creating the quote request.
     * @param anOriginalCustomerBO The customer for which the quote is created
     * @param aCurrencyBO The currency for the quote request.
     *
     * @return The {@link QuoteRequestCreationResult} result of the creation.
     */
    public QuoteRequestCreationResult createQuoteRequestBO(UserBO aUserBO, CustomerBO anOriginalCustomerBO, Currency aCurrencyBO);

    /**
     * Creates a quote request from an existing quote.
     *
     * @param aUserBO The user creating the quote request.
     * @param anOriginalCustomerBO The customer for which the quote is created
     * @param aQuoteID The unique ID of the quote to copy from
     *
     * @return The {@link QuoteRequestCreationResult} result of the creation.
     */
    public QuoteRequestCreationResult createQuoteRequestBOFromQuote(UserBO aUserBO, CustomerBO anOriginalCustomerBO,
                    String aQuoteID);

    /**
     * Creates a quote request from an existing basket.
     *
     * @param aUserBO The user creating the quote request.
     * @param anOriginalCustomerBO The customer for which the quote is created
     * @param aBasketID The unique ID of the basket to copy from
     *
     * @return The {@link QuoteRequestCreationResult} result of the creation.
     */
    public QuoteRequestCreationResult createQuoteRequestBOFromBasket(UserBO aUserBO, CustomerBO anOriginalCustomerBO,
                    String aBasketID);

    /**
     * Returns all quote requests for a given user.
     *
     * @param aUserBO The user
     *
     * @return The {@link Collection} with the {@link QuoteRequestBO} quote requests of this user.
     */
    public Collection<QuoteRequestBO> getQuoteRequests(UserBO aUserBO);

    /**
     * Returns all quote requests for a given customer.
     *
     * @param aCustomerBO The customer
     *
     * @return The {@link Collection} with the {@link QuoteRequestBO} quote requests of this customer.
     */
    public Collection<QuoteRequestBO> getQuoteRequests(CustomerBO aCustomerBO);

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
     * Returns a quote for a given unique ID.
     *
     * @param aUserBO The user
     * @param aQuoteID The unique ID of the quote
     *
     * @return The {@link QuoteBO} quote or null.
     */
    public QuoteBO getQuoteBOByID(UserBO aUserBO, String aQuoteID);

    /**
     * Deletes a quote request.
     *
     * @param aUserBO The user.
     * @param aQuoteRequestBO The quote request to delete.
     */
    public void deleteQuoteRequestBO(UserBO aUserBO, QuoteRequestBO aQuoteRequestBO);

    /**
     * Updates a quote request.
     *
     * @param aQuoteRequestBO An external QuoteRequestBO to update
     * @param aQuoteRequestRO A RO object to update the QuoteRequestBO
     * @param aLanguageCode The language of the customer
     *
     * @return the updated {@link QuoteRequestBO}
     *
     */
    public QuoteRequestBO updateQuoteRequestBO(QuoteRequestBO aQuoteRequestBO, QuoteRequestRO aQuoteRequestRO,
                    LocaleInformation aLanguageCode);

    /**
     * Creates a new quote line item for a quote request.
     *
     * @param aUserBO The user to set the last modified flag.
     * @param aQuoteRequestBO The quote request assigned to the created line item.
     * @param aQuoteRequestLineItemRO The quote request line item values.
     *
     * @return The {@link QuoteRequestLineItemCreationResult} result of the creation.
     */
    public QuoteRequestLineItemCreationResult createQuoteLineItemBO(UserBO aUserBO, QuoteRequestBO aQuoteRequestBO,
                    QuoteRequestLineItemRO aQuoteRequestLineItemRO);

    /**
     * Sets a collection of quote line items. The given list of quote line items will cleared and
     * replaced by the given collection.
     *
     * @param aUserBO The user to set the last modified flag.
     * @param aQuoteRequestBO The quote request of the related line items.
     * @param aQuoteRequestLineItemRO The quote line item values to set.
     *
     * @return The {@link SetQuoteLineItemsResult} containing the list of failed product SKUs if any errors occurred.
     */
    public SetQuoteLineItemsResult setQuoteLineItems(UserBO aUserBO, QuoteRequestBO aQuoteRequestBO,
                    Collection<QuoteRequestLineItemRO> aQuoteRequestLineItemRO);

    /**
     * Returns the {@link QuoteRequestLineItemBO} with the given ID from the given quote request.
     *
     * @param aQuoteRequestBO The quote request of the line item.
     * @param aQuoteRequestLineItemID The unique ID of the quote line item to get.
     *
     * @return The {@link QuoteRequestLineItemBO} or null.
     */
    public QuoteRequestLineItemBO getQuoteRequestLineItemBOByID(QuoteRequestBO aQuoteRequestBO,
                    String aQuoteRequestLineItemID);

    /**
     * Updates a {@link QuoteRequestLineItemBO}.
     *
     * @param aQuoteRequestLineItemBO The quote line item to update.
     * @param aQuoteRequestLineItemRO The quote line item values.
     *
     * @return The updated {@link QuoteRequestLineItemBO}
     */
    public QuoteRequestLineItemBO updateQuoteRequestLineItemBO(QuoteRequestLineItemBO aQuoteRequestLineItemBO,
                    QuoteRequestLineItemRO aQuoteRequestLineItemRO);

    /**
     * Deletes a line item of the given quote request.
     *
     * @param aQuoteRequestBO The quote request of the line item.
     * @param aQuoteRequestLineItemID The unique ID of the quote line item to delete.
     */
    public void deleteQuoteRequestLineItemBOByID(QuoteRequestBO aQuoteRequestBO, String aQuoteRequestLineItemID);

}
