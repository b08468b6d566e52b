/* Stand-in for the commerce platform's punchout extension of a customer (not the platform's code). */
package com.cyrinor.component.punchout.capi;

import com.cyrinor.beehive.core.capi.security.Role;
import com.cyrinor.component.b2b.role.capi.customer.CustomerBOSecurityExtension;
import com.cyrinor.component.b2b.role.capi.user.UserBORoleExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.user.capi.UserBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A customer's punchout users: its users that hold a punchout user role of a standard. Hung on
 * customers as their "Punchout" extension.
 */
public class CustomerBOPunchoutExtension
{
    private final CustomerBO customer;
    private final PunchoutConfigurationService service;

    public CustomerBOPunchoutExtension(CustomerBO customer, PunchoutConfigurationService service)
    {
        this.customer = customer;
        this.service = service;
    }

    /**
     * The customer's users holding one of the standard's punchout user roles.
     */
    public Collection<UserBO> getPunchoutUserBOs(String punchoutType)
    {
        Collection<UserBO> users = new LinkedHashSet<>();
        CustomerBOSecurityExtension security = customer.getExtension(CustomerBOSecurityExtension.class);
        if (security != null)
        {
            for (String roleID : service.getPunchoutUserRolesByType(punchoutType))
            {
                Role role = security.getRoleByID(roleID);
                if (role != null)
                {
                    users.addAll(security.getUsersByRole(role));
                }
            }
        }
        return new ArrayList<>(users);
    }

    /**
     * Makes the customer's user a punchout user of the standard: it gets the standard's first
     * punchout user role besides the roles it has.
     */
    public void addPunchoutUser(String punchoutType, UserBO user)
    {
        Collection<String> roleIDs = service.getPunchoutUserRolesByType(punchoutType);
        if (roleIDs.isEmpty())
        {
            throw new IllegalArgumentException("The punchout standard '" + punchoutType + "' has no punchout user role.");
        }
        UserBORoleExtension roles = user.getExtension(UserBORoleExtension.class);
        Collection<String> newRoleIDs = new LinkedHashSet<>(roles.getRoleIDs());
        newRoleIDs.add(roleIDs.iterator().next());
        roles.setRoleIDs(newRoleIDs);
    }
}
