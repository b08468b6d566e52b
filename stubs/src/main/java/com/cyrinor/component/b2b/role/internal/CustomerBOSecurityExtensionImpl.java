/* Stand-in for the commerce platform's security extension of a customer (not the platform's code). */
package com.cyrinor.component.b2b.role.internal;

import com.cyrinor.beehive.core.capi.security.Role;
import com.cyrinor.component.b2b.role.capi.customer.CustomerBOSecurityExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.CommerceData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The data file's roles as seen by one customer: the roles its administrating user gets implicitly
 * and which of its users hold a role. Hung on every customer as its "Security" extension.
 */
public class CustomerBOSecurityExtensionImpl implements CustomerBOSecurityExtension
{
    public static final String EXTENSION_NAME = "Security";

    private final CustomerBO customer;
    private final List<String> adminImplicitRoleIDs;

    public CustomerBOSecurityExtensionImpl(CustomerBO customer, Collection<String> adminImplicitRoleIDs)
    {
        this.customer = customer;
        this.adminImplicitRoleIDs = new ArrayList<>(adminImplicitRoleIDs);
    }

    /**
     * Role IDs the data file does not know are left out.
     */
    @Override
    public Collection<Role> getAdminImplicitlyAssignedRoles()
    {
        return adminImplicitRoleIDs.stream().map(CommerceData::role).filter(Objects::nonNull)
                        .collect(Collectors.toList());
    }

    @Override
    public Role getRoleByID(String roleID)
    {
        return CommerceData.role(roleID);
    }

    @Override
    public Collection<? extends UserBO> getUsersByRole(Role role)
    {
        if (role == null)
        {
            return Collections.emptyList();
        }
        return customer.getUserBOs().stream().filter(user -> user.getRoleIDs().contains(role.getID()))
                        .collect(Collectors.toList());
    }
}
