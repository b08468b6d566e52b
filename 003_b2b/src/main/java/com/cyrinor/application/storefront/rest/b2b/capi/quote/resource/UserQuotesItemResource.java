/*
 * Handles one quote, named by this resource's path name, for the current user: it shows its
 * details, rejects it or deletes it. Every operation resolves the quote through getQuote, which
 * asks the QuoteHandler and turns a null into a 404. Rejection is done on the quote business
 * object itself, while lookup and deletion go through the handler. The handler is set from outside
 * and passed on to each per-request copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRO;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.UpdateQuoteRO;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 *
 * One item resource for the list of quotes.
 *
 */
@Api(tags = {"Quoting"})
public class UserQuotesItemResource
                extends AbstractCustomerRestResource<QuoteHandler>
{
    // Null until setHandler runs; getRequestSpecificCopy passes it on to each copy.
    private QuoteHandler handler;

    @Override
    public QuoteHandler getHandler()
    {
        return handler;
    }

    @Override
    public void setHandler(QuoteHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The copy from the superclass gets the same handler set explicitly, so that the request
        // methods running on it can use it.
        UserQuotesItemResource result = (UserQuotesItemResource)super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

    /**
     * Shows the details of a quote.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Shows the details of a quote.", response = QuoteRO.class)
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK", response = QuoteRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response getQuoteDetails()
    {
        // Answers 404 through getQuote if the quote is unknown; otherwise the quote is returned as
        // a QuoteRO with 200.
        QuoteBO quoteBO = getQuote();
        QuoteRO quoteRO = new QuoteRO(quoteBO);
        return getResponseBuilder().entity(quoteRO).build();
    }

    /**
     * Rejects a quote.
     *
     * @param updateQuoteRO
     *            The quote to modify.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Rejects a quote.", response = QuoteRO.class)
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK", response = QuoteRO.class),
                    @ApiResponse(code = 400, message = "Bad request"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @PUT
    @Consumes({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response updateQuote(UpdateQuoteRO updateQuoteRO)
    {
        // The checks run in this order: quote exists (404), not already rejected (400), body
        // present (400). So an already rejected quote reports that error even when the body is
        // missing.
        QuoteBO quoteBO = getQuote();

        if (quoteBO.isRejected())
        {
            throw new RestException().badRequest().message("Quote is already rejected")
                            .localizationKey("quote.already_rejected.error");
        }

        if (updateQuoteRO == null)
        {
            throw new RestException().badRequest().message("Missing Data to update")
                            .localizationKey("quote.no_data_found.error");
        }

        // Rejecting is the only change applied. A body with rejected set to false changes nothing
        // and returns the current quote with 200.
        if (updateQuoteRO.isRejected())
        {
            // The rejection is called on the business object directly, not through the handler.
            quoteBO.reject();
        }

        QuoteRO quoteRO = new QuoteRO(quoteBO);
        return getResponseBuilder().entity(quoteRO).build();
    }

    /**
     * Deletes a quote.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Deletes a quote.")
    @ApiResponses(value =
    { @ApiResponse(code = 204, message = "No content"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @DELETE
    public Response deleteQuote()
    {
        // The user is fetched once and used for both the lookup and the delete call, so both see
        // the same user.
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        handler.deleteQuoteBO(userBO, getQuote(userBO));
        return getResponseBuilder().noContent().build();
    }

    /*
     * HELPER
     */

    /**
     * Selects the quote of the current user.
     *
     * @return QuoteBO The quote.
     */
    private QuoteBO getQuote()
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        return getQuote(userBO);
    }

    /**
     * Selects the quote of the given user, identified by the name of this resource.
     *
     * @return QuoteBO The quote.
     * @throws RestException
     */
    private QuoteBO getQuote(UserBO aUserBO)
    {
        // Unlike the quote request line item resource, the quote ID here is this resource's own
        // name, not an ancestor's.
        String quoteID = getName();
        QuoteBO quoteBO = handler.getQuoteBOByID(aUserBO, quoteID);
        if (quoteBO == null)
        {
            // This 404 has a message but no localization key.
            throw new RestException().notFound().message("Quote with Id not found.");
        }
        return quoteBO;
    }
}
