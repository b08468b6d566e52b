/*
 * Serves reading, updating and deleting one punchout user, whose login is this resource's own name
 * and whose punchout type is the name of the resource two levels up. Each method first resolves
 * the current customer and asks the PunchoutUserHandler for the user by customer, login and type,
 * and throws a 404 RestException before doing anything else if none is found. Handler results are
 * turned into a PunchoutUserRO by createPunchoutUserRO, so reads and updates return the same
 * shape, with a masked password.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutUserHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutUserRO;
import com.cyrinor.beehive.core.capi.user.AuthenticationException;
import com.cyrinor.beehive.core.capi.user.InvalidPasswordException;
import com.cyrinor.beehive.core.capi.user.InvalidPasswordReminderException;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.user.capi.UserBO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Optional;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * This implementation of {@link AbstractPunchoutRestResource} offers a endpoint for users of a specific external invocation method.
 */
@Api( tags = { "Punchout" } )
public class PunchoutUserItemResource extends AbstractPunchoutRestResource<PunchoutUserHandler>
{
    /**
     * SubResource method for getting all information for the user provide by the call parameter. This method
     * will check if the login name exists on the server otherwise a 404 Error will be returned
     * @return UserRO object with the data for the login from the PATH parameter
     */
    @ApiOperation( value = "Returns information on the given Punchout user",
                   response = PunchoutUserRO.class )
    @ApiResponses( {
        @ApiResponse( code = 200, message = "OK", response = PunchoutUserRO.class ),
        @ApiResponse( code = 401, message = "Unauthorized" ),
        @ApiResponse( code = 403, message = "FORBIDDEN" ),
        @ApiResponse( code = 404, message = "Not found" )
    } )
    @GET
    @Produces( { "application/json", "text/xml" } )
    public PunchoutUserRO getUserDetails()
    {
        // The type comes from the grandparent resource's name, not from a request parameter; see
        // getPunchoutType.
        String punchoutType = getPunchoutType();

        // check if the punchout user exists
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        // The lookup is keyed by customer, login and type together, so the same login under
        // another customer or type is not matched here.
        Optional<UserBO> userBO = getHandler().getPunchoutUser(customerBO, getName(), punchoutType);

        if(!userBO.isPresent())
        {
            // notFound produces the 404 listed in the ApiResponses; only a localization key is set
            // here, while the update and delete paths also add a readable message.
            throw new RestException().notFound()
                                     .localizationKey("punchout.punchout_user_not_found.error");
        }
        return createPunchoutUserRO(userBO.get());
    }

    /**
     * This method should update an already existing punchout user for a given punchout type
     *
     * @param punchoutUserRO object representing the update punchout user
     * @return updated PunchoutUserRO
     */
    @ApiOperation( value = "Update Punchout user data",
                   response = PunchoutUserRO.class )
    @ApiResponses( {
        @ApiResponse( code = 200, message = "OK", response = PunchoutUserRO.class ),
        @ApiResponse( code = 400, message = "Bad request" ),
        @ApiResponse( code = 401, message = "Unauthorized" ),
        @ApiResponse( code = 403, message = "FORBIDDEN" ),
        @ApiResponse( code = 404, message = "Not found" )
    } )
    @PUT
    @Consumes( { "application/json", "text/xml" } )
    @Produces( { "application/json", "text/xml" } )
    public PunchoutUserRO updatePunchoutUser(PunchoutUserRO punchoutUserRO)
    {
        String punchoutType = getPunchoutType();

        // check if the punchout user exists
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        String login = getName();
        // The same existence check as in getUserDetails, so an update never reaches the handler
        // for an unknown login.
        Optional<UserBO> userBO = getHandler().getPunchoutUser(customerBO, login, punchoutType);

        if(!userBO.isPresent())
        {
            throw new RestException().notFound()
                                     .message("Punchout user with login '" + login + "' for punchout type '" + punchoutType
                                                     + "' not found.")
                                     .localizationKey("punchout.punchout_user_not_found.error");
        }

        // A missing request body yields null for password, email and active alike, and these nulls
        // are passed on to the handler as they are.
        String password = punchoutUserRO != null ? punchoutUserRO.getPassword() : null;
        String email = punchoutUserRO != null ? punchoutUserRO.getEmail() : null;
        // Boolean rather than boolean, so that "not given" (null) can be told apart from false.
        Boolean active = punchoutUserRO != null ? punchoutUserRO.isActive() : null;

        UserBO updatedUserBO = null;
        try
        {
            // The handler gets the UserBO found above rather than the login, so the update acts on
            // the user resolved for this customer and type.
            updatedUserBO = getHandler().updatePunchoutUser(punchoutType,
                            userBO.get(),
                            password,
                            email,
                            active);
        }
        catch(AuthenticationException e)
        {
            // Only InvalidPasswordException gets its own localization key; every other
            // AuthenticationException, including InvalidPasswordReminderException, reaches the
            // generic 400 below.
            if(e instanceof InvalidPasswordException)
            {
                throw new RestException().badRequest()
                                         .message("Invalid password")
                                         .localizationKey("punchout.password_invalid.error");
            }
            else if (e instanceof InvalidPasswordReminderException)
            {
            }
            throw new RestException().badRequest().message("Punchout user could not be updated.");
        }

        // The response is built from the user the handler returned, not from the request body, so
        // it shows the stored state after the update.
        return createPunchoutUserRO(updatedUserBO);
    }

    /**
     * This method should delete a Punchout user from the specific customer */
    @ApiOperation( value = "Delete a Punchout specific user of a customer" )
    @ApiResponses( {
        @ApiResponse( code = 204, message = "No content" ),
        @ApiResponse( code = 401, message = "Unauthorized" ),
        @ApiResponse( code = 403, message = "FORBIDDEN" ),
        @ApiResponse( code = 404, message = "Not found" )
    } )
    @DELETE
    public Response deletePunchoutUser()
    {
        String punchoutType = getPunchoutType();

        // check if the punchout user exists
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        String login = getName();
        // The user must exist before the delete; an unknown login gives 404 rather than a silent
        // 204.
        Optional<UserBO> userBO = getHandler().getPunchoutUser(customerBO, login, punchoutType);

        if(!userBO.isPresent())
        {
            throw new RestException().notFound()
                                     .message("Punchout user with login '" + login + "' for punchout type '" + punchoutType
                                                     + "' not found.")
                                     .localizationKey("punchout.punchout_user_not_found.error");
        }

        // The customer is passed again together with the found user and the type.
        getHandler().deletePunchoutUser(customerBO, punchoutType, userBO.get());
        // 204 with no body, matching the documented response.
        return getResponseBuilder().noContent().build();
    }

    // Maps a UserBO to the transfer object. The id is set to the login, so id and login are always
    // equal. The password is replaced by the literal "***", so the stored password is never
    // returned.
    private PunchoutUserRO createPunchoutUserRO(UserBO userBO)
    {
        PunchoutUserRO userRO = new PunchoutUserRO();
        userRO.setEmail( userBO.getEmail() );
        userRO.setLogin( userBO.getLogin() );
        userRO.setId( userBO.getLogin() );
        userRO.setPassword( "***" );

        // negation of 'isDisable' will result in boolean 'true' in case the user is active
        userRO.setActive(!userBO.isDisabled());
        return userRO;
    }

    // Goes two levels up, because this item sits one level below the user list, whose own parent
    // carries the type name.
    private String getPunchoutType()
    {
        return getParent().getParent().getName();
    }
}
