/* Stand-in for the commerce platform's quote request repository (not the platform's code). */
package com.cyrinor.component.quote.capi;

import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.product.capi.ProductBORepository;
import com.cyrinor.component.user.capi.UserBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The quote requests of the application, in the order they were added. New requests get the next
 * free number.
 */
public class QuoteRequestBORepository
{
    private final Map<String, QuoteRequestBO> quoteRequests = new LinkedHashMap<String, QuoteRequestBO>();

    private final ProductBORepository products;

    private long lastNumber;

    public QuoteRequestBORepository(ProductBORepository products)
    {
        this.products = products;
    }

    /**
     * Adds a quote request read from the data file.
     */
    public synchronized QuoteRequestBO addQuoteRequestBO(String id, String number, String userID, String customerID,
                    String currencyCode, Date creationDate)
    {
        QuoteRequestBO quoteRequest = new QuoteRequestBO(id, number, userID, customerID, currencyCode, creationDate,
                        products);
        quoteRequests.put(id, quoteRequest);
        if (number != null && number.matches("\\d{1,18}"))
        {
            lastNumber = Math.max(lastNumber, Long.parseLong(number));
        }
        return quoteRequest;
    }

    /**
     * Creates an empty quote request of the user in the currency.
     *
     * @return the new quote request, or <code>null</code> without a currency
     */
    public synchronized QuoteRequestBO createQuoteRequestBO(UserBO userBO, CustomerBO customerBO, Currency currency)
    {
        if (currency == null)
        {
            return null;
        }
        return createQuoteRequestBO(userBO, customerBO, currency.getMnemonic());
    }

    public synchronized QuoteRequestBO createQuoteRequestBO(UserBO userBO, CustomerBO customerBO, String currencyCode)
    {
        String number = String.format("%07d", lastNumber + 1);
        return addQuoteRequestBO(UUID.randomUUID().toString(), number, userBO.getID(),
                        customerBO == null ? null : customerBO.getID(), currencyCode, new Date());
    }

    public synchronized QuoteRequestBO getQuoteRequestBOByID(String id)
    {
        return id == null ? null : quoteRequests.get(id);
    }

    public synchronized Collection<QuoteRequestBO> getQuoteRequestBOs(UserBO userBO)
    {
        List<QuoteRequestBO> result = new ArrayList<QuoteRequestBO>();
        for (QuoteRequestBO quoteRequest : quoteRequests.values())
        {
            if (userBO.getID().equals(quoteRequest.getUserID()))
            {
                result.add(quoteRequest);
            }
        }
        return result;
    }

    public synchronized Collection<QuoteRequestBO> getQuoteRequestBOs(CustomerBO customerBO)
    {
        List<QuoteRequestBO> result = new ArrayList<QuoteRequestBO>();
        for (QuoteRequestBO quoteRequest : quoteRequests.values())
        {
            if (customerBO.getID().equals(quoteRequest.getCustomerID()))
            {
                result.add(quoteRequest);
            }
        }
        return result;
    }

    public synchronized void deleteQuoteRequestBO(QuoteRequestBO quoteRequestBO)
    {
        quoteRequests.remove(quoteRequestBO.getID());
    }
}
