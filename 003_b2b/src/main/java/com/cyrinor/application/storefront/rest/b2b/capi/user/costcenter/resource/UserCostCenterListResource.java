/*
 * Serves a GET request listing every cost center the handler returns for the current business
 * user, each as a link entry. Unlike the single-item resource, it needs only the current user and
 * that user's cost center extension, not the customer. For each cost center, addCostCenterLink
 * asks the handler for the user's roles. It then appends a UserCostCenterLinkRO whose id is the
 * cost center name, whose name is its display name, and whose link is built from this resource's
 * path and the cost center name.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.handler.UserCostCenterHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resourceobject.UserCostCenterLinkRO;
import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resourceobject.UserCostCenterLinkROCollection;
import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.user.UserBOCostCenterExtension;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Resource implementation for the list of cost centers of a user
 */
@Api(tags = "Costcenter")
public class UserCostCenterListResource extends AbstractCustomerRestCollectionResource<UserCostCenterHandler>
{
    /**
     * Return user cost center details
     * Responds to GET request on the resource URL
     *
     * @return user cost center information as {@link UserCostCenterLinkROCollection}
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    @ApiOperation(value = "Get business users list of cost centers", notes = "Returns a list of cost centers of the given user of a business customer",
        response = UserCostCenterLinkROCollection.class)
    @ApiResponses(value = {
        @ApiResponse(code = 200,
            message = "OK",
            response = UserCostCenterLinkROCollection.class),
        @ApiResponse(code = 401,
            message = "Unauthorized"),
        @ApiResponse(code = 404,
            message = "Not found\n" + " if the user is not found or does not support cost centers")
    })

    public UserCostCenterLinkROCollection getCostCenters()
    {

        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();

        // A missing user or a missing extension both end in a not-found RestException before the
        // handler is ever called.
        if (userBO == null)
        {
            throw new RestException().notFound().message("User not found.");
        }

        UserBOCostCenterExtension userCostCenterExtension = userBO.getExtension(UserBOCostCenterExtension.class);

        if (userCostCenterExtension == null)
        {
            throw new RestException().notFound().message("This user does not support cost centers.");
        }
        // An empty result is not an error. The loop below adds nothing, and an empty collection is
        // returned.
        Collection<CostCenterBO> costCenterBOs = getHandler().getCostCenterBOs(userCostCenterExtension);

        UserCostCenterLinkROCollection costCenterLinks = new UserCostCenterLinkROCollection();
        // Elements are appended in the iteration order of the handler's collection, with one roles
        // lookup per cost center. For example, three cost centers cost three extra handler calls.
        costCenterBOs.forEach(costCenterBO -> addCostCenterLink(costCenterBO, userBO, costCenterLinks));

        return costCenterLinks;
    }

    /**
     * Adds a link with the user's roles for the given cost center to the result list
     *
     * @param costCenterBO cost center
     * @param userBO user
     * @param costCenterLinks list for the result
     */
    public void addCostCenterLink(CostCenterBO costCenterBO, UserBO userBO,
        ResourceCollectionRO<UserCostCenterLinkRO> costCenterLinks)
    {
        Collection<String> roles = getHandler().getUserCostCenterRoles(costCenterBO, userBO);
        // The cost center name is used three times: as the first LinkRO argument, in building the
        // link URI, and as the id field below. The display name goes only into the name field.
        LinkRO linkRO = new LinkRO(costCenterBO.getName(), RestUtils.addToURI(getPath(), costCenterBO.getName()));
        UserCostCenterLinkRO userCostCenterLinkRO = new UserCostCenterLinkRO(costCenterBO.getName(),
            costCenterBO.getDisplayName(), roles, linkRO);

        // The result goes into the collection passed in rather than being returned. This lets this
        // public method fill any ResourceCollectionRO of link objects.
        costCenterLinks.addElement(userCostCenterLinkRO);
    }
}
