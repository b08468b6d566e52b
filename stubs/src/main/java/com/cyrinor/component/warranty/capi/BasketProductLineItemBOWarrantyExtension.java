/* Stand-in for the commerce platform's warranty extension of a basket line item (not the platform's code). */
package com.cyrinor.component.warranty.capi;

/**
 * The warranty of a basket's product line item. Hung on line items as their "Warranty" extension.
 */
public class BasketProductLineItemBOWarrantyExtension
{
    private final BasketWarrantyLineItem warrantyLineItem;

    public BasketProductLineItemBOWarrantyExtension(BasketWarrantyLineItem warrantyLineItem)
    {
        this.warrantyLineItem = warrantyLineItem;
    }

    /**
     * The warranty line item, null when the line item has no warranty.
     */
    public BasketWarrantyLineItem getBasketWarrantyLineItem()
    {
        return warrantyLineItem;
    }
}
