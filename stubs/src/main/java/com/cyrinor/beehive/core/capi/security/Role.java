/* Stand-in for the commerce platform's role (not the platform's code). */
package com.cyrinor.beehive.core.capi.security;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A role of the data file and the permission IDs it grants.
 */
public class Role
{
    private final String id;
    private final Set<String> permissionIDs;

    public Role(String id, Set<String> permissionIDs)
    {
        this.id = id;
        this.permissionIDs = new LinkedHashSet<>(permissionIDs);
    }

    public String getID()
    {
        return id;
    }

    public boolean hasPermission(String permissionID)
    {
        return permissionIDs.contains(permissionID);
    }
}
