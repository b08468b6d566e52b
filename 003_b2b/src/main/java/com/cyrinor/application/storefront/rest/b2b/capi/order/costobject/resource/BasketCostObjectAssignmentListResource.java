/*
 * Adds POST to the basket's cost object assignment list and anchors its paths and target on the
 * parent BasketResource. A request is first checked by a CostObjectAssignmentROValidator, which
 * receives the RO and a deferred lookup of an existing assignment for the same RO. Only then does
 * the handler assign the cost object, and the response is a 201 carrying a link to the new
 * assignment. getPath and getTargetID both read the current basket ID from the parent, so a
 * missing basket ID makes either one answer 400. The validator and handler must both be set and
 * are copied into every per-request instance.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectAssignmentRO;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.sellside.rest.common.capi.resource.basket.BasketResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Concrete sub resource for all cost objects assigned to a specific basket.
 *
 */
@Api(tags = {"Costobject", "Basket"})
public class BasketCostObjectAssignmentListResource extends AbstractCostObjectAssignmentListResource
{
    /**
     * The CostObjectAssignmentROValidator.
     */
    private CostObjectAssignmentROValidator validator;


    /**
     * Assigns a cost object to a basket.
     *
     * @param costObjectAssignmentRO
     *    cost object resource object
     *
     * @return the response
     */
    @ApiOperation("Assigns a cost object to the basket")
    @ApiResponses(value = {@ApiResponse(code = HttpServletResponse.SC_CREATED, message = "Created"),
                           @ApiResponse(code = HttpServletResponse.SC_UNAUTHORIZED, message = "Unauthorized"),
                           @ApiResponse(code = HttpServletResponse.SC_NOT_FOUND, message = "Not found"),
                           @ApiResponse(code = HttpServletResponse.SC_FORBIDDEN, message = "FORBIDDEN\n"
                                                        + " Requires authentication with user having assigned"
                                                        + " the following permissions:\n"
                                                        + " - Assign Cost Object To Basket (APP_B2B_ASSIGN_COSTOBJECT_TO_BASKET)"),
                           @ApiResponse(code = HttpServletResponse.SC_BAD_REQUEST, message = "Bad request\n possible"
                                                         + " values for header error-key:\n"
                                                         + " - basket.cost_object.missing_body.error\n"
                                                         + " - basket.cost_object.missing_attributes.error\n"
                                                         + " - basket.cost_object.invalid_attributes.error\n"
                                                         + " - basket.cost_object.already_set.error")})
    @POST
    @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public Response createCostObjectAssignment(CostObjectAssignmentRO costObjectAssignmentRO)
    {
        // The lookup is passed as a Supplier, so the handler is only queried if the validator asks
        // for it; any rejection, such as an already existing assignment, must surface from
        // validateCreation before anything is assigned.
        getValidator().validateCreation(costObjectAssignmentRO, () -> getHandler().getCostObjectAssignmentBOByRO(getTargetID(), costObjectAssignmentRO));

        // getTargetID is called again here instead of reusing a value, since the supplier above
        // may never have run.
        String targetID = getTargetID();
        // The handler creates the assignment from the RO and returns the new BO, whose ID is
        // needed for the link.
        CostObjectAssignmentBO costObjectAssignmentBO = getHandler().assignCostObject(targetID, costObjectAssignmentRO);
        // The link title is the cost object name from the request, and its URI appends the new
        // assignment ID to this resource's path, the same shape the listing uses.
        LinkRO link = new LinkRO(costObjectAssignmentRO.getName(), RestUtils.addToURI(getPath(), costObjectAssignmentBO.getID()));

        // created(link) builds a 201 response carrying the link to the new assignment.
        return getResponseBuilder().created(link).build();
    }

    // The path is built from the basket collection's path, the current basket ID and this
    // resource's name, so links carry the concrete basket ID. For example, parent path baskets,
    // basket b1 and name costobjects are joined in that order.
    @Override
    public String getPath()
    {
        // With no parent there is no basket to resolve, so only the resource name is returned.
        if (getParent() != null)
        {
            String basketsPath = getParent().getPath();
            // getTargetID can throw 400 here, so building any link for this resource needs a
            // current basket ID.
            String basketPath = RestUtils.addToURI(basketsPath, getTargetID());
            return RestUtils.addToURI(basketPath, getName());
        }
        return getName();
    }

    /**
     * Gets the CostObjectAssignmentROValidator.
     *
     * @return the CostObjectAssignmentROValidator
     */
    public CostObjectAssignmentROValidator getValidator()
    {
        // Read inside createCostObjectAssignment; it must be set before a POST arrives, as the
        // result is used without a null check.
        return validator;
    }

    /**
     * Sets the CostObjectAssignmentROValidator.
     *
     * @param validator
     *            the new CostObjectAssignmentROValidator
     */
    public void setValidator(CostObjectAssignmentROValidator validator)
    {
        // Set before use; the field is carried into per-request copies by getRequestSpecificCopy.
        this.validator = validator;
    }

    // The abstract parent's copy already carries the handler; this adds the validator, without
    // which the copy could not run the check that starts each POST.
    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        BasketCostObjectAssignmentListResource resource = (BasketCostObjectAssignmentListResource)super.getRequestSpecificCopy(rc);
        resource.setValidator(this.validator);
        return resource;
    }

    @Override
    protected String getTargetID()
    {
        // Unlike the item resource, this list hangs directly under the BasketResource, so the
        // basket ID comes from the parent itself.
        String basketID = ((BasketResource)getParent()).getCurrentBasketID();
        // A null basket ID answers 400 with the same message and localization key as the item
        // resource.
        if (basketID == null)
        {
            throw new RestException().badRequest().message("Missing or wrong basketID.")
                            .localizationKey("basket.basket_id_required.error");
        }
        return basketID;
    }
}
