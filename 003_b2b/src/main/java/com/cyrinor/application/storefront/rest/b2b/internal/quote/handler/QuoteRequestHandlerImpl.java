/*
 * Implements the storefront's quote-request operations. It creates requests empty, from an
 * existing quote or from a basket, lists and fetches them, edits name and description, and manages
 * their line items from REST resource objects. Repositories are resolved from the current
 * application on each call, while basket lookups go through the user's basket extension instead.
 * Creation from a quote or a basket reports a missing source as an error inside a
 * QuoteRequestCreationResult rather than throwing, and it delegates the actual copying to an
 * extension of the source object. Line-item writes translate SKU and quantity from resource
 * objects and leave the outcome to the quote request business object.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.quote.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteRequestHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestLineItemRO;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestRO;
import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.UserBOBasketExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteBORepository;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestBORepository;
import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;
import com.cyrinor.component.quote.capi.extension.BasketBOQuoteRequestExtension;
import com.cyrinor.component.quote.capi.extension.QuoteBOQuoteRequestExtension;
import com.cyrinor.component.quote.capi.validation.SetQuoteLineItemsResult;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestCreationResult;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestLineItemCreationResult;
import com.cyrinor.component.quote.internal.validation.result.QuoteRequestCreationResultImpl;
import com.cyrinor.component.rest.capi.resourceobject.QuantityRO;
import com.cyrinor.component.user.capi.UserBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Default Quote Request Handler implementation
 *
 */
public class QuoteRequestHandlerImpl implements QuoteRequestHandler
{
    @Inject
    private CurrentApplicationBOProvider currentApplicationBOProvider;

    /**
     * Editability is decided entirely by the request object itself.
     */
    @Override
    public boolean isEditable(QuoteRequestBO quoteRequestBO)
    {
        return quoteRequestBO.isEditable();
    }

    @Override
    public QuoteRequestCreationResult createQuoteRequestBO(UserBO userBO,CustomerBO customerBO)
    {
        // Same as the three-argument overload with a null currency, which is forwarded unchanged
        // to the repository.
        return createQuoteRequestBO(userBO, customerBO, null);
    }

    @Override
    public QuoteRequestCreationResult createQuoteRequestBO(UserBO userBO,CustomerBO customerBO, Currency currency)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteRequestBORepository quoteRequestBORepository =
                        (QuoteRequestBORepository)applicationBO.getRepository("QuoteRequestBORepository");

        QuoteRequestBO quoteRequestBO = quoteRequestBORepository.createQuoteRequestBO(userBO, customerBO, currency);

        // Unlike the from-quote and from-basket variants, this path sets no error message or key;
        // it only wraps whatever the repository returned.
        return new QuoteRequestCreationResultImpl(quoteRequestBO);
    }

    @Override
    public QuoteRequestCreationResult createQuoteRequestBOFromQuote(UserBO userBO,CustomerBO customerBO, String quoteID)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteBORepository quoteBORepository =
                        (QuoteBORepository)applicationBO.getRepository("QuoteBORepository");

        QuoteBO quoteBO = quoteBORepository.getQuoteBOByID(quoteID);
        // A missing quote produces an error result built with the no-argument constructor instead
        // of an exception, so callers must inspect the result rather than catch anything. It uses
        // the same not-found key as the basket import handler.
        if(quoteBO == null)
        {
            QuoteRequestCreationResultImpl result = new QuoteRequestCreationResultImpl();
            result.setErrorMessage("Quote not found");
            result.setErrorKey("quote.not_found.error");
            return result;
        }

        // The quote's "QuoteRequest" extension builds the new request, so any copying of quote
        // contents happens there.
        QuoteBOQuoteRequestExtension quoteBOExtension = quoteBO.getExtension("QuoteRequest");


        return quoteBOExtension.createQuoteRequestBO(userBO, customerBO);
    }

    @Override
    public QuoteRequestCreationResult createQuoteRequestBOFromBasket(UserBO userBO,CustomerBO customerBO, String basketID)
    {
        Objects.requireNonNull(userBO);

        //
        // get basket extension
        //
        UserBOBasketExtension<UserBO> basketBORepository =
                        userBO.getExtension("UserBOBasketExtension");

        // The basket is resolved through the user's basket extension rather than an application
        // repository, and a null basket is reported below as an error result.
        BasketBO basketBO = basketBORepository.getBasketBO(basketID);
        if(basketBO == null)
        {
            QuoteRequestCreationResultImpl result = new QuoteRequestCreationResultImpl();
            result.setErrorMessage("Basket not found");
            result.setErrorKey("basket.not_found.error");
            return result;
        }

        // This extension is fetched by class, whereas the quote path above fetches its extension
        // by a string name.
        BasketBOQuoteRequestExtension basketBOQuoteExtension = basketBO.getExtension(BasketBOQuoteRequestExtension.class);


        return basketBOQuoteExtension.createQuoteRequestBO(userBO, customerBO);
    }

    @Override
    public Collection<QuoteRequestBO> getQuoteRequests(UserBO userBO)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteRequestBORepository quoteRequestBORepository =
                        (QuoteRequestBORepository)applicationBO.getRepository("QuoteRequestBORepository");

        return quoteRequestBORepository.getQuoteRequestBOs(userBO);
    }

    /**
     * Same listing keyed by customer instead of user; here the customer, not the user, must be
     * non-null.
     */
    @Override
    public Collection<QuoteRequestBO> getQuoteRequests(CustomerBO customerBO)
    {
        Objects.requireNonNull(customerBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteRequestBORepository quoteRequestBORepository =
                        (QuoteRequestBORepository)applicationBO.getRepository("QuoteRequestBORepository");

        return quoteRequestBORepository.getQuoteRequestBOs(customerBO);
    }

    @Override
    public QuoteRequestBO getQuoteRequestBOByID(UserBO userBO,String quoteRequestID)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteRequestBORepository quoteRequestBORepository =
                        (QuoteRequestBORepository)applicationBO.getRepository("QuoteRequestBORepository");

        return quoteRequestBORepository.getQuoteRequestBOByID(quoteRequestID);
    }

    @Override
    public QuoteBO getQuoteBOByID(UserBO userBO,String quoteID)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteBORepository quoteBORepository =
                        (QuoteBORepository)applicationBO.getRepository("QuoteBORepository");

        return quoteBORepository.getQuoteBOByID(quoteID);
    }

    @Override
    public void deleteQuoteRequestBO(UserBO userBO,QuoteRequestBO quoteRequestBO)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteRequestBORepository quoteRequestBORepository =
                        (QuoteRequestBORepository)applicationBO.getRepository("QuoteRequestBORepository");

        quoteRequestBORepository.deleteQuoteRequestBO(quoteRequestBO);
    }

    /**
     * This is a partial update: a null display name or description leaves the current value
     * unchanged, so null cannot clear a field. The locale information is not used, and the same
     * instance is returned after it is changed.
     */
    @Override
    public QuoteRequestBO updateQuoteRequestBO(QuoteRequestBO aQuoteRequestBO,
                    QuoteRequestRO  quoteRequestRO,
                    LocaleInformation localeInformation)
    {
        // retrieve new values for quote name and description.
        String newQuoteName = quoteRequestRO.getDisplayName();
        String newDescription = quoteRequestRO.getDescription();
        // set new description.
        if(newDescription != null)
        {
            aQuoteRequestBO.setDescription(newDescription);
        }
        // set new quote name.
        if(newQuoteName != null)
        {
            aQuoteRequestBO.setName(newQuoteName);
        }
        return aQuoteRequestBO;
    }

    @Override
    public QuoteRequestLineItemCreationResult createQuoteLineItemBO(UserBO userBO,
                    QuoteRequestBO quoteRequestBO,
                    QuoteRequestLineItemRO quoteRequestLineItemRO)
    {
        // Both values stay null when the resource object is null. Quantity also stays null when
        // the quantity or its value is absent. The request object then receives these nulls and
        // decides the outcome.
        String productSKU = null;
        Quantity quantity = null;
        //
        // retrieve SKU and quantity from quote line item representation object
        //
        if(quoteRequestLineItemRO != null)
        {
            productSKU = quoteRequestLineItemRO.getProductSKU();

            QuantityRO quantityRO = quoteRequestLineItemRO.getQuantity();
            if(quantityRO != null && quantityRO.getValue() != null)
            {
                // The unit is passed as given and may be null; only a missing value prevents
                // building a Quantity.
                quantity = new Quantity(quantityRO.getValue(), quantityRO.getUnit());
            }
        }

        // create quote line item
        return quoteRequestBO.createQuoteRequestLineItemBO(productSKU, quantity);
    }


    /**
     * All existing line items are removed before any new one is created, so the request ends up
     * holding only the items created successfully, and failures are not rolled back. For example,
     * three resource objects where the second fails leave two line items and one SKU in the failed
     * list. An empty collection clears the request and reports no failures.
     */
    @Override
    public SetQuoteLineItemsResult setQuoteLineItems(UserBO userBO,
                    QuoteRequestBO quoteRequestBO,
                    Collection<QuoteRequestLineItemRO> quoteRequestLineItemROs)
    {
        //
        // first delete all line items
        //
        quoteRequestBO.deleteAllQuoteRequestLineItemBOs();

        // Collects the SKUs of items whose creation result is not successful; the list is handed
        // to the returned result.
        Collection<String> failedSKUs = new ArrayList<>();

        //
        // create line items from representation objects
        //
        for (QuoteRequestLineItemRO quoteRequestLineItemRO : quoteRequestLineItemROs)
        {
            QuoteRequestLineItemCreationResult quoteLineItemResult = createQuoteLineItemBO(userBO,
                            quoteRequestBO, quoteRequestLineItemRO);

            if (quoteLineItemResult.isSuccess() == false)
            {
                // Records the SKU as supplied in the resource object, so a failed item that
                // carried no SKU adds a null entry.
                failedSKUs.add(quoteRequestLineItemRO.getProductSKU());
            }
        }

        //
        // return result
        //
        return new SetQuoteLineItemsResult(failedSKUs);
    }

    @Override
    public QuoteRequestLineItemBO getQuoteRequestLineItemBOByID(QuoteRequestBO quoteRequestBO,
                    String quoteRequestLineItemID)
    {
       // Line-item lookup and deletion are both handled by the owning request and keyed by the
       // line-item ID.
       return quoteRequestBO.getQuoteRequestLineItemBOByID(quoteRequestLineItemID);
    }

    @Override
    public void deleteQuoteRequestLineItemBOByID(QuoteRequestBO quoteRequestBO,
                    String quoteRequestLineItemID)
    {
        quoteRequestBO.deleteQuoteRequestLineItemBO(quoteRequestLineItemID);
    }

    @Override
    public QuoteRequestLineItemBO updateQuoteRequestLineItemBO(QuoteRequestLineItemBO quoteLineItemBO,
                    QuoteRequestLineItemRO quoteLineItemRO)
    {
        // retrieve quantity from quote line item representation object
        QuantityRO quantityRO = quoteLineItemRO.getQuantity();
        // Only the quantity is updated and any SKU in the resource object is ignored; a missing
        // quantity or value leaves the item as it was.
        if(quantityRO != null && quantityRO.getValue() != null)
        {
            // set new quantity
            quoteLineItemBO.setQuantity(new Quantity(quantityRO.getValue(), quantityRO.getUnit()));
        }

        return quoteLineItemBO;
    }
}
