/* Stand-in for the commerce platform's add-to-basket outcome (not the platform's code). */
package com.cyrinor.component.basket.capi;

import java.util.ArrayList;
import java.util.List;

/**
 * The line items added to a basket and the SKUs that could not be added.
 */
public class AddToBasketResults
{
    private final List<BasketProductLineItemBO> addedLineItems = new ArrayList<>();
    private final List<String> failedSKUs = new ArrayList<>();

    public void addLineItem(BasketProductLineItemBO lineItem)
    {
        addedLineItems.add(lineItem);
    }

    public void addFailure(String sku)
    {
        failedSKUs.add(sku);
    }

    /**
     * @return whether some product could not be added
     */
    public boolean isFailure()
    {
        return !failedSKUs.isEmpty();
    }
}
