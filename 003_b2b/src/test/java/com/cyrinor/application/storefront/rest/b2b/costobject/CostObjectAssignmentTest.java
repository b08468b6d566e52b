/*
 * Checks cost objects attached to basket B1 and order O1 over HTTP: listing, showing, adding and
 * removing them, error keys for bad bodies, 404 for an unknown basket or order, and which users
 * may do what. It borrows the as, ok, assertError and titles helpers from CostObjectTypeTest and
 * loads the same costobject-data.json.
 */
package com.cyrinor.application.storefront.rest.b2b.costobject;

import static com.cyrinor.application.storefront.rest.b2b.costobject.CostObjectTypeTest.as;
import static com.cyrinor.application.storefront.rest.b2b.costobject.CostObjectTypeTest.assertError;
import static com.cyrinor.application.storefront.rest.b2b.costobject.CostObjectTypeTest.ok;
import static com.cyrinor.application.storefront.rest.b2b.costobject.CostObjectTypeTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Cost objects of baskets and orders through real HTTP (data: costobject-data.json).
 */
public class CostObjectAssignmentTest extends HostTest
{
    private static final String BASKET = "customers/-/baskets/B1/costobjects";

    /**
     * startHost is called before every test, not once per class. listAndAssignBasketCostObjects
     * expects C1 on the basket, and showAndRemoveBasketCostObject deletes it.
     */
    @Before
    public void start() throws Exception
    {
        startHost("costobject-data.json");
    }

    @Test
    public void listAndAssignBasketCostObjects() throws Exception
    {
        JsonNode list = ok(as("ann", "GET", BASKET, null));
        assertEquals(List.of("451"), titles(list));
        // A link's title is the cost object's name, 451, while its uri ends with the ID, C1.
        assertTrue(list.get("elements").get(0).get("uri").asText().endsWith("baskets/B1/costobjects/C1"));

        Reply created = as("ann", "POST", BASKET, "{\"name\":\"452\",\"type\":\"Project\"}");
        assertEquals(created.toString(), 201, created.status);
        assertEquals("452", created.json().get("title").asText());
        // Following the uri from the 201 reply shows that the type was stored with the new cost
        // object.
        assertEquals("Project", ok(as("ann", "GET", created.json().get("uri").asText(), null)).get("type").asText());

        // An unknown type, a name already on the basket and a missing type each give 400 with
        // their own error key.
        assertError(as("ann", "POST", BASKET, "{\"name\":\"9\",\"type\":\"Nope\"}"), 400,
                        "basket.cost_object.invalid_attributes.error");
        assertError(as("ann", "POST", BASKET, "{\"name\":\"451\",\"type\":\"Project\"}"), 400,
                        "basket.cost_object.already_set.error");
        assertError(as("ann", "POST", BASKET, "{\"name\":\"9\"}"), 400, "basket.cost_object.missing_attributes.error");
    }

    @Test
    public void showAndRemoveBasketCostObject() throws Exception
    {
        JsonNode costObject = ok(as("ann", "GET", BASKET + "/C1", null));
        assertEquals("451", costObject.get("name").asText());
        assertEquals("Project", costObject.get("type").asText());

        // Deleting answers 204; afterwards both reading and deleting again give 404.
        assertEquals(204, as("ann", "DELETE", BASKET + "/C1", null).status);
        assertEquals(404, as("ann", "GET", BASKET + "/C1", null).status);
        assertEquals(404, as("ann", "DELETE", BASKET + "/C1", null).status);
    }

    @Test
    public void listAndShowOrderCostObjects() throws Exception
    {
        assertEquals(List.of("77"), titles(ok(as("ann", "GET", "customers/-/orders/O1/costobjects", null))));
        JsonNode costObject = ok(as("ann", "GET", "customers/-/orders/O1/costobjects/C2", null));
        assertEquals("77", costObject.get("name").asText());
        assertEquals("Project", costObject.get("type").asText());
    }

    @Test
    public void unknownBasketOrOrder() throws Exception
    {
        assertEquals(404, as("ann", "GET", "customers/-/baskets/B9/costobjects", null).status);
        assertEquals(404, as("ann", "GET", "customers/-/orders/O9/costobjects", null).status);
    }

    @Test
    public void permissionsByRole() throws Exception
    {
        // vic may read a basket cost object but may not add or remove one; nob may not even list
        // an order's cost objects.
        assertEquals(200, as("vic", "GET", BASKET + "/C1", null).status);
        assertEquals(403, as("vic", "POST", BASKET, "{\"name\":\"452\",\"type\":\"Project\"}").status);
        assertEquals(403, as("vic", "DELETE", BASKET + "/C1", null).status);
        assertEquals(403, as("nob", "GET", "customers/-/orders/O1/costobjects", null).status);
    }
}
