/* Stand-in for the commerce platform's basket (not the platform's code). */
package com.cyrinor.component.basket.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.AbstractBO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A basket of a customer, bought by one of its users (the buyer may be missing), in one currency,
 * with product line items.
 */
public class BasketBO extends AbstractBO
{
    private static final List<Consumer<BasketProductLineItemBO>> LINE_ITEM_LISTENERS = new CopyOnWriteArrayList<>();

    private final CustomerBO customerBO;
    private final UserBO userBO;
    private final String currencyCode;
    private final List<BasketProductLineItemBO> lineItems = new CopyOnWriteArrayList<>();

    public BasketBO(String id, CustomerBO customerBO, UserBO userBO, String currencyCode)
    {
        super(id);
        this.customerBO = customerBO;
        this.userBO = userBO;
        this.currencyCode = currencyCode;
    }

    public CustomerBO getCustomerBO()
    {
        return customerBO;
    }

    /**
     * @return the buyer, or null
     */
    public UserBO getUserBO()
    {
        return userBO;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    /**
     * @return the product line items in the order they were added
     */
    public List<BasketProductLineItemBO> getProductLineItemBOs()
    {
        return new ArrayList<>(lineItems);
    }

    /**
     * Adds a line item of the product with the quantity (no gift) and returns it.
     */
    public BasketProductLineItemBO createProductLineItemBO(ProductBO productBO, Quantity quantity)
    {
        BasketProductLineItemBO lineItem = addProductLineItemBO(UUID.randomUUID().toString(), productBO, quantity,
                        false, false);
        LINE_ITEM_LISTENERS.forEach(listener -> listener.accept(lineItem));
        return lineItem;
    }

    /**
     * Lets the areas of the stand-in hang their extensions on the line items created while the server runs.
     */
    public static void addLineItemListener(Consumer<BasketProductLineItemBO> listener)
    {
        LINE_ITEM_LISTENERS.add(listener);
    }

    public static void clearLineItemListeners()
    {
        LINE_ITEM_LISTENERS.clear();
    }

    public BasketProductLineItemBO addProductLineItemBO(String id, ProductBO productBO, Quantity quantity,
                    boolean hiddenGift, boolean freeGift)
    {
        BasketProductLineItemBO lineItem = new BasketProductLineItemBO(id, this, productBO, quantity, hiddenGift,
                        freeGift);
        lineItems.add(lineItem);
        return lineItem;
    }

    /**
     * @return the sum of the line items' total prices in the basket's currency
     */
    public Money getTotal()
    {
        BigDecimal total = BigDecimal.ZERO;
        for (BasketProductLineItemBO lineItem : lineItems)
        {
            Money price = lineItem.getTotalPrice();
            if (price != null)
            {
                total = total.add(price.getValue());
            }
        }
        return new Money(currencyCode, total);
    }
}
