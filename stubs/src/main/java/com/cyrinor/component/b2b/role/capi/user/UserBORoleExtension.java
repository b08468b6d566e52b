/* Stand-in for the commerce platform's role extension of a customer user (not the platform's code). */
package com.cyrinor.component.b2b.role.capi.user;

import java.util.Collection;

/**
 * The roles of a customer user and the permissions they grant. Hung on users as their
 * "UserBORoleExtension" extension.
 */
public interface UserBORoleExtension
{
    /**
     * Whether the user holds the role with this ID.
     */
    boolean hasRole(String roleID);

    /**
     * Whether one of the user's roles grants the permission with this ID.
     */
    boolean hasPermission(String permissionID);

    /**
     * The IDs of the user's roles, in the order they were given.
     */
    Collection<String> getRoleIDs();

    /**
     * Replaces the user's roles by the roles with these IDs.
     */
    void setRoleIDs(Collection<String> roleIDs);
}
