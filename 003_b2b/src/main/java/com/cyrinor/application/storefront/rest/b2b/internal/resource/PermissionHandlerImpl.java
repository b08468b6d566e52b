/*
 * Treats a user as administrator only when the user has a role extension holding the
 * APP_B2B_ACCOUNT_OWNER role; the customer argument is not used.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.resource;

import com.cyrinor.component.b2b.role.capi.user.UserBORoleExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.PermissionHandler;

public class PermissionHandlerImpl implements PermissionHandler
{
    
    @Override
    public boolean isUserAdmininistrator(CustomerBO customerBO, UserBO userBO)
    {
        UserBORoleExtension userBORoleExtension = userBO.getExtension("UserBORoleExtension");
        // A user with no role extension is not an administrator.
        return (userBORoleExtension != null) && userBORoleExtension.hasRole("APP_B2B_ACCOUNT_OWNER");
    }
}
