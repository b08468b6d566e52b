/* Stand-in for the commerce platform's quote line item (not the platform's code). */
package com.cyrinor.component.quote.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.quote.internal.Prices;

/**
 * A product of a quote with the seller's quantity and single price, beside the origin values the
 * buyer asked for: the origin quantity at the product's price in the quote's currency.
 */
public class QuoteLineItemBO
{
    private final ProductBO product;

    private final String currencyCode;

    private final Quantity quantity;

    private final Money singlePrice;

    private final Quantity originQuantity;

    public QuoteLineItemBO(ProductBO product, String currencyCode, Quantity quantity, Money singlePrice,
                    Quantity originQuantity)
    {
        this.product = product;
        this.currencyCode = currencyCode;
        this.quantity = quantity;
        this.singlePrice = singlePrice;
        this.originQuantity = originQuantity;
    }

    public String getSKU()
    {
        return product.getSKU();
    }

    public Quantity getQuantity()
    {
        return quantity;
    }

    public Money getSinglePrice()
    {
        return singlePrice;
    }

    public Money getTotalPrice()
    {
        return Prices.times(singlePrice, quantity);
    }

    public Quantity getOriginQuantity()
    {
        return originQuantity;
    }

    public Money getOriginSinglePrice()
    {
        return Prices.productPrice(product, currencyCode);
    }

    public Money getOriginTotalPrice()
    {
        return Prices.times(getOriginSinglePrice(), originQuantity);
    }
}
