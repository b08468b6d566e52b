/*
 * Exercises quote requests, their line items, quotes and the transfer of a quote into a basket
 * over HTTP against a host started from quote-data.json before each test. Every request is sent by
 * as() under the login buyer, and get() insists on status 200 before returning the parsed body.
 * create() posts a new quote request and returns its ID, which skus() and get() use to read the
 * request back, so most tests check a change by reading it again. Submission notifications are
 * read directly from QuoteData after the HTTP call.
 */
package com.cyrinor.application.storefront.rest.b2b.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.cyrinor.host.data.QuoteData;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Quote requests, their line items, quotes, submission and quote-to-basket through real HTTP
 * (data: quote-data.json).
 */
public class QuoteTest extends HostTest
{
    /**
     * Quote requests of the signed-in user; a quote's ID sent to this path is redirected to
     * QUOTES.
     */
    private static final String QR = "customers/-/users/-/quoterequests";

    private static final String QUOTES = "customers/-/users/-/quotes";

    @Before
    public void start() throws Exception
    {
        startHost("quote-data.json");
    }

    /**
     * All calls run as buyer, so every test sees the same user's requests, quotes and baskets.
     */
    private static Reply as(String method, String path, String body) throws Exception
    {
        return call(method, path, body, basic("buyer", "secret"));
    }

    /**
     * Only for reads that must succeed; tests that expect another status call as() directly.
     */
    private static JsonNode get(String path) throws Exception
    {
        Reply reply = as("GET", path, null);
        assertEquals(reply.toString(), 200, reply.status);
        return reply.json();
    }

    private static List<String> titles(JsonNode collection)
    {
        List<String> titles = new ArrayList<>();
        collection.get("elements").forEach(link -> titles.add(link.get("title").asText()));
        return titles;
    }

    /**
     * Errors are told apart by the error-key header, and the body is not read.
     */
    private static void assertError(Reply reply, int status, String errorKey)
    {
        assertEquals(reply.toString(), status, reply.status);
        assertEquals(errorKey, reply.header("error-key"));
    }

    /** POSTs a quote request and answers the ID of the created request. */
    private static String create(String query, String body) throws Exception
    {
        // The query may name a source (currency, quoteID or basketID), and the body may name
        // another.
        Reply reply = as("POST", QR + query, body);
        assertEquals(reply.toString(), 201, reply.status);
        // The created link's title is the new request's ID, which callers append to QR.
        return reply.json().get("title").asText();
    }

    /** @return the quote request's line items as "SKUxQuantity ..." */
    private static String skus(String quoteRequestID) throws Exception
    {
        StringBuilder skus = new StringBuilder();
        for (JsonNode link : get(QR + "/" + quoteRequestID + "/items").get("elements"))
        {
            // Each link becomes its SKU, an x, its quantity and a space; trim drops the last
            // space, so two items read P1x2 P2x4.
            skus.append(link.get("productSKU").asText()).append('x').append(link.at("/quantity/value").asInt()).append(' ');
        }
        return skus.toString().trim();
    }

    @Test
    public void listAndCreateQuoteRequests() throws Exception
    {
        // The data file holds QR1 and QR2, so after the two creations below the list has four
        // entries.
        assertEquals(List.of("QR1", "QR2"), titles(get(QR)));

        // An empty body with currency=EUR creates an empty request priced in EUR; without a query
        // or a body the request takes USD.
        JsonNode empty = get(QR + "/" + create("?currency=EUR", "{}"));
        assertEquals("EUR", empty.at("/total/currency").asText());
        assertEquals(0, empty.get("items").size());
        assertEquals("USD", get(QR + "/" + create("", null)).at("/total/currency").asText());
        assertEquals(4, titles(get(QR)).size());
    }

    @Test
    public void creationSourcesAndPrecedence() throws Exception
    {
        // With both a quote and a basket in the query, the quote wins: the request copies Q1's
        // single line of ten P1, for a total of 100.
        String fromQuote = create("?quoteID=Q1&basketID=B1", "{}");
        assertEquals("P1x10", skus(fromQuote));
        assertEquals(100, get(QR + "/" + fromQuote).at("/total/value").asInt());
        // A basket alone is copied line by line: B1 holds two P1 and four P2, totalling 30.
        String fromBasket = create("?basketID=B1", "{}");
        assertEquals("P1x2 P2x4", skus(fromBasket));
        assertEquals(30, get(QR + "/" + fromBasket).at("/total/value").asInt());

        // A source in the body takes precedence over one in the query: a body quoteID beats a
        // query basketID, and a body basketID beats a query quoteID.
        assertEquals("P1x10", skus(create("?basketID=B1", "{\"quoteID\":\"Q1\"}")));
        assertEquals("P1x2 P2x4", skus(create("?quoteID=Q1", "{\"basketID\":\"B1\"}")));

        // An unknown source is a bad request (400), with a key that names the kind of object not
        // found.
        assertError(as("POST", QR + "?quoteID=nope", "{}"), 400, "quote.not_found.error");
        assertError(as("POST", QR + "?basketID=nope", "{}"), 400, "basket.not_found.error");
    }

    @Test
    public void showUpdateAndDeleteQuoteRequest() throws Exception
    {
        // QR1 holds three P1 at 10 each, so its total is 30; the item URI taken from the answer is
        // followed to read the line.
        JsonNode qr1 = get(QR + "/QR1");
        assertEquals("First", qr1.get("displayName").asText());
        assertEquals(30, qr1.at("/total/value").asInt());
        assertEquals("P1", get(qr1.at("/items/0/uri").asText()).get("productSKU").asText());

        Reply update = as("PUT", QR + "/QR1", "{\"displayName\":\"Renamed\",\"description\":\"Please hurry\"}");
        assertEquals(update.toString(), 200, update.status);
        assertEquals("Renamed", update.json().get("displayName").asText());
        assertEquals("Please hurry", get(QR + "/QR1").get("description").asText());
        // An empty body changes nothing and is rejected with no_data_found.
        assertError(as("PUT", QR + "/QR1", ""), 400, "quoterequest.no_data_found.error");

        assertEquals(204, as("DELETE", QR + "/QR1", null).status);
        assertEquals(404, as("GET", QR + "/QR1", null).status);
    }

    @Test
    public void quoteIDAnswersSeeOtherUnknownNotFound() throws Exception
    {
        // Asking the request path for a quote's ID answers 303 with the quote's URI, while an ID
        // that is neither answers 404.
        Reply reply = as("GET", QR + "/Q1", null);
        assertEquals(303, reply.status);
        assertEquals(QUOTES + "/Q1", reply.json().get("uri").asText());
        assertEquals(404, as("GET", QR + "/nope", null).status);
    }

    @Test
    public void listAddAndReplaceLineItems() throws Exception
    {
        String items = QR + "/QR1/items";
        JsonNode link = get(items).get("elements").get(0);
        assertEquals("P1", link.get("productSKU").asText());
        assertEquals(3, link.at("/quantity/value").asInt());

        // A new line item is appended after the existing ones, so QR1 reads P1x3 P2x2.
        assertEquals(201, as("POST", items, "{\"productSKU\":\"P2\",\"quantity\":{\"value\":2}}").status);
        assertEquals("P1x3 P2x2", skus("QR1"));
        // A missing SKU and an unknown SKU fail with different keys.
        assertError(as("POST", items, "{\"quantity\":{\"value\":2}}"), 400,
                        "quoterequest.lineitem.missing-productsku.error");
        assertError(as("POST", items, "{\"productSKU\":\"NOPE\",\"quantity\":{\"value\":2}}"), 400,
                        "quoterequest.lineitem.creation.error");
    }

    @Test
    public void replacingLineItemsAnswersFailedSKUs() throws Exception
    {
        String items = QR + "/QR1/items";
        // PUT replaces the whole item list, so afterwards QR1 holds only five P2 and no P1.
        Reply ok = as("PUT", items, "{\"elements\":[{\"productSKU\":\"P2\",\"quantity\":{\"value\":5}}]}");
        assertEquals(ok.toString(), "SUCCESS", ok.json().get("status").asText());
        // A list with an unknown SKU is still answered 200: status ERROR names the failed SKUs,
        // and QR1 still reads P2x5.
        Reply failed = as("PUT", items, "{\"elements\":[{\"productSKU\":\"P2\",\"quantity\":{\"value\":5}},"
                        + "{\"productSKU\":\"NOPE\",\"quantity\":{\"value\":1}}]}");
        assertEquals(failed.toString(), 200, failed.status);
        assertEquals("ERROR", failed.json().get("status").asText());
        assertEquals("[\"NOPE\"]", failed.json().get("failedProductSKUs").toString());
        assertEquals("P2x5", skus("QR1"));
        // An empty list is refused rather than clearing the request.
        assertError(as("PUT", items, "{\"elements\":[]}"), 400, "quoterequest.lineitem.missing.error");
    }

    @Test
    public void showUpdateAndDeleteLineItem() throws Exception
    {
        // Worked example: the first line is three P1 at a single price of 10, so its total is 30.
        String item = get(QR + "/QR1/items").get("elements").get(0).get("uri").asText();
        JsonNode lineItem = get(item);
        assertEquals("P1", lineItem.get("productSKU").asText());
        assertEquals(10, lineItem.at("/singlePrice/value").asInt());
        assertEquals(30, lineItem.at("/totalPrice/value").asInt());

        // Raising the quantity to 4 reprices the line to 4 × 10 = 40, and the request total, with
        // this as its only line, follows to 40.
        Reply update = as("PUT", item, "{\"quantity\":{\"value\":4}}");
        assertEquals(update.toString(), 200, update.status);
        assertEquals(40, update.json().at("/totalPrice/value").asInt());
        assertEquals(40, get(QR + "/QR1").at("/total/value").asInt());

        // Deleting answers 204, after which the line's URI answers 404.
        assertEquals(204, as("DELETE", item, null).status);
        assertEquals(404, as("GET", item, null).status);
    }

    @Test
    public void submitQuoteRequest() throws Exception
    {
        // A request is submitted by a POST to the quotes collection that names it; the POST
        // answers 202 and leaves QR1 submitted and no longer editable.
        assertEquals(202, as("POST", QUOTES, "{\"quoteRequestID\":\"QR1\"}").status);
        JsonNode qr1 = get(QR + "/QR1");
        assertTrue(qr1.get("submitted").asBoolean());
        assertFalse(qr1.get("editable").asBoolean());
        // Submission also records a notification with the request ID and the submitting login.
        assertEquals("QR1", QuoteData.notifications().get(0).get("quoteRequestID"));
        assertEquals("buyer", QuoteData.notifications().get(0).get("user"));

        // An unknown request is answered as a bad request (400), not 404.
        assertError(as("POST", QUOTES, "{\"quoteRequestID\":\"nope\"}"), 400, "quoterequest.not_found.error");
    }

    @Test
    public void submittedQuoteRequestIsNotEditable() throws Exception
    {
        String forbidden = "quoterequest.not_editable.error";
        // QR2 is already submitted in the data file, so renaming it, adding a line and changing a
        // line's quantity are each forbidden (403) with one key, while reading its items still
        // works.
        assertError(as("PUT", QR + "/QR2", "{\"displayName\":\"x\"}"), 403, forbidden);
        assertError(as("POST", QR + "/QR2/items", "{\"productSKU\":\"P1\",\"quantity\":{\"value\":1}}"), 403, forbidden);
        String item = get(QR + "/QR2/items").get("elements").get(0).get("uri").asText();
        assertError(as("PUT", item, "{\"quantity\":{\"value\":4}}"), 403, forbidden);
    }

    @Test
    public void listQuotesByStateWithAttributes() throws Exception
    {
        // Without a state both quotes are listed; state=EXPIRED keeps only Q2.
        assertEquals(List.of("Q1", "Q2"), titles(get(QUOTES)));
        assertEquals(List.of("Q2"), titles(get(QUOTES + "?state=EXPIRED")));

        // Plain links carry no quote attributes; attrs adds exactly the named ones, so
        // creationDate stays absent and lineItems is a count.
        assertNull(get(QUOTES).get("elements").get(0).get("number"));
        JsonNode q1 = get(QUOTES + "?attrs=number,name,lineItems,validToDate").get("elements").get(0);
        assertEquals("0000101", q1.get("number").asText());
        assertEquals("Bulk offer", q1.get("name").asText());
        assertEquals(1, q1.get("lineItems").asInt());
        assertTrue(q1.has("validToDate"));
        assertFalse(q1.has("creationDate"));
    }

    @Test
    public void showRejectAndDeleteQuote() throws Exception
    {
        // Q1's one line is offered at a total of 80 against an origin total of 120 at an origin
        // single price of 10, and the quote totals match that line.
        JsonNode q1 = get(QUOTES + "/Q1");
        JsonNode item = q1.get("items").get(0);
        assertEquals("P1", item.get("productSKU").asText());
        assertEquals(80, item.at("/totalPrice/value").asInt());
        assertEquals(10, item.at("/originSinglePrice/value").asInt());
        assertEquals(120, item.at("/originTotalPrice/value").asInt());
        assertEquals(80, q1.at("/total/value").asInt());
        assertEquals(120, q1.at("/originTotal/value").asInt());

        // Rejecting answers the quote with rejected set; rejecting it again is a 400 with its own
        // key.
        Reply reject = as("PUT", QUOTES + "/Q1", "{\"rejected\":true}");
        assertEquals(reject.toString(), 200, reject.status);
        assertTrue(reject.json().get("rejected").asBoolean());
        assertError(as("PUT", QUOTES + "/Q1", "{\"rejected\":true}"), 400, "quote.already_rejected.error");

        // Deleting expired Q2 answers 204, and reading it afterwards answers 404.
        assertEquals(204, as("DELETE", QUOTES + "/Q2", null).status);
        assertEquals(404, as("GET", QUOTES + "/Q2", null).status);
    }

    @Test
    public void addQuoteToBasket() throws Exception
    {
        // A quoteID in the query of B2's item collection copies that quote into the basket.
        String items = "customers/-/baskets/B2/items?quoteID=";
        // Q2 is expired and cannot be added; the failure leaves B2 without line items (path()
        // keeps the check working when lineItems is absent), and a retry fails the same way.
        assertError(as("POST", items + "Q2", null), 400, "basket.add_quotelineitem.error");
        assertEquals(0, get("customers/-/baskets/B2").path("lineItems").size());
        assertError(as("POST", items + "Q2", null), 400, "basket.add_quotelineitem.error");

        // Any 2xx status is accepted; Q1's line arrives as ten P1 at the quote's total of 80, not
        // 10 × 10 = 100 at the origin single price.
        Reply added = as("POST", items + "Q1", null);
        assertTrue(added.toString(), added.status < 300);
        JsonNode lineItem = get("customers/-/baskets/B2").get("lineItems").get(0);
        assertEquals("P1", lineItem.get("productSKU").asText());
        assertEquals(10, lineItem.at("/quantity/value").asInt());
        assertEquals(80, lineItem.at("/totalPrice/value").asInt());

        // The same quote can be added only once, and an unknown quote fails with quote.not_found.
        assertError(as("POST", items + "Q1", null), 400, "quote.already_in_basket.error");
        assertError(as("POST", items + "nope", null), 400, "quote.not_found.error");
    }
}
