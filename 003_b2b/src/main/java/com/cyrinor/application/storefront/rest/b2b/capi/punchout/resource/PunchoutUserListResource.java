/*
 * Backs the collection of punchout users for the current customer under the punchout type named by
 * the parent resource. POST checks that login and password are not blank, defaults the email to
 * that of the user making the request, has the handler create the user, and maps handler
 * exceptions to 409 or 400 responses. On success it answers 201 with a link made from this
 * collection's path and the new login. GET returns a collection of such links, one per user, but
 * only when the type is "oci"; any other type gives 404.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutUserHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutUserRO;
import com.cyrinor.beehive.core.capi.common.CreateException;
import com.cyrinor.beehive.core.capi.user.AuthenticationException;
import com.cyrinor.beehive.core.capi.user.InvalidLoginException;
import com.cyrinor.beehive.core.capi.user.InvalidPasswordException;
import com.cyrinor.beehive.core.capi.user.InvalidPasswordReminderException;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.component.user.capi.LoginNotUniqueException;
import com.cyrinor.component.user.capi.UserBO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;
import java.util.Collections;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * This implementation of {@link AbstractPunchoutRestCollectionResource} offers a
 * parent endpoint for all invocation methods users.
 */
@Api( tags = { "Punchout" } )
public class PunchoutUserListResource extends AbstractPunchoutRestCollectionResource<PunchoutUserHandler>
{
    /**
     * Name of the resource collection
     */
    private static final String PUNCHOUT_USERS = "Punchout Users";

    /**
     * The only supported punchout type
     */
    private static final String PUNCHOUT_TYPE = "oci";

    /**
     * This method allows creating a new punchout user.
     *
     * @return response with a link to the created punchout user
     */
    @ApiOperation( value = "Create a Punchout user",
                   response = LinkRO.class )
    @ApiResponses( {
        @ApiResponse( code = 201, message = "Created", response = LinkRO.class ),
        @ApiResponse( code = 400, message = "Bad request" ),
        @ApiResponse( code = 401, message = "Unauthorized" ),
        @ApiResponse( code = 403, message = "FORBIDDEN" ),
        @ApiResponse( code = 409, message = "Conflict (if punchout user already exists)\n"
                + " possible values for header 'error-key':\n"
                + " - punchout.login_already_exists.error" )
    } )
    @POST
    @Consumes( { "application/json", "text/xml" } )
    @Produces( { "application/json", "text/xml" } )
    public Response createPunchoutUser(PunchoutUserRO punchoutUserRO)
    {
        // Only one level up here, while the item resource goes two levels up to reach the same
        // type name.
        String punchoutType = getPunchoutType();

        // check the parameters to create the new punchout user
        String login = punchoutUserRO != null ? punchoutUserRO.getLogin() : null;
        // Blank counts as missing: a login of "   " trims to length 0 and gives 400 with "login"
        // in missingAttributes. A login that is not blank is passed on untrimmed.
        if((login == null) || (login.trim().length() == 0))
        {
            throw new RestException().badRequest()
                                     .message("Login name required")
                                     .missingAttributes(new String[] { "login" })
                                     .localizationKey("punchout.login_required.error");
        }

        String password = punchoutUserRO != null ? punchoutUserRO.getPassword() : null;
        // Same rule for the password, e.g. "  " is rejected; a password that is not blank is sent
        // to the handler as typed.
        if((password == null) || (password.trim().length() == 0))
        {
            throw new RestException().badRequest()
                                     .message("Password required")
                                     .missingAttributes(new String[] { "password" })
                                     .localizationKey("punchout.password_required.error");
        }

        String email = null;
        // punchoutUserRO cannot be null here, since a null body leaves login null and has already
        // thrown above. Without an email in the request, the creating user's own email is used.
        if(punchoutUserRO.getEmail() != null)
        {
            email = punchoutUserRO.getEmail();
        }
        else
        {
            // take the email address of the user who is creating the punchout user
            email = getCurrentUserBO().getEmail();
        }

        UserBO userBO = null;
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();

        try
        {
            userBO = getHandler().createPunchoutUser(customerBO,
                            punchoutType,
                            login,
                            password,
                            email);
        }
        catch (CreateException exception)
        {

            // LoginNotUniqueException is the one CreateException mapped to 409, using the error
            // key documented in the ApiResponses; any other create failure becomes a plain 400.
            if(exception instanceof LoginNotUniqueException)
            {
                throw new RestException().conflict()
                                         .message("Login name already taken.")
                                         .localizationKey("punchout.login_already_exists.error");
            }
            throw new RestException().badRequest().message("Punchout user could not be created.");
        }
        catch(AuthenticationException e)
        {
            // Login and password rejections each get their own 400 and localization key; other
            // AuthenticationException types, including InvalidPasswordReminderException, fall
            // through to the generic 400.
            if(e instanceof InvalidLoginException)
            {
                throw new RestException().badRequest()
                                         .message("Invalid login.")
                                         .localizationKey("punchout.login_invalid.error");
            }
            else if(e instanceof InvalidPasswordException)
            {
                throw new RestException().badRequest()
                                         .message("Invalid password")
                                         .localizationKey("punchout.password_invalid.error");
            }
            else if (e instanceof InvalidPasswordReminderException)
            {
            }
            throw new RestException().badRequest().message("Punchout user could not be created.");
        }

        // The link uses the login of the user the handler returned, joined to this collection's
        // path, so it addresses the matching item resource.
        LinkRO link = new LinkRO(userBO.getLogin(), RestUtils.addToURI(getPath(),
                        userBO.getLogin()));

        // created(link) gives the 201 that the ApiResponses document.
        return getResponseBuilder().created(link).build();
    }

    /**
     * This method delivers a list of Puchout user entries.
     */
    @ApiOperation( value = "Get punchout users",
                   notes = "response ResourceCollectionRO contains objects of type LinkRO",
                   response = ResourceCollectionRO.class )
    @ApiResponses( {
        @ApiResponse( code = 200, message = "OK", response = ResourceCollectionRO.class ),
        @ApiResponse( code = 401, message = "Unauthorized" ),
        @ApiResponse( code = 403, message = "FORBIDDEN" ),
        @ApiResponse( code = 404, message = "Not found" )
    } )
    @GET
    @Produces( { "application/json", "text/xml" } )
    public Response getPunchoutUsers()
    {
        String punchoutType = getPunchoutType();

        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        Collection<UserBO> userBOs = Collections.emptyList();

        // only the OCI punchout type is supported
        if (punchoutType.equals(PUNCHOUT_TYPE))
        {
            // get the punchout user list from the getHandler
            userBOs = getHandler().getPunchoutUsers(customerBO, punchoutType);

            // user links collection
            ResourceCollectionRO<LinkRO> userLinksCollection = new ResourceCollectionRO<LinkRO>();

            // Links are built from the request path, so each one points one level below this
            // collection; the item resource reads that segment as its login.
            String path = uriInfo.getPath();
            for (UserBO userBO : userBOs)
            {
                String userLogin = userBO.getLogin();
                LinkRO link = new LinkRO( userLogin, RestUtils.addToURI(path, userLogin));

                userLinksCollection.addElement(link);
            }
            // The collection is created without a name, so the name is set here before the
            // response is built.
            userLinksCollection.setName(PUNCHOUT_USERS);

            return getResponseBuilder().entity(userLinksCollection).build();
        }
        else
        {
            // An unsupported type gives 404 with the type_unknown key, not an empty list.
            throw new RestException().notFound()
                                     .message("The punchout type '" + punchoutType + "' was not found.")
                                     .localizationKey("punchout.type_unknown.error");
        }
    }

    // The parent's name is the punchout type that the create and list calls are scoped to.
    private String getPunchoutType()
    {
        return getParent().getName();
    }

}
