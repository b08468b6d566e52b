package com.cyrinor.application.storefront.rest.b2b;

import static org.junit.Assert.assertEquals;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The host's storefront tree: login, the current customer and user, baskets and orders.
 */
public class StorefrontTest extends HostTest
{
    private static final String[] ANN = basic("ann", "annPass1");

    @BeforeClass
    public static void start() throws Exception
    {
        startHost("storefront-data.json");
    }

    @Test
    public void basketAndOrderOfTheCurrentCustomer() throws Exception
    {
        Reply reply = call("GET", "customers/-/baskets/B1", null, ANN);
        assertEquals(reply.toString(), 200, reply.status);
        JsonNode basket = reply.json();
        assertEquals("ann", basket.path("buyer").asText());
        assertEquals(2, basket.path("lineItems").size());
        assertEquals("399.98", basket.path("total").path("value").asText());
        assertEquals(200, call("PUT", "customers/NORD/baskets/B1", "{\"id\":\"B1\"}", ANN).status);

        JsonNode order = call("GET", "customers/-/orders/O1", null, ANN).json();
        assertEquals("O1", order.path("id").asText());
        assertEquals("00042", order.path("documentNo").asText());
        assertEquals("1001", call("GET", "customers/NORD", null, ANN).json().path("customerNo").asText());
        assertEquals("ann", call("GET", "customers/-/users/-", null, ANN).json().path("login").asText());
    }

    @Test
    public void otherCustomersAndUnknownObjects() throws Exception
    {
        assertEquals(403, call("GET", "customers/SUED", null, ANN).status);
        assertEquals(404, call("GET", "customers/NONE", null, ANN).status);
        assertEquals(403, call("GET", "customers/-/users/ben", null, ANN).status);
        Reply basket = call("GET", "customers/-/baskets/B9", null, ANN);
        assertEquals(404, basket.status);
        assertEquals("basket.not_found.error", basket.header("error-key"));
        assertEquals(404, call("GET", "customers/-/orders/O9", null, ANN).status);
    }

    @Test
    public void wrongLogin() throws Exception
    {
        assertEquals(401, call("GET", "customers/-", null, basic("ann", "wrong")).status);
        assertEquals(401, call("GET", "customers/-", null, basic("old", "oldPass1")).status);
        assertEquals(401, call("GET", "customers/-", null).status);
    }
}
