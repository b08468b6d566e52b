/*
 * Checks cost object types over HTTP: listing, creating, showing, updating and deleting them,
 * locale-specific display names, XML bodies, the default types of a group customer and permissions
 * by role. Its static helpers log in with password pw, assert a status and then return the JSON or
 * compare an error key, and collect link titles; CostObjectAssignmentTest reuses them. startHost
 * runs before every test, and showUpdateAndDeleteType deletes T1, which other tests read.
 */
package com.cyrinor.application.storefront.rest.b2b.costobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Cost object types, the default types of a new group customer and the permission checks by role
 * through real HTTP (data: costobject-data.json).
 */
public class CostObjectTypeTest extends HostTest
{
    private static final String TYPES = "customers/-/costobjecttypes";

    @Before
    public void start() throws Exception
    {
        startHost("costobject-data.json");
    }

    /**
     * Every login shares the password pw, and the reply is returned without any check.
     */
    static Reply as(String login, String method, String path, String body) throws Exception
    {
        return call(method, path, body, basic(login, "pw"));
    }

    /**
     * The reply's text serves as the failure message, and the JSON is parsed only after the status
     * proves to be 200.
     */
    static JsonNode ok(Reply reply) throws Exception
    {
        assertEquals(reply.toString(), 200, reply.status);
        return reply.json();
    }

    static void assertError(Reply reply, int status, String errorKey)
    {
        assertEquals(reply.toString(), status, reply.status);
        assertEquals(reply.toString(), errorKey, reply.header("error-key"));
    }

    static List<String> titles(JsonNode collection)
    {
        List<String> titles = new ArrayList<>();
        // Unlike path, get returns null for a missing elements key, so a reply without that key
        // fails here with a NullPointerException.
        collection.get("elements").forEach(link -> titles.add(link.get("title").asText()));
        return titles;
    }

    @Test
    public void listAndCreateTypes() throws Exception
    {
        JsonNode types = ok(as("ann", "GET", TYPES, null));
        // Project comes first and its uri ends with its ID, T1; later requests also reach types by
        // name, such as Budget or Department.
        assertEquals(List.of("Project", "Department"), titles(types));
        assertTrue(types.get("elements").get(0).get("uri").asText().endsWith("customers/-/costobjecttypes/T1"));

        // The locale query parameter decides which language the displayName and description are
        // stored for.
        Reply created = as("ann", "POST", TYPES + "?locale=de_DE",
                        "{\"name\":\"Budget\",\"displayName\":\"Haushalt\",\"description\":\"Jahr\"}");
        assertEquals(created.toString(), 201, created.status);
        assertEquals("Budget", created.json().get("title").asText());
        JsonNode budget = ok(as("ann", "GET", created.json().get("uri").asText() + "?locale=de_DE", null));
        assertEquals("Haushalt", budget.get("displayName").asText());
        assertEquals("Jahr", budget.get("description").asText());
        // stored for de_DE only; en_US (the current locale) has none
        assertFalse(ok(as("ann", "GET", TYPES + "/Budget", null)).has("displayName"));

        // A name with a space works: the Location header carries it encoded as %20, and the uri
        // from the body leads back to the same name.
        Reply spaced = as("ann", "POST", TYPES, "{\"name\":\"Cost Center\"}");
        assertEquals(spaced.toString(), 201, spaced.status);
        assertTrue(spaced.header("Location").endsWith("/rest/" + TYPES + "/Cost%20Center"));
        assertEquals("Cost Center", ok(as("ann", "GET", spaced.json().get("uri").asText(), null)).get("name").asText());

        // An empty body, a body without a name and an existing name each give 400 with their own
        // key.
        assertError(as("ann", "POST", TYPES, ""), 400, "cost_object_type.missing_body.error");
        assertError(as("ann", "POST", TYPES, "{\"displayName\":\"X\"}"), 400, "cost_object_type.missing_attributes.error");
        assertError(as("ann", "POST", TYPES, "{\"name\":\"Project\"}"), 400, "cost_object_type.already_exists.error");
    }

    @Test
    public void showUpdateAndDeleteType() throws Exception
    {
        JsonNode project = ok(as("ann", "GET", TYPES + "/T1?locale=de_DE", null));
        assertEquals("Project", project.get("name").asText());
        assertEquals("Projekt", project.get("displayName").asText());

        // Updating under de_DE replaces only the German display name; en_US still reads Project.
        JsonNode updated = ok(as("ann", "PUT", TYPES + "/T1?locale=de_DE", "{\"name\":\"Project\",\"displayName\":\"Vorhaben\"}"));
        assertEquals("Vorhaben", updated.get("displayName").asText());
        assertEquals("Project", ok(as("ann", "GET", TYPES + "/T1?locale=en_US", null)).get("displayName").asText());
        // The PUT body names the type, and a name other than the stored one is refused as invalid.
        assertError(as("ann", "PUT", TYPES + "/T1", "{\"name\":\"Other\"}"), 400, "cost_object_type.invalid_attributes.error");

        assertEquals(204, as("ann", "DELETE", TYPES + "/T1", null).status);
        // After the delete, reading, updating and deleting T1 each give 404; this key is spelled
        // costobjecttype, unlike the cost_object_type keys above.
        assertError(as("ann", "GET", TYPES + "/T1", null), 404, "costobjecttype.not_found.error");
        assertError(as("ann", "PUT", TYPES + "/T1", "{\"name\":\"Project\"}"), 404, "costobjecttype.not_found.error");
        assertError(as("ann", "DELETE", TYPES + "/T1", null), 404, "costobjecttype.not_found.error");
    }

    @Test
    public void xmlAnswersAndBodies() throws Exception
    {
        // A flat list of header names and values: element 1 of basic supplies the Authorization
        // value, and both Accept and Content-Type are set to XML.
        String[] xml = { "Authorization", basic("ann", "pw")[1], "Accept", "text/xml", "Content-Type", "text/xml" };
        Reply types = call("GET", TYPES, null, xml);
        // The XML body is matched as raw text, so the title and uri elements must be adjacent with
        // nothing between them.
        assertTrue(types.toString(), types.body.contains("<title>Project</title><uri>customers/-/costobjecttypes/T1</uri>"));

        Reply updated = call("PUT", TYPES + "/T1?locale=de_DE",
                        "<CostObjectType><name>Project</name><displayName>Vorhaben</displayName></CostObjectType>", xml);
        assertTrue(updated.toString(), updated.body.contains("<displayName>Vorhaben</displayName>"));
        // Reading back as JSON confirms that the XML update was stored, not just echoed.
        assertEquals("Vorhaben", ok(as("ann", "GET", TYPES + "/T1?locale=de_DE", null)).get("displayName").asText());
    }

    @Test
    public void defaultTypesOnlyForGroupCustomers() throws Exception
    {
        // Ann's customer has the default type Department with its German name, while sam's
        // customer gets an empty list of types.
        assertEquals("Abteilung", ok(as("ann", "GET", TYPES + "/Department?locale=de_DE", null)).get("displayName").asText());
        assertEquals(List.of(), titles(ok(as("sam", "GET", TYPES, null))));
    }

    @Test
    public void permissionsByRole() throws Exception
    {
        // vic may read a type but may not create, update or delete one; nob may not even list
        // them.
        assertEquals(200, as("vic", "GET", TYPES + "/T1", null).status);
        assertEquals(403, as("vic", "POST", TYPES, "{\"name\":\"Budget\"}").status);
        assertEquals(403, as("vic", "PUT", TYPES + "/T1", "{\"name\":\"Project\"}").status);
        assertEquals(403, as("vic", "DELETE", TYPES + "/T1", null).status);
        assertEquals(403, as("nob", "GET", TYPES, null).status);
    }
}
