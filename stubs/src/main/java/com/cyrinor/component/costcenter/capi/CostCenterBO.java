/* Stand-in for the commerce platform's cost center business object (not the platform's code). */
package com.cyrinor.component.costcenter.capi;

import com.cyrinor.component.user.capi.UserBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * A cost center of a customer with the users who buy for it and the users who approve its orders.
 */
public class CostCenterBO
{
    private final String name;
    private final String displayName;
    private final Collection<UserBO> buyers;
    private final Collection<UserBO> approvers;

    /**
     * @param name the name (the ID) of the cost center
     * @param displayName the human-readable name
     * @param buyers the users who buy for the cost center
     * @param approvers the users who approve for the cost center
     */
    public CostCenterBO(String name, String displayName, Collection<UserBO> buyers, Collection<UserBO> approvers)
    {
        this.name = name;
        this.displayName = displayName;
        this.buyers = new ArrayList<>(buyers);
        this.approvers = new ArrayList<>(approvers);
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * @param user a user
     * @return whether the user is one of the cost center's buyers
     */
    public boolean isBuyer(UserBO user)
    {
        return contains(buyers, user);
    }

    /**
     * @param user a user
     * @return whether the user is one of the cost center's approvers
     */
    public boolean isApprover(UserBO user)
    {
        return contains(approvers, user);
    }

    private static boolean contains(Collection<UserBO> users, UserBO user)
    {
        return user != null && users.stream().anyMatch(u -> Objects.equals(u.getID(), user.getID()));
    }
}
