/* Stand-in for the commerce platform's role extension of a customer user (not the platform's code). */
package com.cyrinor.component.b2b.role.internal;

import com.cyrinor.beehive.core.capi.security.Role;
import com.cyrinor.component.b2b.role.capi.user.UserBORoleExtension;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.CommerceData;

import java.util.Collection;

/**
 * The roles a user holds (kept on the user) and the permissions the data file's roles grant. Hung on
 * every customer user as its "UserBORoleExtension" extension.
 */
public class UserBORoleExtensionImpl implements UserBORoleExtension
{
    public static final String EXTENSION_NAME = "UserBORoleExtension";

    private final UserBO user;

    public UserBORoleExtensionImpl(UserBO user)
    {
        this.user = user;
    }

    @Override
    public boolean hasRole(String roleID)
    {
        return user.getRoleIDs().contains(roleID);
    }

    /**
     * A role the data file does not know grants nothing.
     */
    @Override
    public boolean hasPermission(String permissionID)
    {
        for (String roleID : user.getRoleIDs())
        {
            Role role = CommerceData.role(roleID);
            if (role != null && role.hasPermission(permissionID))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public Collection<String> getRoleIDs()
    {
        return user.getRoleIDs();
    }

    @Override
    public void setRoleIDs(Collection<String> roleIDs)
    {
        user.setRoleIDs(roleIDs);
    }
}
