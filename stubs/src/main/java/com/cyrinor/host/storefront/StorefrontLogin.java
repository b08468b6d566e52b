/* Part of the host that stands in for the commerce platform (not the platform's code): HTTP Basic login of customer users. */
package com.cyrinor.host.storefront;

import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.CommerceData;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

public final class StorefrontLogin
{
    private StorefrontLogin()
    {
    }

    /**
     * Logs in an enabled customer user: the user becomes the current request's user (and its customer
     * the current customer) for {@link CurrentCustomerProvider}.
     *
     * @return the user with this login and password, or null
     */
    public static UserBO login(String login, String password)
    {
        UserBO userBO = CommerceData.userByLogin(login);
        if (userBO == null || userBO.getCustomerBO() == null || !userBO.checkPassword(password))
        {
            return null;
        }
        Request request = Request.getCurrent();
        if (request != null)
        {
            request.putObject(CurrentCustomerProvider.CURRENT_USER_BO, userBO);
        }
        return userBO;
    }
}
