/* Stand-in for the commerce platform's product (not the platform's code). */
package com.cyrinor.component.product.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.host.data.AbstractBO;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A product of the data file: SKU, name, description and its list price per currency.
 */
public class ProductBO extends AbstractBO
{
    private final String sku;
    private final String name;
    private final String description;
    private final Map<String, BigDecimal> prices;

    public ProductBO(String id, String sku, String name, String description, Map<String, BigDecimal> prices)
    {
        super(id);
        this.sku = sku;
        this.name = name;
        this.description = description;
        this.prices = new LinkedHashMap<>(prices);
    }

    public String getSKU()
    {
        return sku;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * @return the list price in this currency, or null when the product has none in it
     */
    public Money getPrice(String currencyCode)
    {
        BigDecimal value = currencyCode == null ? null : prices.get(currencyCode.toUpperCase());
        return value == null ? null : new Money(currencyCode.toUpperCase(), value);
    }
}
