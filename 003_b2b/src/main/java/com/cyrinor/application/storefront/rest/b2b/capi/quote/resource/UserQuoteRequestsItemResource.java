package com.cyrinor.application.storefront.rest.b2b.capi.quote.resource;

import com.google.inject.Inject;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteRequestHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestRO;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.beehive.core.capi.localization.LocaleMgr;
import com.cyrinor.beehive.core.capi.localization.provider.CurrentLocaleProvider;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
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
 * Resource class for quote requests.
 */
@Api(tags = "Quoting")
public class UserQuoteRequestsItemResource extends AbstractCustomerRestResource<QuoteRequestHandler>
{

    /**
     * This field is not injected. It is set through setHandler and carried into each
     * request-specific copy by getRequestSpecificCopy.
     */
    private QuoteRequestHandler handler;

    @Inject
    private LocaleMgr localeMgr;

    @Inject
    private CurrentLocaleProvider localeProvider;

    @Override
    public QuoteRequestHandler getHandler()
    {
        return this.handler;
    }

    @Override
    public void setHandler(QuoteRequestHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The base class builds the per-request copy. The handler is then set on it explicitly, so
        // every request-specific copy uses the same handler as this instance.
        UserQuoteRequestsItemResource result = (UserQuoteRequestsItemResource) super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

    /**
     * Returns quote request details by unique ID.
     *
     * @return The status specific {@link Response}. Status 200 (OK) if the quote request specified by the related user
     *         and the unique quote request ID exists. The quote is returned as {@link QuoteRequestRO} in the response.
     *         Status 404 (Not Found) if the related user has no quote assigned with the unique quote ID.<br>
     *         If the related user has no quote request with the given unique ID but is related with a quote with the
     *         given ID a status 303 will be returned including a link to the quote resource.
     */
    @ApiOperation(value = "Get a quote request by a given id.", response = QuoteRequestRO.class,
                    notes = "In case that no quote request can be found "
                                    + "try to find a quote and return it (reference to a quote).")
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = QuoteRequestRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized")})
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response getQuoteRequestDetails()
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        // The name of this resource is the ID from the request path. It is tried first as a quote
        // request ID and then as a quote ID.
        String quoteRequestID = getName();

        // looking for a quote request first
        QuoteRequestBO quoteRequestBO = handler.getQuoteRequestBOByID(userBO, quoteRequestID);

        // A quote request with this ID wins. The same ID is only tried as a quote when the user
        // has no quote request with it.
        if (quoteRequestBO != null)
        {
            QuoteRequestRO quoteRO = new QuoteRequestRO(quoteRequestBO, uriInfo);
            return getResponseBuilder().entity(quoteRO).build();
        }
        else
        {
            // and now looking for a quote
            QuoteBO quoteBO = handler.getQuoteBOByID(userBO, quoteRequestID);

            if (quoteBO != null)
            {
                // The link swaps only the first "quoterequests" in the path for "quotes", so
                // ".../quoterequests/Q1" becomes ".../quotes/Q1". If the path does not contain
                // that text, the link is the unchanged path.
                LinkRO link = new LinkRO(quoteRequestID,
                                uriInfo.getPath().replaceFirst("quoterequests",
                                                "quotes"));
                // This answers 303 See Other with the link, rather than returning the quote
                // itself.
                return getResponseBuilder().seeOther(link).build();
            }
            else
            {
                // no quote found -> 404
                throw new RestException().notFound();
            }
        }
    }

    /**
     * Deletes the quote request specified by the related user and the unique quote request ID.
     *
     * @return The status specific {@link Response}. Status 204 (No Content) if the quote request is deleted uniquely.
     *         Status 404 (Not Found) if the related user has no quote request assigned with the unique ID.
     */
    @ApiOperation(value = "Delete a quote request.")
    @ApiResponses({@ApiResponse(code = 204, message = "No content"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized")})
    @DELETE
    public Response deleteQuoteRequest()
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        // getQuoteRequest throws 404 for an unknown ID, so the handler is never asked to delete
        // null.
        handler.deleteQuoteRequestBO(userBO, getQuoteRequest(userBO));

        return getResponseBuilder().noContent().build();
    }

    /**
     * Updates the quote request specified by the related user and the unique quote request ID.
     *
     * @param aQuoteRequestRO The quote request RO.
     *
     * @return The status specific {@link Response}. Status 200 (OK) if the quote request to update is specified by the
     *         related user and the unique quote request ID exists. The quote request will be returned in the response.
     *         Status 403 (Forbidden) if the quote request is not editable.
     *         Status 404 (Not Found) if the related user has no quote request assigned with the unique quote request
     *         ID.
     *         Status 400 (Bad Request) if no quote request data is given.
     */
    @ApiOperation(value = "Updates data of a quote request.",//
                    response = QuoteRequestRO.class)
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = QuoteRequestRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 400, message = "Bad request")})
    @PUT
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response updateQuoteRequest(@ApiParam(name = "quoteRequestRO",
                    value = "A quote request.") QuoteRequestRO aQuoteRequestRO)
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        QuoteRequestBO quoteRequestBO = getQuoteRequest(userBO);

        // Checks run in this order: unknown ID gives 404, then a non-editable request gives 403,
        // then a missing body gives 400. A non-editable request therefore gets 403 even when no
        // data is sent.
        if (!handler.isEditable(quoteRequestBO))
        {
            throw new RestException(Response.Status.FORBIDDEN.getStatusCode())
                            .message("QuoteRequest is not editable")
                            .localizationKey("quoterequest.not_editable.error");
        }
        if (aQuoteRequestRO == null)
        {
            throw new RestException().badRequest().localizationKey("quoterequest.no_data_found.error");
        }

        // The update uses the locale from getLocale, so the request's locale takes precedence over
        // the current one.
        QuoteRequestBO modifiedQuoteRequest = handler.updateQuoteRequestBO(quoteRequestBO, aQuoteRequestRO,
                        getLocale());

        return getResponseBuilder().entity(new QuoteRequestRO(modifiedQuoteRequest, uriInfo)).build();
    }

    /**
     * This never returns null. A missing quote request for this user ends the request with 404.
     */
    private QuoteRequestBO getQuoteRequest(UserBO aUserBO)
    {
        String quoteRequestID = getName();
        QuoteRequestBO quoteRequestBO = handler.getQuoteRequestBOByID(aUserBO, quoteRequestID);

        if (quoteRequestBO == null)
        {
            throw new RestException().notFound();
        }

        return quoteRequestBO;
    }

    private LocaleInformation getLocale()
    {
        // An explicit localeId is resolved through the LocaleMgr. Only when none is set does the
        // current locale apply.
        if (localeId != null)
        {
            return localeMgr.getLocaleBy(localeId);
        }

        return localeProvider.getCurrentLocale();
    }
}
