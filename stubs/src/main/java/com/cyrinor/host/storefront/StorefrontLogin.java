/* Part of the host that stands in for the commerce platform (not the platform's code): HTTP Basic login of customer users. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.CommerceData;

public final class StorefrontLogin
{
    private StorefrontLogin()
    {
    }

    /**
     * Checks the login of a customer user.
     *
     * @return the enabled customer user with this login and password, or null
     */
    public static UserBO login(String login, String password)
    {
        UserBO userBO = CommerceData.userByLogin(login);
        if (userBO == null || userBO.getCustomerBO() == null || !userBO.checkPassword(password))
        {
            return null;
        }
        return userBO;
    }
}
