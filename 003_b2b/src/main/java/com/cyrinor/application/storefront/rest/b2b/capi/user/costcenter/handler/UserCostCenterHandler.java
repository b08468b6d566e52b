package com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.handler;

import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.user.UserBOCostCenterExtension;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;
import java.util.Optional;

/**
 * Handler interface to get cost centers of a user
 */
public interface UserCostCenterHandler
{
    /**
     * Returns list of cost center business object
     * to which the current user is associated
     *
     * @param userCostCenterExtension extension for user to get cost centers
     *                                for which the user acts as buyer or approver
     * @return collection of cost center business objects
     */
    Collection<CostCenterBO> getCostCenterBOs(UserBOCostCenterExtension userCostCenterExtension);

    /**
     * For a user, returns optional cost center by name
     *
     * @param userCostCenterExtension extension for user to get cost centers
     *                                for which the user acts as buyer or approver
     * @param costCenterName a cost center name
     * @return optional cost center business object by name
     */
    Optional<CostCenterBO> getCostCenterBOByName(UserBOCostCenterExtension userCostCenterExtension, String
        costCenterName);

    /**
     * Evaluates roles that a user has for a given cost center.
     * Can return buyer role, approver role or both.
     *
     * @param costCenterBO Cost center business object
     * @param userBO       User business object
     * @return Collection of roles of the user for given cost center
     */
    Collection<String> getUserCostCenterRoles(CostCenterBO costCenterBO, UserBO userBO);
}
