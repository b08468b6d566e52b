/* Stand-in for the commerce platform's quote request (not the platform's code). */
package com.cyrinor.component.quote.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.product.capi.ProductBORepository;
import com.cyrinor.component.quote.capi.validation.result.QuoteRequestLineItemCreationResult;
import com.cyrinor.component.quote.internal.Prices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A buyer's request for a quote: products with quantities in one currency. It can be edited until
 * it is submitted.
 */
public class QuoteRequestBO
{
    private final String id;

    private final String number;

    private final String userID;

    private final String customerID;

    private final String currencyCode;

    private final Date creationDate;

    private final ProductBORepository products;

    private final List<QuoteRequestLineItemBO> lineItems = new CopyOnWriteArrayList<QuoteRequestLineItemBO>();

    private volatile String name;

    private volatile String description;

    private volatile boolean submitted;

    public QuoteRequestBO(String id, String number, String userID, String customerID, String currencyCode,
                    Date creationDate, ProductBORepository products)
    {
        this.id = id;
        this.number = number;
        this.userID = userID;
        this.customerID = customerID;
        this.currencyCode = currencyCode;
        this.creationDate = creationDate;
        this.products = products;
    }

    public String getID()
    {
        return id;
    }

    public String getNumber()
    {
        return number;
    }

    public String getUserID()
    {
        return userID;
    }

    public String getCustomerID()
    {
        return customerID;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isSubmitted()
    {
        return submitted;
    }

    public boolean isEditable()
    {
        return !submitted;
    }

    public void submit()
    {
        submitted = true;
    }

    public Collection<QuoteRequestLineItemBO> getQuoteRequestLineItemBOs()
    {
        return new ArrayList<QuoteRequestLineItemBO>(lineItems);
    }

    public QuoteRequestLineItemBO getQuoteRequestLineItemBOByID(String lineItemID)
    {
        for (QuoteRequestLineItemBO lineItem : lineItems)
        {
            if (lineItem.getID().equals(lineItemID))
            {
                return lineItem;
            }
        }
        return null;
    }

    /**
     * Adds a line item for the product of this SKU; fails for an unknown SKU and for a missing or
     * non-positive quantity.
     */
    public synchronized QuoteRequestLineItemCreationResult createQuoteRequestLineItemBO(String sku, Quantity quantity)
    {
        ProductBO product = sku == null ? null : products.getProductBOBySKU(sku);
        if (product == null)
        {
            return QuoteRequestLineItemCreationResult.failure("Product with SKU '" + sku + "' not found");
        }
        if (quantity == null || quantity.getValue() == null || quantity.getValue().compareTo(BigDecimal.ZERO) <= 0)
        {
            return QuoteRequestLineItemCreationResult.failure("Quantity of SKU '" + sku + "' must be positive");
        }
        QuoteRequestLineItemBO lineItem = new QuoteRequestLineItemBO(UUID.randomUUID().toString(), product, quantity,
                        currencyCode);
        lineItems.add(lineItem);
        return QuoteRequestLineItemCreationResult.success(lineItem);
    }

    public synchronized void deleteQuoteRequestLineItemBO(String lineItemID)
    {
        lineItems.remove(getQuoteRequestLineItemBOByID(lineItemID));
    }

    public void deleteAllQuoteRequestLineItemBOs()
    {
        lineItems.clear();
    }

    /**
     * @return the sum of the line items' total prices in the request's currency
     */
    public Money getTotal()
    {
        List<Money> lineTotals = new ArrayList<Money>();
        for (QuoteRequestLineItemBO lineItem : lineItems)
        {
            lineTotals.add(lineItem.getTotalPrice());
        }
        return Prices.sum(currencyCode, lineTotals);
    }
}
