/*
 * Imports the line items of a stored quote into a basket for the storefront REST layer, and turns
 * each rejection into a bad-request RestException with a localization key. The single public
 * method first rejects a quote that the basket's quote extension already holds. It then loads the
 * quote through the current application's quote repository and hands quote, basket and product
 * repository to a pipeline step that returns AddToBasketResults. The injected application provider
 * is the only state, and it is read again on each call.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.quote.handler;

import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.basket.capi.AddToBasketResults;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.product.capi.ProductBORepository;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteBORepository;
import com.cyrinor.component.quote.capi.extension.BasketBOQuoteExtension;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.component.rest.capi.pipeline.PipelineCallFactory;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.QuoteBasketLineItemHandler;

import javax.inject.Inject;

/**
 * Quote Basket Line Item Handler implementation.
 */
public class QuoteBasketLineItemHandlerImpl implements QuoteBasketLineItemHandler
{
    private static final String PROCESS_QUOTE_PIPELINE = "ProcessQuote";

    @Inject
    private CurrentApplicationBOProvider currentApplicationBOProvider;

    /**
     * Imports a quote to the basket.
     *
     * @param basketBO the basket to add the quote to
     * @param quoteId the ID of the quote to add to the basket
     */
    public void addProducts(BasketBO basketBO, String quoteId)
    {
        // The duplicate check runs before any lookup, so a second import of the same quote fails
        // before the repository or the pipeline is touched.
        BasketBOQuoteExtension basketBOQuoteExtension = basketBO.getExtension("Quote");
        if (basketBOQuoteExtension.containsQuoteWithID(quoteId))
        {
            throw new RestException().badRequest().message("Quote already in basket").localizationKey("quote.already_in_basket.error");
        }
        QuoteBO quoteBO = getQuoteBO(quoteId);
        if (quoteBO == null)
        {
            throw new RestException().badRequest().message("Quote not found").localizationKey("quote.not_found.error");
        }
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        ProductBORepository productBORepository = (ProductBORepository)applicationBO.getRepository("ProductBORepository");
        PipelineCall pipelineCall = PipelineCallFactory.createPipelineCall(PROCESS_QUOTE_PIPELINE, "AddQuoteProductsToBasket", AddToBasketResults.class, "AddToBasketResults");
        pipelineCall.setParameter("QuoteBO", quoteBO);
        pipelineCall.setParameter("BasketBO", basketBO);
        pipelineCall.setParameter("ProductBORepository", productBORepository);
        // Because the result is not mandatory, invoke may return null instead of failing, and the
        // null check below reports that as its own bad request.
        pipelineCall.setResultMandatory(false);
        AddToBasketResults addToBasketResults = (AddToBasketResults)pipelineCall.invoke();
        if (addToBasketResults == null)
        {
            throw new RestException().badRequest().message("Quote could not be added the basket.").localizationKey("basket.add_quote.error");
        }
        // A result that exists but reports failure gets a message and localization key distinct
        // from the missing-result case, so clients can tell the two apart.
        if (addToBasketResults.isFailure())
        {
            throw new RestException().badRequest().message("Adding specified item finished with an error.").localizationKey("basket.add_quotelineitem.error");
        }
    }

    /**
     * The repository is resolved per call from the current application; addProducts treats a null
     * return as quote not found.
     */
    private QuoteBO getQuoteBO(String quoteID)
    {
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteBORepository quoteBORepository = (QuoteBORepository)applicationBO.getRepository("QuoteBORepository");
        return quoteBORepository.getQuoteBOByID(quoteID);
    }
}
