/* Stand-in for the commerce platform's group customer extension (not the platform's code). */
package com.cyrinor.component.customer.internal;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.customer.capi.CustomerBOGroupCustomerExtension;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.internal.UserBORepositoryImpl;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * The "GroupCustomer" extension of a group customer: the repository of the customer's users.
 */
public class CustomerBOGroupCustomerExtensionImpl extends UserBORepositoryImpl
                implements CustomerBOGroupCustomerExtension<CustomerBO>
{
    private final CustomerBO customerBO;

    public CustomerBOGroupCustomerExtensionImpl(CustomerBO customerBO)
    {
        super(customerBO);
        this.customerBO = customerBO;
    }

    @Override
    public Collection<UserBO> getEnabledUserBOs()
    {
        return customerBO.getUserBOs().stream().filter(user -> !user.isDisabled()).collect(Collectors.toList());
    }
}
