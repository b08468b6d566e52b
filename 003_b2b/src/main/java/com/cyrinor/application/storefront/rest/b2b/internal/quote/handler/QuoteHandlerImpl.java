/*
 * Serves the storefront's quote and quote-request operations by resolving the quote or
 * quote-request repository from the current application on every call and delegating to it.
 * Submitting a request calls submit on the business object and only afterwards runs a notification
 * pipeline step for that request. Lookups, listing and deletion are thin pass-throughs. Most entry
 * points require a non-null user, but the user is not passed to the ID lookups or to submission.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.quote.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteHandler;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteBORepository;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestBORepository;
import com.cyrinor.component.quote.capi.QuoteState;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.component.rest.capi.pipeline.PipelineCallFactory;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Default Quote Handler implementation
 *
 */
public class QuoteHandlerImpl implements QuoteHandler
{
    private static final String PROCESS_QUOTE_NOTIFICATIONS_PIPELINE = "ProcessQuoteNotifications";

    @Inject
    private CurrentApplicationBOProvider currentApplicationBOProvider;

    /**
     * A null request is skipped entirely: neither submit nor the notification runs, and no error
     * is raised.
     */
    @Override
    public void submitQuoteRequest(UserBO userBO,QuoteRequestBO quoteRequestBO)
    {
        // submit
        if (quoteRequestBO != null)
        {
            quoteRequestBO.submit();

            //
            // invoke pipeline
            //
            PipelineCall pipelineCall = PipelineCallFactory.createPipelineCall(PROCESS_QUOTE_NOTIFICATIONS_PIPELINE, "EmailQuoteRequestSubmitted", null, null);
            // No result class or result key is given and the result is not mandatory, so the
            // pipeline's outcome is discarded and the method returns nothing.
            pipelineCall.setParameter("QuoteRequestBO", quoteRequestBO);
            pipelineCall.setResultMandatory(false);
            pipelineCall.invoke();
        }
    }

    /**
     * The user must be non-null. If the ID lookup returns null, the overload above does nothing,
     * so an unknown ID is not reported to the caller.
     */
    @Override
    public void submitQuoteRequest(UserBO userBO,String quoteRequestID)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteRequestBORepository quoteRequestBORepository =
                        (QuoteRequestBORepository)applicationBO.getRepository("QuoteRequestBORepository");
        //
        // get quoteRequestBO
        //
        QuoteRequestBO quoteRequestBO = quoteRequestBORepository.getQuoteRequestBOByID(quoteRequestID);
        submitQuoteRequest(userBO,quoteRequestBO);
    }

    @Override
    public Collection<QuoteBO> getQuotes(UserBO userBO, String state)
    {
        Objects.requireNonNull(userBO);

        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteBORepository quoteBORepository =
                        (QuoteBORepository)applicationBO.getRepository("QuoteBORepository");

        // A null state lists every quote of the user. Any other string is converted through
        // QuoteState.getQuoteState before filtering, so the handling of an unknown state name
        // depends on that conversion.
        if (state == null)
        {
            return quoteBORepository.getQuoteBOs(userBO);
        }
        else
        {
            return quoteBORepository.getQuoteBOsByState(userBO, QuoteState.getQuoteState(state));
        }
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

    /**
     * Unlike most entry points here, the user is neither checked nor used; deletion depends only
     * on the given quote.
     */
    @Override
    public void deleteQuoteBO(UserBO userBO, QuoteBO quoteBO)
    {
        //
        // get repository
        //
        ApplicationBO applicationBO = currentApplicationBOProvider.get();
        QuoteBORepository quoteBORepository =
                        (QuoteBORepository)applicationBO.getRepository("QuoteBORepository");
        quoteBORepository.deleteQuoteBO(quoteBO);
    }
}
