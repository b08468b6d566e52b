package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource;

import com.google.inject.Inject;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.b2b.role.capi.user.UserBORoleExtension;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.capi.UserBORepository;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestResource;

import javax.ws.rs.core.Response;

/**
 * Abstract super class for Punchout rest resources.
 */
public abstract class AbstractPunchoutRestResource<T> extends AbstractCustomerRestResource<T>
{
    @Inject
    protected CurrentApplicationBOProvider applicationBOProvider;

    /** The permission for viewing punchout configurations. */
    public static final String PERMISSION_VIEW_PUNCHOUT = "APP_B2B_VIEW_PUNCHOUT";

    /** The permission manage punchout configurations. */
    public static final String PERMISSION_MANAGE_PUNCHOUT = "APP_B2B_MANAGE_PUNCHOUT";

    @Inject
    protected PunchoutConfigurationService punchoutConfigurationService;

    /**
     * The repository is fetched by name from the application of the current request on every call,
     * so it always matches that application.
     */
    protected UserBORepository getUserBORepository()
    {
        return (UserBORepository)applicationBOProvider.get().getRepository("UserBORepository");
    }

    protected UserBO getCurrentUserBO()
    {
        // Needs a current request with a session on this thread; the session user is then resolved
        // to its UserBO.
        User currentUser = Request.getCurrent().getSession().getUser();

        return getUserBORepository().getUserBOByID(currentUser.getID());
    }

    /**
     * Check if a customer is allowed to view punchout configurations
     * <p>
     * A customer has this permission if the root role has the permission
     * {@link AbstractPunchoutRestResource#PERMISSION_VIEW_PUNCHOUT} or the role for one of the available
     * punchout types or has the manage punchout permission.
     *
     * @param currentUserBO the current {@link UserBO}.
     * @throws RestException if the customer does not have the permission.
     */
    @Deprecated
    protected void checkPunchoutViewPermission(UserBO currentUserBO)
    {
        if (!hasPunchoutViewPermission(currentUserBO))
        {
            // Answers 403 with a localization key so the client can show a translated message.
            throw new RestException(Response.Status.FORBIDDEN.getStatusCode())
                            .message("Missing permission to view Punchout information.")
                            .localizationKey("punchoutrequest.no_view_permission");
        }
    }

    /**
     * Check if a customer is allowed to manage punchout configurations
     * <p>
     * A customer has this permission if the root role has the permission
     * {@link AbstractPunchoutRestResource#PERMISSION_MANAGE_PUNCHOUT}
     *
     * @param currentUserBO the current {@link UserBO}.
     * @throws RestException if the customer does not have the permission.
     */
    @Deprecated
    protected void checkPunchoutManagePermission(UserBO currentUserBO)
    {
        if (!hasPunchoutManagePermission(currentUserBO))
        {
            throw new RestException(Response.Status.FORBIDDEN.getStatusCode())
                            .message("Missing permission to view Punchout information.")
                            .localizationKey("punchoutrequest.no_view_permission");
        }
    }

    /**
     * Check if a customer is allowed to manage punchout configurations
     * <p>
     * A customer has this permission if the root role has the permission
     * {@link AbstractPunchoutRestResource#PERMISSION_MANAGE_PUNCHOUT}
     *
     * @param userBO the current {@link UserBO}.
     * @return {@code true} if the customer has the permission; {@code false} otherwise.
     */
    @Deprecated
    protected boolean hasPunchoutManagePermission(UserBO userBO)
    {
        // The cast expects every UserBO to provide the role extension under this name.
        UserBORoleExtension roleExt = userBO.getExtension("UserBORoleExtension");
        return roleExt.hasPermission(PERMISSION_MANAGE_PUNCHOUT);
    }

    /**
     * Check if a customer is allowed to view punchout configurations
     * <p>
     * A customer has this permission if the root role has the permission
     * {@link AbstractPunchoutRestResource#PERMISSION_VIEW_PUNCHOUT} or the role for one of the available
     * punchout types or has the manage punchout permission.
     *
     * @param userBO the current {@link UserBO}.
     * @return {@code true} if the customer has the permission; {@code false} otherwise.
     */
    @Deprecated
    protected boolean hasPunchoutViewPermission(UserBO userBO)
    {
        UserBORoleExtension roleExt = userBO.getExtension("UserBORoleExtension");

        // Manage permission implies view permission, so it is checked first and short-circuits the
        // rest.
        if (hasPunchoutManagePermission(userBO))
        {
            return true;
        }
        if (roleExt.hasPermission(PERMISSION_VIEW_PUNCHOUT))
        {
            return true;
        }
        // Holding the punchout user role of any available standard also grants view access, even
        // without either permission. With no available standards only the two permissions decide.
        for (String punchoutType : punchoutConfigurationService.getAvailableStandards())
        {
            for (String roleId : punchoutConfigurationService.getPunchoutUserRolesByType(punchoutType))
            {
                if (roleExt.hasRole(roleId))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
