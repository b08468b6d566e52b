/*
 * Gives a newly created customer's first enabled user the role IDs that the customer's security
 * extension lists as implicitly assigned to admins. The group customer extension supplies the
 * user, the security extension supplies the roles, and the user's role extension receives them. If
 * either customer extension is absent, it only logs a warning.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.customer.handler;

import com.cyrinor.beehive.core.capi.log.Logger;
import com.cyrinor.component.b2b.role.capi.customer.CustomerBOSecurityExtension;
import com.cyrinor.component.b2b.role.capi.user.UserBORoleExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.customer.capi.CustomerBOGroupCustomerExtension;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.smb.capi.resource.customer.CustomerCreatedHandler;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Implementation for customer creation listener to assign the role of the admin user(s) based on
 * the configured implicit assigned roles
 */
public class CustomerCreatedAssignImplicitRolesHandlerImpl implements CustomerCreatedHandler {

    /*  package */ static final String NO_USER_ROLE_EXTENSION = "User BO role extension is null";


    @Override
    public void customerCreated(CustomerBO customer)
    {
        CustomerBOGroupCustomerExtension<CustomerBO> groupCustomerExtension = customer.getExtension("GroupCustomer");
        CustomerBOSecurityExtension customerBOSecurityExtension = customer.getExtension(CustomerBOSecurityExtension.class);

        if (groupCustomerExtension == null || customerBOSecurityExtension == null) {
            Logger.warn(this, "Couldn't find a group customer extension or security extension at the customer BO.");
            return;
        }

        // Requires at least one enabled user: on an empty collection findFirst is empty and get
        // throws NoSuchElementException.
        UserBO initialUserBO = groupCustomerExtension.getEnabledUserBOs().stream().findFirst().get();

        // Collecting into a set drops duplicate role IDs, so two roles with ID "A" become one
        // entry.
        Collection<String> roles = customerBOSecurityExtension.getAdminImplicitlyAssignedRoles().stream().map(role -> {
                    return role.getID();
                }
        ).collect(Collectors.toSet());

        UserBORoleExtension roleExtension = initialUserBO.getExtension(UserBORoleExtension.class);
        // A missing role extension throws NullPointerException with NO_USER_ROLE_EXTENSION as its
        // message.
        Objects.requireNonNull(roleExtension, NO_USER_ROLE_EXTENSION).setRoleIDs(roles);
    }

}
