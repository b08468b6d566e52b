/* Stand-in for the commerce platform's cost center extension of a user (not the platform's code). */
package com.cyrinor.component.costcenter.capi.user;

import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.CustomerBOCostCenterExtension;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The cost centers of the user's customer for which the user acts as buyer or approver.
 */
public class UserBOCostCenterExtension
{
    private final UserBO user;
    private final CustomerBOCostCenterExtension customerCostCenters;

    /**
     * @param user the user
     * @param customerCostCenters the cost centers of the user's customer
     */
    public UserBOCostCenterExtension(UserBO user, CustomerBOCostCenterExtension customerCostCenters)
    {
        this.user = user;
        this.customerCostCenters = customerCostCenters;
    }

    /**
     * @return the cost centers the user buys or approves for, in the customer's order
     */
    public Collection<CostCenterBO> getCostCenterBOs()
    {
        return customerCostCenters.getCostCenterBOs().stream()
                        .filter(c -> c.isBuyer(user) || c.isApprover(user))
                        .collect(Collectors.toList());
    }

    /**
     * @param name a cost center name
     * @return the cost center of that name if the user buys or approves for it
     */
    public Optional<CostCenterBO> getCostCenterBOByName(String name)
    {
        return getCostCenterBOs().stream().filter(c -> c.getName().equals(name)).findFirst();
    }
}
