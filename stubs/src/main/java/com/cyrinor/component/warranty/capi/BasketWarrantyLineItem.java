/* Stand-in for the commerce platform's warranty line item of a basket (not the platform's code). */
package com.cyrinor.component.warranty.capi;

import java.math.BigDecimal;

/**
 * A warranty bought with a basket's product line item: one per unit of the product.
 */
public class BasketWarrantyLineItem
{
    private final String sku;
    private final String name;
    private final BigDecimal price;

    public BasketWarrantyLineItem(String sku, String name, BigDecimal price)
    {
        this.sku = sku;
        this.name = name;
        this.price = price;
    }

    public String getSKU()
    {
        return sku;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The single price in the basket's currency.
     */
    public BigDecimal getPrice()
    {
        return price;
    }
}
