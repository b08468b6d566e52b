/*
 * Lists the current user's quote requests as links and creates new ones. Creation takes its source
 * in this order: a quoteID in the deprecated body, a basketID in the body, the quoteID query
 * parameter, the basketID query parameter. If none of these is set, it creates a quote request in
 * a currency taken from the currencyCode field or the current locale. Success answers 201 with a
 * link built the same way as the list entries. Failure answers 400 with the handler's error
 * message and key. The handler is set from outside and passed on to every per-request copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resource;

import com.google.inject.Inject;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteRequestHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.NewQuoteRequestRO;
import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.currency.CurrencyMgr;
import com.cyrinor.beehive.core.capi.localization.provider.CurrentLocaleProvider;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestCreationResult;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;

/**
 *
 * Resource for getting a list of quote requests.
 *
 */
@Api(tags = {"Quoting"})
public class UserQuoteRequestsListResource
                extends AbstractCustomerRestCollectionResource<QuoteRequestHandler>
{
    // Name given to the collection returned by getQuoteRequests.
    private static final String QUOTE_REQUESTS = "quoteRequests";

    // Injected; used only by getCurrency, when no currency code is set.
    @Inject
    private CurrentLocaleProvider localeProvider;

    // Injected; turns the chosen currency code into a Currency in getCurrency.
    @Inject
    private CurrencyMgr currencyMgr;

    // Shared by all request methods; null until setHandler runs, and passed on to each copy by
    // getRequestSpecificCopy.
    private QuoteRequestHandler handler;

    /**
     * Retrieves a list of quote requests.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Retrieves a list of quote requests.", response = ResourceCollectionRO.class,
                             notes = "ResourceCollectionRO contains object from type LinkRO")
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK", response = ResourceCollectionRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response getQuoteRequests()
    {
        // The list holds exactly what the handler returns for the current user, with no further
        // filtering here.
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        Collection<QuoteRequestBO> quoteRequestCollection = handler.getQuoteRequests(userBO);
        ResourceCollectionRO<LinkRO> quoteRequestResourceCollectionRO = new ResourceCollectionRO<>(QUOTE_REQUESTS);
        for (QuoteRequestBO quoteRequestBO : quoteRequestCollection) {
            // Each entry's link is the request path with the quote request ID added through
            // RestUtils.addToURI, so it points into this collection.
            String quoteRequestURI = RestUtils.addToURI(uriInfo.getPath(), quoteRequestBO.getID());
            quoteRequestResourceCollectionRO.addElement(new LinkRO(quoteRequestBO.getID(), quoteRequestURI));
        }
        return getResponseBuilder().entity(quoteRequestResourceCollectionRO).build();
    }

    @Deprecated
    public Response createQuoteRequest(NewQuoteRequestRO newQuoteRequestRO)
    {
        // With no query parameters, only the IDs in the body count; a null body, or one with
        // neither ID, creates an empty quote request in the current currency.
        return this.createQuoteRequest(newQuoteRequestRO, null, null);
    }

    /**
     * Creates a quote request.
     *
     * @param newQuoteRequestRO
     *            The quote request to create.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Creates a quote request.", response = LinkRO.class, notes = "Parameter 'newQuoteRequestRO' is deprecated and should not be used anymore. Use query parameters \"quoteID\" and \"basketID\" instead")
    @ApiResponses(value =
    { @ApiResponse(code = 201, message = "Created", response = LinkRO.class),
                    @ApiResponse(code = 400, message = "Bad request"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @POST
    @Consumes({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response createQuoteRequest(
            @ApiParam(name = "newQuoteRequestRO", value = "Deprecated - Use query parameters \"quoteID\" and \"basketID\" instead") NewQuoteRequestRO newQuoteRequestRO,
            @ApiParam(value = "quoteID is needed to create a quote request based on an existing quote", required = false) @QueryParam("quoteID") String quoteID,
            @ApiParam(value = "basketID is needed to create a quote request based on an existing basket", required = false) @QueryParam("basketID") String basketID)
    {
        // Body IDs take precedence over query parameters. For example, a body with quoteID "A"
        // sent with basketID "B" in the query creates the request from quote A and ignores basket
        // B.
        if (newQuoteRequestRO != null) {
            if (!StringUtils.isEmpty(newQuoteRequestRO.getQuoteID())) {
                return createQuoteRequest(newQuoteRequestRO.getQuoteID(), null);
            } else if (!StringUtils.isEmpty(newQuoteRequestRO.getBasketID())) {
                return createQuoteRequest(null, newQuoteRequestRO.getBasketID());
            }

        }
        // Reached when the body is null or holds neither ID, so the query parameters decide.
        return createQuoteRequest(quoteID, basketID);
    }

    // Of the two IDs, quoteID wins if both are set. StringUtils.isEmpty treats null and "" the
    // same, so "?quoteID=&basketID=B" creates the request from basket B.
    public Response createQuoteRequest(@QueryParam("quoteID") String quoteID, @QueryParam("basketID") String basketID)
    {

        // Both the customer and the user are passed to every handler create call.
        CustomerBO customerBO  = getCurrentCustomerProvider().getCurrentCustomerBO();
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();

        QuoteRequestCreationResult result = null;

        if (!StringUtils.isEmpty(quoteID)) {
            result = handler.createQuoteRequestBOFromQuote(userBO, customerBO, quoteID);
        } else if (!StringUtils.isEmpty(basketID)) {
            result = handler.createQuoteRequestBOFromBasket(userBO, customerBO, basketID);
        } else {
            // Neither ID is set, so a new quote request is created in the currency chosen by
            // getCurrency.
            result = handler.createQuoteRequestBO(userBO, customerBO, getCurrency());
        }

        // Success needs both a result and a quote request inside it; a null result or a result
        // without a quote request falls through to the 400 below.
        if ((result != null) && (result.getQuoteRequestBO() != null))
        {
            String quoteRequestID = result.getQuoteRequestBO().getID();
            // Built with the same URI scheme as the entries of getQuoteRequests, so the returned
            // link matches the request's list entry.
            String quoteRequestURI = RestUtils.addToURI(uriInfo.getPath(), quoteRequestID);
            return getResponseBuilder().created(new LinkRO(quoteRequestID, quoteRequestURI)).build();
        }
        // The handler's message is added in parentheses; an error message "X" gives "QuoteRequest
        // could not be created. (X)".
        String additionalMsg = "";
        if ((result != null) && (result.getErrorMessage() != null))
        {
            additionalMsg = " (" + result.getErrorMessage() + ")";
        }
        // When the result carries no key, or there is no result, the exception gets an empty
        // localization key.
        String errorKey = "";
        if ((result != null) && (result.getErrorKey() != null))
        {
            errorKey = result.getErrorKey();
        }
        throw new RestException().badRequest().message("QuoteRequest could not be created." + additionalMsg)
                        .localizationKey(errorKey);

    }

    @Override
    public QuoteRequestHandler getHandler()
    {
        return handler;
    }

    @Override
    public void setHandler(QuoteRequestHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The copy from the superclass gets the same handler set explicitly, so that the request
        // methods running on it can use it.
        UserQuoteRequestsListResource result = (UserQuoteRequestsListResource)super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

    // Prefers the inherited currencyCode field and falls back to the current locale's currency
    // code. Only null triggers the fallback, so any other value, even an empty one, goes to
    // currencyMgr as it is.
    private Currency getCurrency()
    {
        String currencyCodeStr;
        if (currencyCode != null)
        {
            currencyCodeStr = currencyCode;
        }
        else
        {
            currencyCodeStr = localeProvider.getCurrentLocale().getCurrencyCode();
        }
        return currencyMgr.getCurrency(currencyCodeStr);
    }

}
