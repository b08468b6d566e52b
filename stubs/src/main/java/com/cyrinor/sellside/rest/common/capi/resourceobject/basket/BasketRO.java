/* Stand-in for the commerce platform's basket resource object (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resourceobject.basket;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketProductLineItemBO;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;
import com.cyrinor.component.rest.capi.resourceobject.QuantityRO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A basket in the answer of GET and PUT baskets/{b} (and the body of PUT): its ID, buyer, currency,
 * line items and total; the extended basket handlers read and add their own fields (cost center).
 */
@JsonIgnoreProperties(value = { "id", "buyer", "currency", "lineItems", "total", "type" }, allowGetters = true,
                ignoreUnknown = true)
public class BasketRO extends AbstractResourceObject
{
    private String id;
    private String buyer;
    private String currency;
    private List<LineItem> lineItems;
    private MoneyRO total;
    private String costCenterID;

    public BasketRO()
    {
    }

    public BasketRO(BasketBO basketBO)
    {
        super(basketBO.getID());
        this.id = basketBO.getID();
        this.buyer = basketBO.getUserBO() == null ? null : basketBO.getUserBO().getLogin();
        this.currency = basketBO.getCurrencyCode();
        this.lineItems = new ArrayList<>();
        for (BasketProductLineItemBO lineItemBO : basketBO.getProductLineItemBOs())
        {
            lineItems.add(new LineItem(lineItemBO));
        }
        Money totalMoney = basketBO.getTotal();
        this.total = new MoneyRO(totalMoney);
    }

    @Override
    public String getType()
    {
        return "Basket";
    }

    public String getId()
    {
        return id;
    }

    public String getBuyer()
    {
        return buyer;
    }

    public String getCurrency()
    {
        return currency;
    }

    public List<LineItem> getLineItems()
    {
        return lineItems;
    }

    public MoneyRO getTotal()
    {
        return total;
    }

    public String getCostCenterID()
    {
        return costCenterID;
    }

    public void setCostCenterID(String costCenterID)
    {
        this.costCenterID = costCenterID;
    }

    /**
     * A product line item of the basket.
     */
    public static class LineItem
    {
        private final String id;
        private final String productSKU;
        private final QuantityRO quantity;
        private final MoneyRO totalPrice;

        LineItem(BasketProductLineItemBO lineItemBO)
        {
            this.id = lineItemBO.getID();
            this.productSKU = lineItemBO.getProductSKU();
            this.quantity = lineItemBO.getQuantity() == null ? null : new QuantityRO(lineItemBO.getQuantity());
            this.totalPrice = new MoneyRO(lineItemBO.getTotalPrice());
        }

        public String getId()
        {
            return id;
        }

        public String getProductSKU()
        {
            return productSKU;
        }

        public QuantityRO getQuantity()
        {
            return quantity;
        }

        public MoneyRO getTotalPrice()
        {
            return totalPrice;
        }
    }
}
