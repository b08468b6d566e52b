/* Stand-in for the commerce platform's security extension of a customer (not the platform's code). */
package com.cyrinor.component.b2b.role.capi.customer;

import com.cyrinor.beehive.core.capi.security.Role;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;

/**
 * The roles of a customer's users: the roles its first (administrating) user gets implicitly, and
 * which users hold a role.
 */
public interface CustomerBOSecurityExtension
{
    /**
     * The roles the administrating user of a new group customer gets implicitly.
     */
    Collection<Role> getAdminImplicitlyAssignedRoles();

    /**
     * The role with this ID, or null when there is none.
     */
    Role getRoleByID(String roleID);

    /**
     * The customer's users holding the role; none for a null role.
     */
    Collection<? extends UserBO> getUsersByRole(Role role);
}
