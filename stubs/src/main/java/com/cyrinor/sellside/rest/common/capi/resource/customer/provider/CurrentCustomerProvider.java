/* Stand-in for the commerce platform's current customer provider (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.customer.provider;

import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;

/**
 * The customer user logged in with the current storefront request, and that user's customer.
 */
public class CurrentCustomerProvider
{
    /**
     * Request object under which the storefront login leaves the current user.
     */
    public static final String CURRENT_USER_BO = "CurrentUserBO";

    /**
     * @return the current user's customer, or null without a logged-in customer user
     */
    public CustomerBO getCurrentCustomerBO()
    {
        UserBO userBO = getCurrentUserBO();
        return userBO == null ? null : userBO.getCustomerBO();
    }

    /**
     * @return the customer user of the current request, or null
     */
    public UserBO getCurrentUserBO()
    {
        Request request = Request.getCurrent();
        return request == null ? null : (UserBO)request.getObject(CURRENT_USER_BO);
    }
}
