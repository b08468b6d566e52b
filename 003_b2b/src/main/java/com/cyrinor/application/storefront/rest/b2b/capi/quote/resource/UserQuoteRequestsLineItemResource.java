/*
 * Serves one line item of a quote request over REST, to read it, delete it or change its quantity.
 * Each operation first resolves the quote request from the current user and the name of the
 * grandparent resource, then works on the line item named by this resource through the
 * QuoteRequestHandler. A failed lookup stops the request with a RestException, so later steps
 * never see a missing quote request or item. The handler comes from setHandler and is passed on to
 * every per-request copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteRequestHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestLineItemRO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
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
 * Resource for line items of a quote request.
 *
 */
@Api(tags = {"Quoting"})
public class UserQuoteRequestsLineItemResource
                extends AbstractCustomerRestResource<QuoteRequestHandler>
{
    // Used by all request methods and helpers; it is null until setHandler runs, and
    // getRequestSpecificCopy passes it on to each copy.
    private QuoteRequestHandler handler;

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

    /**
     * Gets a line item of a quote request.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Gets a line item of a quote request.",
                             response = QuoteRequestLineItemRO.class)
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK", response = QuoteRequestLineItemRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response getQuoteRequestLineItemDetails()
    {
        // The line item ID is this resource's own path name, while the quote request ID is read
        // two levels higher in getQuoteRequest(UserBO).
        String quoteRequestLineItemID = getName();
        // Resolving the quote request first means an unknown quote request answers 404 before any
        // line item lookup is tried.
        QuoteRequestBO quoteRequestBO = getQuoteRequest();
        QuoteRequestLineItemBO quoteRequestLineItemBO = handler.getQuoteRequestLineItemBOByID(quoteRequestBO, quoteRequestLineItemID);
        // A null from the handler means the quote request holds no item with this ID, which is
        // answered with 404 and a localization key.
        if (quoteRequestLineItemBO == null)
        {
            throw new RestException().notFound().message("Line item for given ID not found").localizationKey("quoterequest.lineitem.notfound.error");
        }
        QuoteRequestLineItemRO quoteLineItemRO = new QuoteRequestLineItemRO(quoteRequestLineItemBO);
        // Wraps the business object in a QuoteRequestLineItemRO and returns it as the 200 body.
        return getResponseBuilder().entity(quoteLineItemRO).build();
    }

    /**
     * Deletes a line item of a quote request.
     *
     * @return Response The response interface.
     */
    @ApiOperation(value = "Deletes a line item of a quote request.")
    @ApiResponses(value =
    { @ApiResponse(code = 204, message = "No content"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @DELETE
    public Response deleteQuoteRequestLineItem()
    {
        String quoteRequestLineItemID = getName();
        QuoteRequestBO quoteRequestBO = getQuoteRequest();
        // Only the quote request is checked before the call; unlike the update, there is no line
        // item lookup or editability check here, so what happens for an unknown item ID is decided
        // by the handler.
        handler.deleteQuoteRequestLineItemBOByID(quoteRequestBO, quoteRequestLineItemID);
        // Answers 204 with no body.
        return getResponseBuilder().noContent().build();
    }

    /**
     * Updates the line item of a quote request (quantity).
     *
     * @param quoteRequestLineItemRO The quote request line item to update.
     * @return Response The response interface.
     */
    @ApiOperation(value = "Updates the line item of a quote request (quantity).",
                             response = QuoteRequestLineItemRO.class)
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK", response = QuoteRequestLineItemRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 400, message = "Bad request") })
    @PUT
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    @Consumes({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response updateQuoteRequestLineItem
    (@ApiParam(name = "quoteRequestLineItemRO",
                              value = "Quote request line item values.") QuoteRequestLineItemRO quoteRequestLineItemRO)
    {
        // The checks run in this order: quote request exists (404), line item exists (404), quote
        // request editable (403), body present (400). For example, a missing body sent to a
        // non-editable quote request answers 403, not 400.
        QuoteRequestBO quoteRequestBO = getQuoteRequest();

        String quoteRequestLineItemID = getName();

        QuoteRequestLineItemBO quoteRequestLineItemBO = handler.getQuoteRequestLineItemBOByID(quoteRequestBO, quoteRequestLineItemID);

        if (quoteRequestLineItemBO == null)
        {
            throw new RestException().notFound().message("Line item for given ID not found")
                            .localizationKey("quoterequest.lineitem.not_found.error");
        }

        // Editability is decided by the handler for the whole quote request, not per line item.
        if (!handler.isEditable(quoteRequestBO))
        {
            throw new RestException(Response.Status.FORBIDDEN.getStatusCode()).message("QuoteRequest is not editable")
                            .localizationKey("quoterequest.not_editable.error");
        }

        if (quoteRequestLineItemRO == null)
        {
            throw new RestException().badRequest().message("Missing Data to update").localizationKey("quoterequest.no_data_found.error");
        }

        // The response is built from the business object the handler returns, not from the one
        // looked up above.
        QuoteRequestLineItemBO modifiedLineItemBO = handler.updateQuoteRequestLineItemBO(quoteRequestLineItemBO, quoteRequestLineItemRO);

        return getResponseBuilder().entity(new QuoteRequestLineItemRO(modifiedLineItemBO)).build();
    }

    /*
     * HELPER
     */

    /**
     * Selects the quote request of the current user.
     *
     * @return QuoteRequestBO The quote request.
     */
    private QuoteRequestBO getQuoteRequest()
    {
        // The current user is passed with the quote request ID to the handler for the lookup.
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        return getQuoteRequest(userBO);
    }

    /**
     * Selects the quote request of the given user, identified by the name of the grandparent resource.
     *
     * @return QuoteRequestBO The quote request.
     * @throws RestException
     */
    private QuoteRequestBO getQuoteRequest(UserBO aUserBO)
    {
        // The quote request ID is the grandparent's name, so this resource must sit exactly two
        // levels below the quote request resource; placing it elsewhere in the tree would read a
        // different ID.
        String quoteRequestID = getParent().getParent().getName();
        QuoteRequestBO quoteRequestBO = handler.getQuoteRequestBOByID(aUserBO, quoteRequestID);
        if (quoteRequestBO == null)
        {
            // This 404 carries no message or localization key, unlike the line item errors.
            throw new RestException().notFound();
        }
        return quoteRequestBO;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The copy from the superclass gets the same handler set explicitly, so that the request
        // methods running on it can use it.
        UserQuoteRequestsLineItemResource result = (UserQuoteRequestsLineItemResource)super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }
}
