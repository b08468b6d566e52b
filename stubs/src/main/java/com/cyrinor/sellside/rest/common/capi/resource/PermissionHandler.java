/* Stand-in for the commerce platform's storefront permission handler (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;

/**
 * Decides whether a user administrates a customer's account (the host asks it before listing the
 * customer's users).
 */
public interface PermissionHandler
{
    boolean isUserAdmininistrator(CustomerBO customerBO, UserBO userBO);
}
