/* Stand-in for the commerce platform's group customer extension of a customer (not the platform's code). */
package com.cyrinor.component.customer.capi;

import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.capi.UserBORepository;

import java.util.Collection;

/**
 * Hung on a group customer (a customer with users of its own) as its "GroupCustomer" extension: the
 * repository of that customer's users.
 *
 * @param <T>
 *            the type of the customer
 */
public interface CustomerBOGroupCustomerExtension<T extends CustomerBO> extends UserBORepository
{
    /**
     * The customer's users that are not disabled, in the order they were added to the customer.
     */
    Collection<UserBO> getEnabledUserBOs();
}
