/*
 * Serves a GET request for one cost center of the current business user. It reads the current
 * customer and user from the customer provider and requires both to exist and to carry cost center
 * extensions. It then asks the handler for the user's cost center whose name matches this
 * resource's name. A match is turned into a UserCostCenterRO by convertToRO, which calls the
 * handler a second time for the user's roles on that cost center. Each failure along the way ends
 * in a not-found RestException with its own message.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.handler.UserCostCenterHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resourceobject.UserCostCenterRO;
import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.CustomerBOCostCenterExtension;
import com.cyrinor.component.costcenter.capi.user.UserBOCostCenterExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;
import java.util.Optional;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Resource implementation for a single cost center of a user
 */
@Api(tags = "Costcenter")
public class UserCostCenterItemResource extends AbstractCustomerRestResource<UserCostCenterHandler>
{
    /**
     * Return a single user cost center details
     * Responds to GET request on the resource URL
     *
     * @return user cost center information as {@link UserCostCenterRO}
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    @ApiOperation(value = "Get business user cost center details",
        notes = "Returns the details of a specified cost center of a business user",
        response = UserCostCenterRO.class)
    @ApiResponses(value = {
        @ApiResponse(code = 200,
            message = "OK",
            response = UserCostCenterRO.class),
        @ApiResponse(code = 401,
            message = "Unauthorized"),
        @ApiResponse(code = 404,
            message = "Not found\n"
                + " possible reasons:\n"
                + " - if the user is not found or does not support cost centers;\n"
                + " - if cost center with that id does not exist within the customer;\n"
                + " - if cost center with that id exists within the customer but this user is not assigned "
                + "to it (as buyer or approver).")
    })
    public UserCostCenterRO getUserCostCenter()
    {
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        UserBO userBO = getCurrentCustomerProvider().getCurrentUserBO();

        // A missing customer gets the same "User not found." message as a missing user, so the
        // client cannot tell the two cases apart.
        if (customerBO == null || userBO == null)
        {
            throw new RestException().notFound().message("User not found.");
        }

        // The customer extension is only checked for presence here; the lookup itself goes through
        // the user extension alone.
        CustomerBOCostCenterExtension customerCostCenterExtension = customerBO.getExtension(
            CustomerBOCostCenterExtension.class);
        UserBOCostCenterExtension userCostCenterExtension = userBO.getExtension(UserBOCostCenterExtension.class);

        if (customerCostCenterExtension == null || userCostCenterExtension == null)
        {
            throw new RestException().notFound().message("This user does not support cost centers.");
        }

        // The lookup key is the value of getName() from the base resource. It is matched against
        // the cost centers reached through the user's extension.
        Optional<CostCenterBO> costCenterBOOptional = getHandler()
                .getCostCenterBOByName(userCostCenterExtension, getName());

        // Only a present cost center reaches convertToRO. An empty Optional throws the not-found
        // exception instead, so the roles lookup is never made for it.
        return costCenterBOOptional
                .map(costCenterBO -> convertToRO(costCenterBO, userBO))
                .orElseThrow(() -> new RestException().notFound().message("Cost center not found for this user."));
    }

    /**
     * Convert a business object to a corresponding resource object
     *
     * @param costCenterBO CostCenterBO
     * @param userBO UserBO
     * @return UserCostCenterRO
     */
    private UserCostCenterRO convertToRO(CostCenterBO costCenterBO, UserBO userBO)
    {
        // Roles are fetched for this cost center and user and passed through unchanged. The
        // response shows whatever collection the handler returns, including an empty one.
        Collection<String> roles = getHandler().getUserCostCenterRoles(costCenterBO, userBO);
        return new UserCostCenterRO(costCenterBO.getName(), costCenterBO.getDisplayName(), roles);
    }
}
