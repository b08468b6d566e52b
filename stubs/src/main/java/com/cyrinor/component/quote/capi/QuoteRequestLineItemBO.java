/* Stand-in for the commerce platform's quote request line item (not the platform's code). */
package com.cyrinor.component.quote.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.quote.internal.Prices;

/**
 * A product and the quantity the buyer asks a price for, priced from the product in the quote
 * request's currency.
 */
public class QuoteRequestLineItemBO
{
    private final String id;

    private final ProductBO product;

    private final String currencyCode;

    private Quantity quantity;

    public QuoteRequestLineItemBO(String id, ProductBO product, Quantity quantity, String currencyCode)
    {
        this.id = id;
        this.product = product;
        this.quantity = quantity;
        this.currencyCode = currencyCode;
    }

    public String getID()
    {
        return id;
    }

    public String getSKU()
    {
        return product.getSKU();
    }

    public Quantity getQuantity()
    {
        return quantity;
    }

    public void setQuantity(Quantity quantity)
    {
        this.quantity = quantity;
    }

    public Money getSinglePrice()
    {
        return Prices.productPrice(product, currencyCode);
    }

    public Money getTotalPrice()
    {
        return Prices.times(getSinglePrice(), quantity);
    }
}
