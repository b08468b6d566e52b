/* Stand-in for the commerce platform's product line item of a basket (not the platform's code). */
package com.cyrinor.component.basket.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.host.data.AbstractBO;

import java.math.BigDecimal;

/**
 * A product in a basket with its quantity; gifts (hidden or free) are marked as such. Prices come
 * from the product's list price in the basket's currency.
 */
public class BasketProductLineItemBO extends AbstractBO
{
    private final BasketBO basketBO;
    private final ProductBO productBO;
    private volatile Quantity quantity;
    private final boolean hiddenGift;
    private final boolean freeGift;
    private volatile Money agreedSinglePrice;

    public BasketProductLineItemBO(String id, BasketBO basketBO, ProductBO productBO, Quantity quantity,
                    boolean hiddenGift, boolean freeGift)
    {
        super(id);
        this.basketBO = basketBO;
        this.productBO = productBO;
        this.quantity = quantity;
        this.hiddenGift = hiddenGift;
        this.freeGift = freeGift;
    }

    public BasketBO getBasketBO()
    {
        return basketBO;
    }

    public ProductBO getProductBO()
    {
        return productBO;
    }

    public String getProductSKU()
    {
        return productBO.getSKU();
    }

    public Quantity getQuantity()
    {
        return quantity;
    }

    public void setQuantity(Quantity quantity)
    {
        this.quantity = quantity;
    }

    public boolean isHiddenGift()
    {
        return hiddenGift;
    }

    public boolean isFreeGift()
    {
        return freeGift;
    }

    /**
     * Sets a price agreed for this line item (e.g. a quote's), which replaces the product's price.
     */
    public void setSinglePrice(Money agreedSinglePrice)
    {
        this.agreedSinglePrice = agreedSinglePrice;
    }

    /**
     * @return the agreed price, else the product's price in the basket's currency (zero for a gift), or
     *         null when there is none
     */
    public Money getSinglePrice()
    {
        Money price = agreedSinglePrice != null ? agreedSinglePrice : productBO.getPrice(basketBO.getCurrencyCode());
        if (price != null && (freeGift || hiddenGift))
        {
            return new Money(price.getCurrencyMnemonic(), BigDecimal.ZERO);
        }
        return price;
    }

    /**
     * @return the single price times the quantity, or null when there is no price
     */
    public Money getTotalPrice()
    {
        Money single = getSinglePrice();
        if (single == null || quantity == null || quantity.getValue() == null)
        {
            return null;
        }
        return new Money(single.getCurrencyMnemonic(), single.getValue().multiply(quantity.getValue()));
    }
}
