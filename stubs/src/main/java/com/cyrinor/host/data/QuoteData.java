/* Stand-in loader for the quote data of the host (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.basket.capi.AddToBasketResults;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketProductLineItemBO;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.product.capi.ProductBORepository;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteBORepository;
import com.cyrinor.component.quote.capi.QuoteLineItemBO;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestBORepository;
import com.cyrinor.component.quote.capi.QuoteState;
import com.cyrinor.component.quote.capi.extension.BasketBOQuoteExtension;
import com.cyrinor.component.quote.capi.extension.BasketBOQuoteRequestExtension;
import com.cyrinor.component.quote.capi.extension.QuoteBOQuoteRequestExtension;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.Pipelines;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Reads the keys "quoteRequests" and "quotes" of the data file into the repositories
 * "QuoteRequestBORepository" and "QuoteBORepository", hangs the quote extensions on every basket
 * and registers the pipelines ProcessQuote-AddQuoteProductsToBasket and
 * ProcessQuoteNotifications-EmailQuoteRequestSubmitted.
 * <pre>
 * "quoteRequests": [{"id", "number"?, "user": login, "currency", "name"?, "description"?,
 *                    "creationDate"?, "submitted"? (false), "items": [{"sku", "quantity"}]}]
 * "quotes":        [{"id", "number"?, "user": login, "currency", "name"?, "description"?,
 *                    "sellerComment"?, "creationDate"?, "validFromDate"?, "validToDate"?,
 *                    "rejected"? (false),
 *                    "items": [{"sku", "quantity", "price": the seller's single price,
 *                               "originQuantity"? (quantity)}]}]
 * </pre>
 * Dates are ISO instants ("2024-05-01T10:00:00Z") or days ("2024-05-01", UTC). Line items are
 * priced from the products' prices in the request's or quote's currency.
 */
public final class QuoteData
{
    private static final Logger LOG = Logger.getLogger(QuoteData.class.getName());

    private static final List<Map<String, String>> NOTIFICATIONS = Collections.synchronizedList(new ArrayList<>());

    private QuoteData()
    {
    }

    public static void load(JsonNode root)
    {
        NOTIFICATIONS.clear();
        ProductBORepository products = CommerceData.products();
        QuoteRequestBORepository quoteRequests = new QuoteRequestBORepository(products);
        QuoteBORepository quotes = new QuoteBORepository();
        Registry.putRepository("QuoteRequestBORepository", quoteRequests);
        Registry.putRepository("QuoteBORepository", quotes);

        for (BasketBO basket : CommerceData.baskets().getBasketBOs())
        {
            basket.putExtension("Quote", new BasketBOQuoteExtension());
            basket.putExtension("QuoteRequest", new BasketBOQuoteRequestExtension(basket, quoteRequests));
        }

        for (JsonNode node : root.path("quoteRequests"))
        {
            UserBO user = user(node);
            QuoteRequestBO quoteRequest = quoteRequests.addQuoteRequestBO(node.get("id").asText(),
                            node.path("number").asText(null), user.getID(),
                            user.getCustomerBO() == null ? null : user.getCustomerBO().getID(),
                            node.get("currency").asText().toUpperCase(), date(node.path("creationDate")));
            quoteRequest.setName(node.path("name").asText(null));
            quoteRequest.setDescription(node.path("description").asText(null));
            for (JsonNode item : node.path("items"))
            {
                String sku = item.get("sku").asText();
                if (!quoteRequest.createQuoteRequestLineItemBO(sku, quantity(item.get("quantity"))).isSuccess())
                {
                    throw new IllegalArgumentException("Quote request " + quoteRequest.getID() + ": bad item " + sku);
                }
            }
            if (node.path("submitted").asBoolean(false))
            {
                quoteRequest.submit();
            }
        }

        for (JsonNode node : root.path("quotes"))
        {
            UserBO user = user(node);
            String currency = node.get("currency").asText().toUpperCase();
            QuoteBO quote = new QuoteBO(node.get("id").asText(), node.path("number").asText(null), user.getID(),
                            currency, node.path("name").asText(null), node.path("description").asText(null),
                            node.path("sellerComment").asText(null), date(node.path("creationDate")),
                            date(node.path("validFromDate")), date(node.path("validToDate")),
                            node.path("rejected").asBoolean(false));
            for (JsonNode item : node.path("items"))
            {
                ProductBO product = products.getProductBOBySKU(item.get("sku").asText());
                if (product == null)
                {
                    throw new IllegalArgumentException("Quote " + quote.getID() + ": unknown SKU " + item.get("sku"));
                }
                Quantity quantity = quantity(item.get("quantity"));
                Quantity originQuantity = item.has("originQuantity") ? quantity(item.get("originQuantity")) : quantity;
                quote.addQuoteLineItemBO(new QuoteLineItemBO(product, currency, quantity,
                                new Money(currency, item.get("price").decimalValue()), originQuantity));
            }
            quote.putExtension("QuoteRequest", new QuoteBOQuoteRequestExtension(quote, quoteRequests));
            quotes.addQuoteBO(quote);
        }

        Pipelines.register("ProcessQuote", "AddQuoteProductsToBasket", QuoteData::addQuoteProductsToBasket);
        Pipelines.register("ProcessQuoteNotifications", "EmailQuoteRequestSubmitted",
                        QuoteData::recordQuoteRequestSubmitted);
    }

    /**
     * @return the notifications recorded since the last load, oldest first: each with "type",
     *         "quoteRequestID", "number" and the "user" login and "email" it goes to
     */
    public static List<Map<String, String>> notifications()
    {
        synchronized (NOTIFICATIONS)
        {
            return new ArrayList<>(NOTIFICATIONS);
        }
    }

    /**
     * ProcessQuote-AddQuoteProductsToBasket: when the quote is active, in the basket's currency and all its
     * products are known, adds each quoted product with its quoted quantity and price to the basket and
     * remembers the quote in the basket's "Quote" extension; else reports each of its SKUs as failed and adds
     * nothing.
     */
    private static void addQuoteProductsToBasket(Map<String, Object> dictionary)
    {
        QuoteBO quote = (QuoteBO)dictionary.get("QuoteBO");
        BasketBO basket = (BasketBO)dictionary.get("BasketBO");
        ProductBORepository products = (ProductBORepository)dictionary.get("ProductBORepository");
        AddToBasketResults results = new AddToBasketResults();
        boolean addable = quote.getState() == QuoteState.ACTIVE
                        && quote.getCurrencyCode().equals(basket.getCurrencyCode());
        for (QuoteLineItemBO lineItem : quote.getQuoteLineItemBOs())
        {
            if (!addable || products.getProductBOBySKU(lineItem.getSKU()) == null)
            {
                results.addFailure(lineItem.getSKU());
            }
        }
        if (addable && !results.isFailure())
        {
            for (QuoteLineItemBO lineItem : quote.getQuoteLineItemBOs())
            {
                BasketProductLineItemBO basketLineItem = basket.createProductLineItemBO(
                                products.getProductBOBySKU(lineItem.getSKU()), lineItem.getQuantity());
                basketLineItem.setSinglePrice(lineItem.getSinglePrice());
                results.addLineItem(basketLineItem);
            }
            BasketBOQuoteExtension extension = basket.getExtension("Quote");
            extension.addQuoteID(quote.getID());
        }
        dictionary.put("AddToBasketResults", results);
    }

    /**
     * ProcessQuoteNotifications-EmailQuoteRequestSubmitted: records the notification to the user
     * who submitted the quote request (no mail is sent).
     */
    private static void recordQuoteRequestSubmitted(Map<String, Object> dictionary)
    {
        QuoteRequestBO quoteRequest = (QuoteRequestBO)dictionary.get("QuoteRequestBO");
        UserBO user = CommerceData.userByID(quoteRequest.getUserID());
        Map<String, String> notification = new LinkedHashMap<>();
        notification.put("type", "QuoteRequestSubmitted");
        notification.put("quoteRequestID", quoteRequest.getID());
        notification.put("number", quoteRequest.getNumber());
        notification.put("user", user == null ? null : user.getLogin());
        notification.put("email", user == null ? null : user.getEmail());
        NOTIFICATIONS.add(notification);
        LOG.info("Notification recorded: " + notification);
    }

    private static UserBO user(JsonNode node)
    {
        String login = node.get("user").asText();
        UserBO user = CommerceData.userByLogin(login);
        if (user == null)
        {
            throw new IllegalArgumentException("Unknown user " + login + " of " + node.get("id"));
        }
        return user;
    }

    private static Quantity quantity(JsonNode node)
    {
        return new Quantity(node.decimalValue(), null);
    }

    /**
     * @return the date of an ISO instant ("2024-05-01T10:00:00Z") or day ("2024-05-01", UTC), or
     *         <code>null</code> when missing
     */
    private static Date date(JsonNode node)
    {
        if (!node.isTextual())
        {
            return null;
        }
        String text = node.asText();
        Instant instant = text.length() == 10 ? LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant()
                        : Instant.parse(text);
        return Date.from(instant);
    }
}
