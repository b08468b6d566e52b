/*
 * Serves a GET that lists every cost object assigned to a target such as a basket or order, as a
 * collection of links. Subclasses give the target through getTargetID. The injected
 * CostObjectAssignmentHandler supplies the assignments, and each one becomes a LinkRO whose URI is
 * this resource's path extended by the assignment's ID, so it points at the matching item
 * resource. The handler must be set before a request arrives, and getRequestSpecificCopy passes it
 * on to each per-request copy.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;

/**
 * Abstract RESTful Cost Object API Assignment resource.
 *
 */
@Api(tags = "Costobject")
public abstract class AbstractCostObjectAssignmentListResource extends AbstractRestCollectionResource
{
    /**
     * The handler handling the costobject assignments.
     */
    private CostObjectAssignmentHandler handler;


    /**
     * Returns the costobject assignments.
     *
     * @return the costobject assignment
     */
    @ApiOperation(value = "Get the cost objects assigned to this resource", response = ResourceCollectionRO.class,
                  notes = "ResourceCollectionRO contains elements of type LinkRO")
    @ApiResponses(value = {@ApiResponse(code = HttpServletResponse.SC_OK, message = "OK",
                                        response = ResourceCollectionRO.class),
                           @ApiResponse(code = HttpServletResponse.SC_UNAUTHORIZED, message = "Unauthorized"),
                           @ApiResponse(code = HttpServletResponse.SC_FORBIDDEN, message = "FORBIDDEN\n"
                                                        + " Requires authentication with user having assigned "
                                                        + "the following permissions:\n"
                                                        + " - View Cost Object (APP_B2B_VIEW_COSTOBJECT)")})
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_XML})
    public ResourceCollectionRO<LinkRO> getCostObjectAssignments()
    {
        // getTargetID is called first and may throw for a subclass that cannot resolve its target,
        // so no collection is built in that case.
        Collection<CostObjectAssignmentBO> costObjectAssignmentBOs = handler.getCostObjectAssignmentBOs(getTargetID());

        // The collection is named after this resource; if the handler returns an empty collection,
        // this empty named collection is what the client gets.
        ResourceCollectionRO<LinkRO> links = new ResourceCollectionRO<>(getName());

        // Each link uses the cost object name as its title and appends the assignment ID, not the
        // cost object name, to getPath(), so following the link reaches the item resource that
        // looks assignments up by ID.
        costObjectAssignmentBOs
                        .stream()
                        .map(costObjectAssignmentBO -> new LinkRO(costObjectAssignmentBO.getCostObjectName(), RestUtils
                                        .addToURI(getPath(), costObjectAssignmentBO.getID())))
                        .forEach(link -> links.addElement(link));

        // Links keep the iteration order of the handler's collection.
        return links;
    }

    /**
     * Gets the costobject assignment handler.
     *
     * @return the costobject assignment handler
     */
    public CostObjectAssignmentHandler getHandler()
    {
        // Subclasses such as the basket list resource use this getter to assign cost objects
        // through the same handler.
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
        // Must be called before use; getCostObjectAssignments dereferences the handler without a
        // null check.
        this.handler = handler;
    }

    /**
     * The copy from the superclass receives this instance's handler, so the per-request copy can
     * serve the listing with the same handler.
     */
    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        AbstractCostObjectAssignmentListResource resource = (AbstractCostObjectAssignmentListResource)super.getRequestSpecificCopy(rc);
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
