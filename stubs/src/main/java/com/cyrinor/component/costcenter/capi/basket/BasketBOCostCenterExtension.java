/* Stand-in for the commerce platform's cost center extension of a basket (not the platform's code). */
package com.cyrinor.component.costcenter.capi.basket;

import com.cyrinor.component.costcenter.capi.CostCenterBO;

/**
 * The cost center assigned to a basket.
 */
public class BasketBOCostCenterExtension
{
    private CostCenterBO costCenter;

    /**
     * @param costCenter the cost center assigned at first, or null
     */
    public BasketBOCostCenterExtension(CostCenterBO costCenter)
    {
        this.costCenter = costCenter;
    }

    public CostCenterBO getCostCenterBO()
    {
        return costCenter;
    }

    public void setCostCenterBO(CostCenterBO costCenter)
    {
        this.costCenter = costCenter;
    }
}
