/*
 * Serves a GET for one cost object assignment, found by its ID under a target such as a basket or
 * order. getTargetID, supplied by each subclass, names the target, and getName() gives the
 * assignment ID. Both go to the injected CostObjectAssignmentHandler, and the result becomes a
 * CostObjectAssignmentRO. The handler must be set before a request arrives, and
 * getRequestSpecificCopy carries it over to each per-request copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectAssignmentRO;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Optional;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;

/**
 * Abstract RESTful Cost Object Assignment API resource.
 *
 */
@Api(tags = "Costobject")
public abstract class AbstractCostObjectAssignmentItemResource extends AbstractRestResource
{
    /**
     * The handler handling the cost object assignment.
     */
    private CostObjectAssignmentHandler handler;

    /**
     * Returns the specified costobject assignment.
     *
     * @return the costobject assignment
     */
    @ApiOperation(value = "Get a specific cost object assigned to this resource", response = CostObjectAssignmentRO.class)
    @ApiResponses(value = {@ApiResponse(code = HttpServletResponse.SC_OK, message = "OK",
                                        response = CostObjectAssignmentRO.class),
                           @ApiResponse(code = HttpServletResponse.SC_UNAUTHORIZED, message = "Unauthorized"),
                           @ApiResponse(code = HttpServletResponse.SC_NOT_FOUND, message = "Not found"),
                           @ApiResponse(code = HttpServletResponse.SC_FORBIDDEN, message = "FORBIDDEN\n"
                                                        + " Requires authentication with user having assigned"
                                                        + " the following permissions:\n"
                                                        + " - View Cost Object (APP_B2B_VIEW_COSTOBJECT)")})
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public CostObjectAssignmentRO getCostObjectAssignment()
    {
        // The target is resolved first; a subclass may throw here (the basket variant answers 400)
        // before any lookup happens.
        String targetID = getTargetID();
        // This resource's own name serves as the assignment ID, so the last path segment is what
        // the handler searches for.
        String costObjectAssignmentID =  getName();

        // The handler answers with an Optional rather than null, so a missing assignment is
        // handled below without a null check.
        Optional<CostObjectAssignmentBO> costObjectAssignmentBOOptional = handler
                        .getCostObjectAssignmentBOByID(targetID, costObjectAssignmentID);
        // Only the cost object name and type name are copied into the RO; an empty Optional
        // becomes a RestException with notFound, matching the 404 declared above.
        return costObjectAssignmentBOOptional
                        .map(costObjectAssignmentBO -> new CostObjectAssignmentRO(costObjectAssignmentBO.getCostObjectName(),
                                        costObjectAssignmentBO.getCostObjectTypeName()))
                        .orElseThrow(() -> new RestException().notFound());
    }

    /**
     * Gets the costobject assignment handler.
     *
     * @return the costobject assignment handler
     */
    public CostObjectAssignmentHandler getHandler()
    {
        // Subclasses such as the basket item resource use this getter to reach the same handler
        // for their own operations.
        return handler;
    }

    /**
     * Sets the costobject assignment handler.
     *
     * @param handler
     *            the new costobject assignment handler
     */
    public void setHandler(CostObjectAssignmentHandler handler)
    {
        // Must be called before the resource serves a request; getCostObjectAssignment
        // dereferences the handler without a null check.
        this.handler = handler;
    }

    /**
     * The copy built by the superclass is given this instance's handler, so every per-request copy
     * works with the same handler whatever the superclass copies.
     */
    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        AbstractCostObjectAssignmentItemResource resource = (AbstractCostObjectAssignmentItemResource)super.getRequestSpecificCopy(rc);
        resource.setHandler(this.handler);
        return resource;
    }

    /**
     * Returns the ID of the target (i.e. basket, order) to which this resource belongs.
     * 
     * @return target ID
     */
    protected abstract String getTargetID();
}
