/* Stand-in for the commerce platform's punchout item values (not the platform's code). */
package com.cyrinor.component.punchout.internal;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * What the punchout placeholders read of one transferred item: a basket line item, its warranty
 * or a product found by a search.
 */
public class PunchoutItemValues
{
    private final String sku;
    private final String name;
    private final BigDecimal quantity;
    private final BigDecimal price;
    private final String currencyCode;

    /**
     * @param price the single price of the item, null when it has none in the currency
     */
    public PunchoutItemValues(String sku, String name, BigDecimal quantity, BigDecimal price, String currencyCode)
    {
        this.sku = sku;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.currencyCode = currencyCode;
    }

    public String getSKU()
    {
        return sku;
    }

    public String getName()
    {
        return name;
    }

    public String getQuantity()
    {
        return quantity == null ? "" : quantity.stripTrailingZeros().toPlainString();
    }

    public String getPrice()
    {
        return price == null ? "" : price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public String getCurrencyCode()
    {
        return currencyCode == null ? "" : currencyCode;
    }
}
