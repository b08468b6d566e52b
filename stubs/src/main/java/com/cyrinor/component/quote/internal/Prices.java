/* Stand-in for the commerce platform's quote price calculation (not the platform's code). */
package com.cyrinor.component.quote.internal;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.product.capi.ProductBO;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Prices of quote and quote request line items: a product's price in a currency, single price
 * times quantity, and the sum of line totals.
 */
public final class Prices
{
    private Prices()
    {
    }

    /**
     * @return the product's price in the currency, or <code>null</code> when it has none
     */
    public static Money productPrice(ProductBO product, String currencyCode)
    {
        if (product == null || currencyCode == null)
        {
            return null;
        }
        return product.getPrice(currencyCode);
    }

    /**
     * @return single price times quantity, or <code>null</code> when either is missing
     */
    public static Money times(Money singlePrice, Quantity quantity)
    {
        if (singlePrice == null || quantity == null || quantity.getValue() == null)
        {
            return null;
        }
        return new Money(singlePrice.getCurrencyMnemonic(), singlePrice.getValue().multiply(quantity.getValue()));
    }

    /**
     * @return the sum of the line totals in the currency; lines without a total add nothing
     */
    public static Money sum(String currencyCode, Collection<Money> lineTotals)
    {
        if (currencyCode == null)
        {
            return null;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Money lineTotal : lineTotals)
        {
            if (lineTotal != null)
            {
                total = total.add(lineTotal.getValue());
            }
        }
        return new Money(currencyCode, total);
    }
}
