/* Stand-in for the commerce platform's quote repository (not the platform's code). */
package com.cyrinor.component.quote.capi;

import com.cyrinor.component.user.capi.UserBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The quotes of the application, in the order they were added.
 */
public class QuoteBORepository
{
    private final Map<String, QuoteBO> quotes = new LinkedHashMap<String, QuoteBO>();

    public synchronized void addQuoteBO(QuoteBO quote)
    {
        quotes.put(quote.getID(), quote);
    }

    public synchronized QuoteBO getQuoteBOByID(String id)
    {
        return id == null ? null : quotes.get(id);
    }

    public synchronized Collection<QuoteBO> getQuoteBOs(UserBO userBO)
    {
        List<QuoteBO> result = new ArrayList<QuoteBO>();
        for (QuoteBO quote : quotes.values())
        {
            if (userBO.getID().equals(quote.getUserID()))
            {
                result.add(quote);
            }
        }
        return result;
    }

    /**
     * @return the user's quotes in this state; none for a <code>null</code> (unknown) state
     */
    public synchronized Collection<QuoteBO> getQuoteBOsByState(UserBO userBO, QuoteState state)
    {
        List<QuoteBO> result = new ArrayList<QuoteBO>();
        for (QuoteBO quote : getQuoteBOs(userBO))
        {
            if (quote.getState() == state)
            {
                result.add(quote);
            }
        }
        return result;
    }

    public synchronized void deleteQuoteBO(QuoteBO quoteBO)
    {
        quotes.remove(quoteBO.getID());
    }
}
