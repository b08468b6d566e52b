/* Stand-in for the commerce platform's quote (not the platform's code). */
package com.cyrinor.component.quote.capi;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.component.quote.internal.Prices;
import com.cyrinor.host.data.AbstractBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The seller's answer to a quote request: line items with prices, valid between two dates, which
 * the buyer may reject. Its extension "QuoteRequest" copies it into a new quote request.
 */
public class QuoteBO extends AbstractBO
{
    private final String number;

    private final String userID;

    private final String currencyCode;

    private final String name;

    private final String description;

    private final String sellerComment;

    private final Date creationDate;

    private final Date validFromDate;

    private final Date validToDate;

    private final List<QuoteLineItemBO> lineItems = new ArrayList<QuoteLineItemBO>();

    private volatile boolean rejected;

    public QuoteBO(String id, String number, String userID, String currencyCode, String name, String description,
                    String sellerComment, Date creationDate, Date validFromDate, Date validToDate, boolean rejected)
    {
        super(id);
        this.number = number;
        this.userID = userID;
        this.currencyCode = currencyCode;
        this.name = name;
        this.description = description;
        this.sellerComment = sellerComment;
        this.creationDate = creationDate;
        this.validFromDate = validFromDate;
        this.validToDate = validToDate;
        this.rejected = rejected;
    }

    public void addQuoteLineItemBO(QuoteLineItemBO lineItem)
    {
        lineItems.add(lineItem);
    }

    public String getNumber()
    {
        return number;
    }

    public String getUserID()
    {
        return userID;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getSellerComment()
    {
        return sellerComment;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public Date getValidFromDate()
    {
        return validFromDate;
    }

    public Date getValidToDate()
    {
        return validToDate;
    }

    public Collection<QuoteLineItemBO> getQuoteLineItemBOs()
    {
        return new ArrayList<QuoteLineItemBO>(lineItems);
    }

    public boolean isRejected()
    {
        return rejected;
    }

    public void reject()
    {
        rejected = true;
    }

    /**
     * @return rejected, else pending before the valid-from date, expired after the valid-to date,
     *         else active
     */
    public QuoteState getState()
    {
        Date now = new Date();
        if (rejected)
        {
            return QuoteState.REJECTED;
        }
        if (validFromDate != null && now.before(validFromDate))
        {
            return QuoteState.PENDING;
        }
        if (validToDate != null && now.after(validToDate))
        {
            return QuoteState.EXPIRED;
        }
        return QuoteState.ACTIVE;
    }

    public Money getTotal()
    {
        List<Money> lineTotals = new ArrayList<Money>();
        for (QuoteLineItemBO lineItem : lineItems)
        {
            lineTotals.add(lineItem.getTotalPrice());
        }
        return Prices.sum(currencyCode, lineTotals);
    }

    public Money getOriginTotal()
    {
        List<Money> lineTotals = new ArrayList<Money>();
        for (QuoteLineItemBO lineItem : lineItems)
        {
            lineTotals.add(lineItem.getOriginTotalPrice());
        }
        return Prices.sum(currencyCode, lineTotals);
    }
}
