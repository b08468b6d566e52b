/*
 * Checks cost centers over HTTP: those assigned to the logged-in user with that user's roles in
 * each, one such cost center, and reading and setting the cost center of a basket. The host starts
 * once for the class with costcenter-data.json. Bob holds three cost centers and pat holds one.
 * assignBasketCostCenter writes to basket B2, which no other test here reads.
 */
package com.cyrinor.application.storefront.rest.b2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Users' cost centers and the cost center of a basket (issue 6, jobs 1 to 4).
 */
public class CostCenterTest extends HostTest
{
    private static final String[] PAT = basic("pat", "pw");
    private static final String[] BOB = basic("bob", "pw");

    @BeforeClass
    public static void start() throws Exception
    {
        startHost("costcenter-data.json");
    }

    @Test
    public void listUserCostCenters() throws Exception
    {
        JsonNode bobs = call("GET", "customers/-/users/-/costcenters", null, BOB).json().path("elements");
        assertEquals(3, bobs.size());
        assertEquals("100", bobs.get(0).path("id").asText());
        assertEquals("Sales", bobs.get(0).path("name").asText());
        // Roles are compared as serialized JSON text, so the order and spelling of the entries
        // must match exactly.
        assertEquals("[\"Buyer\"]", bobs.get(0).path("roles").toString());
        // the link resolves to the item
        Reply item = call("GET", bobs.get(1).path("link").path("uri").asText(), null, BOB);
        // Index 1 of bob's list resolves to cost center 200, just as index 0 holds 100.
        assertEquals("200", item.json().path("id").asText());

        // a user who is both buyer and approver, of one cost center only
        JsonNode pats = call("GET", "customers/-/users/-/costcenters", null, PAT).json().path("elements");
        assertEquals(1, pats.size());
        assertEquals("[\"Approver\",\"Buyer\"]", pats.get(0).path("roles").toString());

        // a customer without cost centers
        assertEquals(404, call("GET", "customers/-/users/-/costcenters", null, basic("sam", "pw")).status);
    }

    @Test
    public void showUserCostCenter() throws Exception
    {
        JsonNode costCenter = call("GET", "customers/-/users/-/costcenters/300", null, BOB).json();
        assertEquals("300", costCenter.path("id").asText());
        assertEquals("Research", costCenter.path("name").asText());
        assertEquals("[\"Approver\"]", costCenter.path("roles").toString());
        // a cost center of the customer the user is not assigned to
        assertEquals(404, call("GET", "customers/-/users/-/costcenters/200", null, PAT).status);
    }

    @Test
    public void showBasketCostCenter() throws Exception
    {
        assertEquals("100", call("GET", "customers/-/baskets/B1", null, PAT).json().path("costCenterID").asText());
        // hasNonNull is false whether costCenterID is missing or JSON null, so basket B3 passes
        // either way.
        assertFalse(call("GET", "customers/-/baskets/B3", null, PAT).json().hasNonNull("costCenterID"));
    }

    @Test
    public void assignBasketCostCenter() throws Exception
    {
        // The PUT answers with the updated basket, so its costCenterID can be read from the reply
        // itself.
        Reply reply = call("PUT", "customers/-/baskets/B2", "{\"costCenterID\":\"100\"}", PAT);
        assertEquals(reply.toString(), 200, reply.status);
        assertEquals("100", reply.json().path("costCenterID").asText());
        // an empty ID leaves it unchanged
        call("PUT", "customers/-/baskets/B2", "{\"costCenterID\":\"\"}", PAT);
        assertEquals("100", call("GET", "customers/-/baskets/B2", null, PAT).json().path("costCenterID").asText());

        // Cost center 999 is unknown, 200 belongs to the customer but not to pat, and B3 has no
        // buyer; each gives 400 with its own error key.
        assertRejected("B2", "999", "basket.cost_center.not_found.error");
        assertRejected("B2", "200", "basket.cost_center.byuer_not_assigned_to_cost_center.error");
        assertRejected("B3", "100", "basket.cost_center.no_buyer.error");
    }

    /**
     * Always sends the PUT as pat, and builds the JSON body by string concatenation around the
     * given ID.
     */
    private static void assertRejected(String basket, String costCenter, String errorKey) throws Exception
    {
        Reply reply = call("PUT", "customers/-/baskets/" + basket, "{\"costCenterID\":\"" + costCenter + "\"}", PAT);
        assertEquals(reply.toString(), 400, reply.status);
        assertEquals(errorKey, reply.header("error-key"));
    }
}
