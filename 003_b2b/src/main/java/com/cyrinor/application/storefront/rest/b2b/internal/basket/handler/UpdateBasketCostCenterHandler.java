/*
 * Assigns the cost center named in a basket update request to the basket after checking, in this
 * order, that the basket has a customer, that the customer supports cost centers, that the named
 * cost center exists for it, that the basket has a buyer, that the buyer belongs to that cost
 * center and that the basket can hold a cost center. Each failed check throws a bad-request
 * RestException before anything is written, so the basket changes only when every check passes.
 * The name sent in costCenterID is the same value BasketCostCenterDataHandler writes back.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.basket.handler;

import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.CustomerBOCostCenterExtension;
import com.cyrinor.component.costcenter.capi.basket.BasketBOCostCenterExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.ExtendedBasketUpdateHandler;
import com.cyrinor.sellside.rest.common.capi.resourceobject.basket.BasketRO;

import java.util.Objects;

/**
 * Update handler that assigns a cost center to a shopping cart if the assigned buyer has access
 * to that cost center.
 *
 */
public class UpdateBasketCostCenterHandler implements ExtendedBasketUpdateHandler
{
    @Override
    public void updateBasket(BasketRO basketRO, BasketBO basketBO)
    {
        Objects.requireNonNull(basketRO, "basketRO must not be null");
        Objects.requireNonNull(basketBO, "basketBO must not be null");

        //get new cost center ID
        String costCenterName = basketRO.getCostCenterID();
        // A null or blank value (for example "  ", which trims to empty) skips the update
        // entirely, so an existing cost center is kept rather than cleared; the untrimmed value is
        // the one used for the lookup below.
        if (costCenterName != null && !costCenterName.trim().isEmpty())
        {
            //check if customer exists
            CustomerBO customerBO = basketBO.getCustomerBO();
            if (customerBO == null)
            {
                throw new RestException()
                    .badRequest()
                    .message("Assigning cost center to anonymous users is not allowed.")
                    .localizationKey("basket.cost_center.no_customer.error");

            }

            //check if cost center repository is available
            CustomerBOCostCenterExtension costCenterRepository = customerBO.getExtension(CustomerBOCostCenterExtension.class);
            if (costCenterRepository == null)
            {
                throw new RestException()
                    .badRequest()
                    .message("Customer " + customerBO.getCustomerNo() + " does not support cost centers.")
                    .localizationKey("basket.cost_center.invalid_customer.error");
            }

            //check if cost center is available
            CostCenterBO costCenterBO = costCenterRepository.getCostCenterBOByName(costCenterName);
            if (costCenterBO == null)
            {
                throw new RestException()
                    .badRequest()
                    .message("Cost center with id " + costCenterName + " not found" + " for customer "
                                    + customerBO.getCustomerNo() + '.')
                    .localizationKey("basket.cost_center.not_found.error");
            }

            //check buyer
            UserBO buyer = basketBO.getUserBO();

            if (buyer == null)
            {
                throw new RestException()
                    .badRequest()
                    .message("No buyer is assigned to the basket.")
                    .localizationKey("basket.cost_center.no_buyer.error");
            }

            // Membership is decided by the cost center itself, so a buyer who belongs only to
            // another cost center of the same customer is rejected here.
            if (!costCenterBO.isBuyer(buyer))
            {
                throw new RestException()
                    .badRequest()
                    .message("Basket buyer is not assigned to provided cost center " + costCenterBO.getName() + ".")
                    .localizationKey("basket.cost_center.byuer_not_assigned_to_cost_center.error");
            }

            // Checked last, so a basket without this extension still reports the earlier, more
            // specific errors first; this error carries no localization key.
            BasketBOCostCenterExtension basketBOCostCenterExtension = basketBO.getExtension(BasketBOCostCenterExtension.class);
            if (basketBOCostCenterExtension == null)
            {
                throw new RestException()
                    .badRequest()
                    .message("The basket cannot have cost centers assigned.");
            }

            // assign the cost center to the Basket
            basketBOCostCenterExtension.setCostCenterBO(costCenterBO);
        }
    }
}
