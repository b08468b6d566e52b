/*
 * Adds DELETE to the cost object assignment item resource for a basket and resolves the basket as
 * the target. The basket ID comes from the BasketResource two levels up, one level above the list
 * resource this item hangs under. The delete first looks the assignment up by ID and answers 404
 * when absent, and only then asks the handler to unassign it.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.sellside.rest.common.capi.resource.basket.BasketResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Optional;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.DELETE;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Concrete sub resource for the cost object assigned to a specific basket.
 *
 */
@Api(tags = {"Costobject","Basket"})
public class BasketCostObjectAssignmentItemResource extends AbstractCostObjectAssignmentItemResource
{
    /**
     * Deletes the cost object from the basket.
     *
     * @return the response
     */
    @ApiOperation("Removes a cost object from the basket")
    @ApiResponses(value = {@ApiResponse(code = HttpServletResponse.SC_NO_CONTENT, message = "No content"),
                           @ApiResponse(code = HttpServletResponse.SC_UNAUTHORIZED, message = "Unauthorized"),
                           @ApiResponse(code = HttpServletResponse.SC_NOT_FOUND, message = "Not found"),
                           @ApiResponse(code = HttpServletResponse.SC_FORBIDDEN, message = "FORBIDDEN\n"
                                                        + " Requires authentication with user having assigned"
                                                        + " the following permissions:\n"
                                                        + " - Delete Cost Object (APP_B2B_DELETE_COSTOBJECT)")})
    @DELETE
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response deleteCostObjectAssignment()
    {
        // The handler is read through the getter because the field is private in the superclass.
        CostObjectAssignmentHandler handler = getHandler();

        // Resolving the basket first means a missing basket ID yields 400 before any lookup or
        // deletion.
        String targetID = getTargetID();
        String costObjectAssignmentID = getName();
        Optional<CostObjectAssignmentBO> costObjectAssignmentBOOptional = handler
                        .getCostObjectAssignmentBOByID(targetID, costObjectAssignmentID);
        // An unknown assignment ID answers 404 and leaves the basket untouched.
        if(!costObjectAssignmentBOOptional.isPresent())
        {
            throw new RestException().notFound();
        }
        CostObjectAssignmentBO costObjectAssignmentBO = costObjectAssignmentBOOptional.get();
        // The handler receives the found BO rather than the raw ID, so it only unassigns an
        // assignment that belongs to this basket.
        handler.unassignCostObject(targetID, costObjectAssignmentBO);

        // A successful removal returns 204 with no body.
        return getResponseBuilder().noContent().build();
    }

    @Override
    protected String getTargetID()
    {
        // The direct parent is the list resource, so the basket sits at the grandparent, which
        // must be a BasketResource for the cast to succeed.
        String basketID = ((BasketResource)getParent().getParent()).getCurrentBasketID();
        // A null current basket ID ends the request with 400 and the localization key
        // basket.basket_id_required.error.
        if (basketID ==  null)
        {
            throw new RestException().badRequest().message("Missing or wrong basketID.")
                            .localizationKey("basket.basket_id_required.error");
        }
        return basketID;
    }
}
