/*
 * Lists the current user's quotes as links, optionally filtered by state, and adds per-link
 * attributes the caller names in attrs. It also submits a quote request by its ID, answering 202.
 * Both operations use the current user from the customer provider and delegate lookups and the
 * submit to the QuoteHandler. The handler is set from outside and passed on to each per-request
 * copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.SubmitQuoteRequestRO;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.RestAPIUtils;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 *
 * List Resource for quotes.
 *
 */
@Api(tags = {"Quoting"})
public class UserQuotesListResource
                extends AbstractCustomerRestCollectionResource<QuoteHandler>
{
    // Name given to the collection returned by getQuotes.
    private static final String QUOTES = "quotes";

    // Null until setHandler runs; getRequestSpecificCopy passes it on to each copy.
    private QuoteHandler handler;

    /**
     * Retrieves a list of quotes, optionally filtered by the quote state.
     *
     * @param state filter based on the quote state, optional parameter
     * @param attrs comma separated list of attributes to include, optional parameter (possible values: number, name, validFromDate, validToDate, creationDate, lineItems)
     * @return Response The response interface.
     */
    @ApiOperation(value = "Retrieves a list of quotes, optionally filtered by the quote state.", response = ResourceCollectionRO.class)
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK", response = ResourceCollectionRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @GET
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response getQuotes(@QueryParam("state") String state, @QueryParam("attrs") String attrs)
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        // Only six names have an effect below: number, name, lineItems, creationDate,
        // validFromDate and validToDate. Other names are ignored, because each one is only checked
        // with contains.
        Set<String> attributes = RestAPIUtils.getSplittedAttributes(attrs);
        // The state text goes to the handler unchanged; any filtering, including what a null state
        // means, is done by the handler.
        Collection<QuoteBO> quotesCollection = handler.getQuotes(userBO, state);
        ResourceCollectionRO<LinkRO> quoteResourceCollectionRO = new ResourceCollectionRO<>(QUOTES);

        for (QuoteBO quoteBO : quotesCollection) {
            String quoteURI = RestUtils.addToURI(uriInfo.getPath(), quoteBO.getID());
            LinkRO link = new LinkRO(quoteBO.getID(), quoteURI);

            // Each attribute is set only if it was asked for. For example, if the set holds only
            // name and lineItems, a quote with 3 line items gets its name and lineItems=3.
            addAdditionalLinkAttributes(attributes, link, "number", quoteBO.getNumber());
            addAdditionalLinkAttributes(attributes, link, "name", quoteBO.getName());
            // lineItems is the number of line items, not the items themselves. Each value is
            // computed before the helper checks the set, so it is computed for every quote even
            // when it was not asked for.
            addAdditionalLinkAttributes(attributes, link, "lineItems", quoteBO.getQuoteLineItemBOs().size());
            addAdditionalLinkAttributes(attributes, link, "creationDate", quoteBO.getCreationDate());
            addAdditionalLinkAttributes(attributes, link, "validFromDate", quoteBO.getValidFromDate());
            addAdditionalLinkAttributes(attributes, link, "validToDate", quoteBO.getValidToDate());

            quoteResourceCollectionRO.addElement(link);
        }

        return getResponseBuilder().entity(quoteResourceCollectionRO).build();
    }

    // Sets the attribute on the link only when its name is in the requested set; otherwise the
    // link is left unchanged.
    private void addAdditionalLinkAttributes(Set<String> attributes, LinkRO link, String name, Object value)
    {
        if (attributes.contains(name))
        {
            link.setAttributeValue(name, value);
        }
    }

    /**
     * Submits a quote request.
     *
     * @param quoteRequestRO
     *            Value Object with the QuoteRequest ID.
     * @return Response The response interface
     */
    @ApiOperation(value = "Submits a quote request.")
    @ApiResponses(value =
    { @ApiResponse(code = 200, message = "OK"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized") })
    @POST
    @Consumes({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    @Produces({ MediaType.APPLICATION_JSON,
                MediaType.TEXT_XML })
    public Response submitQuoteRequest(SubmitQuoteRequestRO quoteRequestRO)
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();

        // A null body and a body without an ID both answer 400 "Missing QuoteRequest ID"; any
        // non-null ID, even an empty one, goes on to the lookup.
        if ((quoteRequestRO != null) && (quoteRequestRO.getQuoteRequestID() != null))
        {
            QuoteRequestBO quoteRequestBO = handler.getQuoteRequestBOByID(userBO, quoteRequestRO.getQuoteRequestID());
            // An unknown ID answers 400, not 404, since the ID comes from the body rather than the
            // path.
            if (quoteRequestBO == null)
            {
                throw new RestException().badRequest().message("QuoteRequest for given ID not found")
                                .localizationKey("quoterequest.not_found.error");
            }
            // The submit is left to the handler. The 202 is built directly with Response.status,
            // with no body, instead of through getResponseBuilder.
            handler.submitQuoteRequest(userBO,quoteRequestBO);
            return Response.status(Response.Status.ACCEPTED).build();
        }
        else
        {
            throw new RestException().badRequest().message("Missing QuoteRequest ID")
                            .localizationKey("quoterequest.no_data_found.error");
        }
    }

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
        UserQuotesListResource result = (UserQuotesListResource)super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

}
