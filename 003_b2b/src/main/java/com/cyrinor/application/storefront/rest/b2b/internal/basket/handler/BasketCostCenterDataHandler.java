/*
 * Copies the basket's assigned cost center into the REST basket object, using the cost center's
 * name as its cost center ID, the same value UpdateBasketCostCenterHandler looks up by name.
 * Without a cost center extension or an assigned cost center, the resource object is left
 * untouched.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.basket.handler;

import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.basket.BasketBOCostCenterExtension;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.ExtendedBasketDataHandler;
import com.cyrinor.sellside.rest.common.capi.resourceobject.basket.BasketRO;

/**
 * Sets the cost center of the basket into the result object.
 *
 */
public class BasketCostCenterDataHandler implements ExtendedBasketDataHandler
{
    @Override
    public void setAdditionalBasketData(BasketRO basketRO, BasketBO basketBO)
    {
        BasketBOCostCenterExtension basketBOCostCenterExtension = basketBO.getExtension(BasketBOCostCenterExtension.class);

        if (basketBOCostCenterExtension != null)
        {
            CostCenterBO costCenter = basketBOCostCenterExtension.getCostCenterBO();
            if (costCenter != null)
            {
                basketRO.setCostCenterID(costCenter.getName());
            }
        }
    }
}
