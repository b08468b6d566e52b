package com.cyrinor.application.storefront.rest.b2b.capi.quote.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.quote.handler.QuoteRequestHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteLineItemResultRO;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestLineItemRO;
import com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject.QuoteRequestLineItemROResourceCollection;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;
import com.cyrinor.component.quote.capi.validation.SetQuoteLineItemsResult;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestLineItemCreationResult;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.QuantityRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Resource class for quote request line items.
 */
@Api(tags = "Quoting")
public class UserQuoteRequestsLineItemListResource extends AbstractCustomerRestCollectionResource<QuoteRequestHandler>
{

    /**
     * This is the name of the collection returned by the GET.
     */
    private static final String ITEMS = "items";

    /**
     * This field is not injected. It is set through setHandler and carried into each
     * request-specific copy.
     */
    private QuoteRequestHandler handler;

    /**
     * Gets the list of line items of a quote request.
     *
     * @return The status specific {@link Response}. Status 200 (OK) if the quote request is specified by the related
     *         user and the unique quote request ID exists. The quote request line items will be returned in the
     *         response.
     *         Status 404 (Not Found) if the related user has no quote request assigned with the unique ID.
     */
    @ApiOperation(value = "Gets the list of line items of a quote request.",//
                    response = ResourceCollectionRO.class,//
                    notes = "ResourceCollectionRO contains object from type LinkRO")
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = ResourceCollectionRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized")})
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response getQuoteRequestLineItems()
    {
        // This throws 404 when the current user has no quote request with the parent ID.
        QuoteRequestBO quoteRequest = getQuoteRequest();

        Collection<QuoteRequestLineItemBO> quoteRequestLineItemBOs = quoteRequest.getQuoteRequestLineItemBOs();

        // The collection holds only links, each carrying the SKU and quantity as attributes. Full
        // line item data is read from the item resource behind the link.
        ResourceCollectionRO<LinkRO> quoteRequestLineItemResourceCollectionRO = new ResourceCollectionRO<LinkRO>(ITEMS);

        for (QuoteRequestLineItemBO quoteRequestLineItemBO : quoteRequestLineItemBOs)
        {
            // Each link points to the line item ID appended to this collection's path.
            String quoteRequestLineItemURI = RestUtils.addToURI(uriInfo.getPath(), quoteRequestLineItemBO.getID());
            LinkRO link = new LinkRO(quoteRequestLineItemBO.getID(), quoteRequestLineItemURI);
            link.setAttributeValue("productSKU", quoteRequestLineItemBO.getSKU());
            link.setAttributeValue("quantity", new QuantityRO(quoteRequestLineItemBO.getQuantity()));
            quoteRequestLineItemResourceCollectionRO.addElement(link);
        }

        return getResponseBuilder().entity(quoteRequestLineItemResourceCollectionRO).build();
    }

    /**
     * Creates a quote request line item specified by the related user and the unique quote request ID.
     *
     * @param aQuoteRequestLineItemRO The quote line item RO.
     *
     * @return The status specific {@link Response}.
     *         Status 201 (Created) if the quote request to update is specified by the
     *         related user and the unique quote request ID exists and the quote request line item is created
     *         successfully. A link to the created line item will be returned in the response.
     *         Status 400 (Bad Request) if the creation is not possible.
     *         Status 403 (Forbidden) if the quote request is not editable.
     *         Status 404 (Not Found) if the related user has no quote request assigned with the unique quote request
     *         ID.
     */
    @ApiOperation(value = "Creates a line item for the quote request with the given 'quoteRequestID'.",//
                    response = LinkRO.class)
    @ApiResponses({@ApiResponse(code = 201, message = "Created", response = LinkRO.class),
                    @ApiResponse(code = 400, message = "Bad request"),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized")})
    @POST
    @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response createQuoteLineItem(@ApiParam(name = "quoteRequestLineItemRO",
                    value = "Quote request line item values.") QuoteRequestLineItemRO aQuoteRequestLineItemRO)
    {
        // Checks run in this order: unknown quote request gives 404, then a non-editable one gives
        // 403, then a missing body or SKU gives 400.
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        QuoteRequestBO quoteRequestBO = getQuoteRequest(userBO);

        if (!handler.isEditable(quoteRequestBO))
        {
            throw new RestException(Response.Status.FORBIDDEN.getStatusCode())
                            .message("QuoteRequest is not editable")
                            .localizationKey("quoterequest.not_editable.error");
        }
        if (aQuoteRequestLineItemRO == null)
        {
            throw new RestException().badRequest().localizationKey("quoterequest.lineitem.missing.error")
                            .message("QuoteLineItem could not be created (line item data required)");
        }

        // StringUtils.isEmpty treats both null and "" as missing. Either is reported with
        // productSKU listed as the missing attribute.
        if (StringUtils.isEmpty(aQuoteRequestLineItemRO.getProductSKU()))
        {
            List<String> missingAttributes = new ArrayList<>();
            missingAttributes.add("productSKU");
            throw new RestException().badRequest().localizationKey("quoterequest.lineitem.missing-productsku.error")
                            .missingAttributes(missingAttributes)
                            .message("QuoteLineItem could not be created (SKU of line item missing)");
        }

        QuoteRequestLineItemCreationResult quoteLineItemResult = handler.createQuoteLineItemBO(userBO, quoteRequestBO,
                        aQuoteRequestLineItemRO);

        // A failed creation becomes 400, with the handler's error message appended to the text.
        if (quoteLineItemResult.isSuccess())
        {
            // On success this answers 201 Created with a link built the same way as the links in
            // the GET list.
            String quoteRequestLineItemID = quoteLineItemResult.getQuoteRequestLineItemBO().getID();
            String quoteRequestLineItemURI = RestUtils.addToURI(uriInfo.getPath(), quoteRequestLineItemID);
            return getResponseBuilder().created(new LinkRO(quoteRequestLineItemID, quoteRequestLineItemURI)).build();
        }
        else
        {
            throw new RestException().badRequest().localizationKey("quoterequest.lineitem.creation.error")
                            .message("QuoteLineItem could not be created: " + quoteLineItemResult.getErrorMessage());
        }
    }

    /**
     * Sets a collection of quote line items.<br>
     * The SKUs of the line items that could not be set are returned.<br>
     * The given list of quote line items will cleared and replaced by the given collection.
     *
     * @param aQuoteLineItemCollectionRO The quote line item collection RO.
     *
     * @return The status specific {@link Response}.
     *         Status 200 (OK) if the quote request to set is specified by the
     *         related user and the unique quote request ID exists and the quote line items are set successfully
     *         (value 'failedProductSKUs' of returned {@link QuoteLineItemResultRO} contains list of invalid SKUs).
     *         Status 400 (Bad Request) if no quote line items are given.
     *         Status 403 (Forbidden) if the quote request is not editable.
     *         Status 404 (Not Found) if the related user has no quote request assigned with the unique quote request
     *         ID.
     */
    @ApiOperation(value = "Sets the list of quote line items.",//
                    response = QuoteLineItemResultRO.class)
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = QuoteLineItemResultRO.class),
                    @ApiResponse(code = 403, message = "FORBIDDEN"),
                    @ApiResponse(code = 404, message = "Not found"),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 400, message = "Bad request")})
    @PUT
    @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response setQuoteLineItems(@ApiParam(name = "quoteLineItemCollectionRO",
                    value = "List of quote line items.") QuoteRequestLineItemROResourceCollection aQuoteLineItemCollectionRO)
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        QuoteRequestBO quoteRequestBO = getQuoteRequest();

        if (!handler.isEditable(quoteRequestBO))
        {
            throw new RestException(Response.Status.FORBIDDEN.getStatusCode())
                            .message("QuoteRequest is not editable")
                            .localizationKey("quoterequest.not_editable.error");
        }

        // A null collection, null elements or an empty list all give 400. An empty PUT is rejected
        // rather than clearing every line item.
        if (aQuoteLineItemCollectionRO == null || aQuoteLineItemCollectionRO.getElements() == null
                        || aQuoteLineItemCollectionRO.getElements().isEmpty())
        {
            throw new RestException().badRequest().localizationKey("quoterequest.lineitem.missing.error")
                            .message("List of QuoteLineItems to be set should not be empty");
        }

        Collection<QuoteRequestLineItemRO> quoteLineItemROs = aQuoteLineItemCollectionRO.getElements();

        // The handler replaces the whole line item list. SKUs that could not be set do not fail
        // the request: they come back in the 200 response as failedProductSKUs.
        SetQuoteLineItemsResult result = handler.setQuoteLineItems(userBO, quoteRequestBO, quoteLineItemROs);

        QuoteLineItemResultRO resultRO = new QuoteLineItemResultRO(result.getFailedProductSKUs());
        return getResponseBuilder().entity(resultRO).build();
    }

    /**
     * This looks up the quote request for the current user and throws 404 when none matches.
     */
    private QuoteRequestBO getQuoteRequest()
    {
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();
        return getQuoteRequest(userBO);
    }

    private QuoteRequestBO getQuoteRequest(UserBO aUserBO)
    {
        // This resource is the line item collection below a quote request, so the quote request ID
        // is the parent resource's name, not this one's.
        String quoteRequestID = getParent().getName();
        QuoteRequestBO quoteRequestBO = handler.getQuoteRequestBOByID(aUserBO, quoteRequestID);

        if (quoteRequestBO == null)
        {
            throw new RestException().notFound();
        }

        return quoteRequestBO;
    }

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
        // every copy uses the same handler as this instance.
        UserQuoteRequestsLineItemListResource result = (UserQuoteRequestsLineItemListResource) super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

}
