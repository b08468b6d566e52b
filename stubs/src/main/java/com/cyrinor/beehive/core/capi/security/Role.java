/* Stand-in for the commerce platform's role (not the platform's code). */
package com.cyrinor.beehive.core.capi.security;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A role of the data file and the permission IDs it grants.
 */
public class Role
{
    private final String id;
    private final String name;
    private final Set<String> permissionIDs;

    public Role(String id, String name, Set<String> permissionIDs)
    {
        this.id = id;
        this.name = name;
        this.permissionIDs = new LinkedHashSet<>(permissionIDs);
    }

    public String getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public Set<String> getPermissionIDs()
    {
        return Collections.unmodifiableSet(permissionIDs);
    }

    public boolean hasPermission(String permissionID)
    {
        return permissionIDs.contains(permissionID);
    }
}
