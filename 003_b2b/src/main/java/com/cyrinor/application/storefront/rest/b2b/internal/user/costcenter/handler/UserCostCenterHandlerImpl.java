/*
 * Exposes a user's cost centers and that user's roles within a single cost center. Cost center
 * lookups pass straight through to the user's cost center extension. Roles are worked out from the
 * cost center's own approver and buyer checks and turned into role names.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.user.costcenter.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.handler.UserCostCenterHandler;
import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.user.UserBOCostCenterExtension;
import com.cyrinor.component.user.capi.UserBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

/**
 * Default implementation of {@link UserCostCenterHandler}.
 */
public class UserCostCenterHandlerImpl implements UserCostCenterHandler
{
    /**
     * Approver role.
     */
    static final String ROLE_APPROVER = "Approver";
    
    /**
     * Buyer role.
     */
    static final String ROLE_BUYER = "Buyer";
    
    /* (non-Javadoc)
     * @see com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.handler.UserCostCenterHandler#getCostCenterBOs(com.cyrinor.component.costcenter.capi.user.UserBOCostCenterExtension)
     */
    @Override
    public Collection<CostCenterBO> getCostCenterBOs(UserBOCostCenterExtension userBOCostCenterExtension)
    {
        return userBOCostCenterExtension.getCostCenterBOs();
    }

    @Override
    public Optional<CostCenterBO> getCostCenterBOByName(UserBOCostCenterExtension userBOCostCenterExtension, String costCenterName)
    {
        // The lookup by name is left to the extension, which returns an Optional.
        return userBOCostCenterExtension.getCostCenterBOByName(costCenterName);
    }
    /* (non-Javadoc)
     * @see com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.handler.UserCostCenterHandler#getUserCostCenterRoles(com.cyrinor.component.costcenter.capi.CostCenterBO, com.cyrinor.component.user.capi.UserBO)
     */
    @Override
    public Collection<String> getUserCostCenterRoles(CostCenterBO costCenterBO, UserBO userBO)
    {
        // Stays null when the user is neither approver nor buyer, so callers get null, not an
        // empty collection.
        Collection<String> roles = null;
        
        boolean isApprover = costCenterBO.isApprover(userBO);
        boolean isBuyer = costCenterBO.isBuyer(userBO);
        
        // The list is made only when at least one role applies. This makes the adds below safe,
        // because each add runs only under a flag that is part of this test.
        if(isApprover || isBuyer)
        {
            roles = new ArrayList<String>();
        }
        
        if(isApprover)
        {
            roles.add(ROLE_APPROVER);
        }
        
        if(isBuyer)
        {
            // A user who is both gets two entries in order, for example [Approver, Buyer].
            roles.add(ROLE_BUYER);
        }
        
        return roles;
    }

}
