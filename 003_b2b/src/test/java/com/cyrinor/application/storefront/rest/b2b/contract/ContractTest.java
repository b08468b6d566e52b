/*
 * Checks the contracts of ann's customer over HTTP: the full list with its paging fields, paging
 * with a reusable pageable ID, one contract's details, and the orders of a contract with their
 * revenue. Every call is a GET made as ann against contract-data.json, which is started once for
 * the class. The titles helper turns a collection's elements into their title texts, so lists
 * compare as plain string lists.
 */
package com.cyrinor.application.storefront.rest.b2b.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The contracts of the current customer, one contract and its orders.
 */
public class ContractTest extends HostTest
{
    private static final String[] ANN = basic("ann", "pw");

    @BeforeClass
    public static void start() throws Exception
    {
        startHost("contract-data.json");
    }

    @Test
    public void listsContracts() throws Exception
    {
        JsonNode list = call("GET", "customers/-/contracts", null, ANN).json();
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles(list));
        assertEquals("customers/-/contracts/K1", list.path("elements").get(0).path("uri").asText());
        assertEquals("10% rebate", list.path("elements").get(0).path("description").asText());
        // Without query parameters the reply reports offset 0 and amount 20 as the page used,
        // while total counts all three contracts.
        assertEquals(0, list.path("offset").asInt());
        assertEquals(20, list.path("amount").asInt());
        assertEquals(3, list.path("total").asInt());
    }

    @Test
    public void pagesThroughContracts() throws Exception
    {
        // Offset 1 with amount 1 yields only the second contract, Beta, while total still counts
        // all three.
        JsonNode page = call("GET", "customers/-/contracts?offset=1&amount=1", null, ANN).json();
        assertEquals(List.of("Beta"), titles(page));
        assertEquals(3, page.path("total").asInt());
        // Sending this pageable ID back continues over the same result, and the reply repeats it.
        String pageable = page.path("pageable").asText();

        // Offset 2 with amount 2 reaches past the end of three contracts, so only the one
        // remaining contract, Gamma, comes back.
        JsonNode next = call("GET", "customers/-/contracts?offset=2&amount=2&pageable=" + pageable, null, ANN).json();
        assertEquals(List.of("Gamma"), titles(next));
        assertEquals(pageable, next.path("pageable").asText());

        // an unknown pageable ID gives a fresh result
        JsonNode fresh = call("GET", "customers/-/contracts?amount=2&pageable=gone", null, ANN).json();
        // Without an offset, the page starts at 0.
        assertEquals(List.of("Alpha", "Beta"), titles(fresh));
    }

    @Test
    public void showsContract() throws Exception
    {
        Reply reply = call("GET", "customers/-/contracts/K1", null, ANN);
        assertEquals(200, reply.status);
        JsonNode contract = reply.json();
        assertEquals("K1", contract.path("id").asText());
        assertEquals("Alpha", contract.path("displayName").asText());
        assertEquals("RevenueBased", contract.path("contractType").asText());
        assertEquals("2015-01-01T00:00:00", contract.path("startDate").asText());
        assertEquals("2015-12-31T23:59:00", contract.path("endDate").asText());
        // A delta of 0 makes the double comparison exact.
        assertEquals(1200.5, contract.path("currentRevenue").path("value").asDouble(), 0);
        assertEquals("USD", contract.path("targetRevenue").path("currency").asText());
        assertEquals(50000, contract.path("targetRevenue").path("value").asInt());

        // The two codes keep a contract ann may not see (403) apart from an unknown one (404); the
        // orders below follow the same rule.
        assertEquals(403, call("GET", "customers/-/contracts/K4", null, ANN).status);
        assertEquals(404, call("GET", "customers/-/contracts/K9", null, ANN).status);
    }

    @Test
    public void listsContractOrders() throws Exception
    {
        JsonNode orders = call("GET", "customers/-/contracts/K1/orders", null, ANN).json();
        assertEquals(List.of("00001", "00002"), titles(orders));
        JsonNode first = orders.path("elements").get(0);
        assertEquals("customers/-/orders/O1", first.path("uri").asText());
        // The key starts with a capital C, as the reply spells it. For a missing key, path yields
        // a node whose isNull is false, so the check below needs the field present as JSON null.
        assertEquals(1000.5, first.path("ContractRevenue").path("value").asDouble(), 0);
        // an order revenue that is not available
        assertTrue(orders.path("elements").get(1).path("ContractRevenue").isNull());

        Reply order = call("GET", first.path("uri").asText(), null, ANN);
        assertEquals(200, order.status);
        // The order body is checked only as text containing its title, 00001.
        assertTrue(order.body.contains("00001"));

        assertEquals(403, call("GET", "customers/-/contracts/K4/orders", null, ANN).status);
        assertEquals(404, call("GET", "customers/-/contracts/K9/orders", null, ANN).status);
    }

    private static List<String> titles(JsonNode collection)
    {
        List<String> titles = new ArrayList<>();
        // path returns a missing node for an absent elements key, and iterating that node adds
        // nothing, so such a reply yields an empty list instead of an exception.
        collection.path("elements").forEach(element -> titles.add(element.path("title").asText()));
        return titles;
    }
}
