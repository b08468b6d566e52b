/*
 * Starts one host from backoffice-data.json for the class and checks over plain HTTP three things:
 * only a logged-in session reaches the search index tree, an index lists its attribute names in
 * order, and a search filter shows assigned categories and a browsable hierarchy whose entry URIs
 * add a startCategory parameter.
 */
package com.cyrinor.application.backoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Session login, search indexes and search filters of the backoffice, through real HTTP.
 */
public class SearchIndexTest extends HostTest
{
    /**
     * The Category filter of the Products index, the base of every filter URI checked below.
     */
    private static final String FILTER = "searchindexes/Products/filters/Category";

    @BeforeClass
    public static void start() throws Exception
    {
        startHost("backoffice-data.json");
    }

    @Test
    public void loginBySession() throws Exception
    {
        // S1 is the logged-in session used by every other test.
        assertEquals(200, call("GET", "searchindexes/Products", null, sid("S1")).status);
        // no header, an unknown session, a session that is not logged in
        assertEquals(401, call("GET", "searchindexes/Products", null).status);
        assertEquals(401, call("GET", "searchindexes/Products", null, sid("nope")).status);
        assertEquals(401, call("GET", "searchindexes/Products", null, sid("S2")).status);
    }

    @Test
    public void showSearchIndex() throws Exception
    {
        JsonNode index = call("GET", "searchindexes/Products", null, sid("S1")).json();
        assertEquals("Products", index.get("id").asText());
        // Compared as raw JSON text, so both the array form and the order matter: Brand comes
        // before Category.
        assertEquals("[\"Brand\",\"Category\"]", index.get("attributes").toString());

        Reply unknown = call("GET", "searchindexes/Nothing", null, sid("S1"));
        assertEquals(404, unknown.status);
        // The 404 body carries a readable message, and the body becomes the assertion message if
        // it does not.
        assertTrue(unknown.body, unknown.body.contains("No search index with this name found."));
    }

    @Test
    public void showSearchFilterOfAllCatalogs() throws Exception
    {
        JsonNode filter = call("GET", FILTER, null, sid("S1")).json();
        assertEquals("Category", filter.get("id").asText());
        assertEquals("Product Category", filter.get("displayName").asText());
        JsonNode assigned = filter.get("assignedCategories").get(0);
        assertEquals("Compact", assigned.get("name").asText());
        assertTrue(assigned.get("assigned").asBoolean());
        // startCategory joins the catalog and category names with a slash, as in Cameras/Compact.
        assertEquals(FILTER + "?startCategory=Cameras/Compact", assigned.get("uri").asText());

        // offer catalogs with their proxies, then general pages catalogs without proxies
        JsonNode hierarchy = filter.get("assignableCategoriesHierarchy");
        assertEquals(List.of("Cameras", "Partner", "Pages"), ids(hierarchy));
        JsonNode cameras = hierarchy.get(0);
        // The catalog entry's URI carries only the catalog name.
        assertEquals(FILTER + "?startCategory=Cameras", cameras.get("uri").asText());
        assertTrue(cameras.get("hasChildren").asBoolean());
        // hasAssignedDescendants is true because the assigned Compact category sits below Cameras.
        assertTrue(cameras.get("hasAssignedDescendants").asBoolean());
    }

    @Test
    public void showSearchFilterAtStartCategory() throws Exception
    {
        // the catalog alone: the sub-categories of its root
        JsonNode level1 = call("GET", FILTER + "?startCategory=Cameras", null, sid("S1")).json()
                        .get("assignableCategoriesHierarchy");
        assertEquals(List.of("Digital", "Film"), ids(level1));
        // Digital leads toward the assigned Compact category; Film does not.
        assertTrue(level1.get(0).get("hasAssignedDescendants").asBoolean());
        assertFalse(level1.get(1).get("hasAssignedDescendants").asBoolean());

        // following the entry's URI opens the next level
        JsonNode level2 = call("GET", level1.get(0).get("uri").asText(), null, sid("S1")).json()
                        .get("assignableCategoriesHierarchy");
        assertEquals(List.of("Compact", "SLR"), ids(level2));
        assertTrue(level2.get(0).get("assigned").asBoolean());
        assertFalse(level2.get(1).get("assigned").asBoolean());
    }

    /**
     * Collects the name of each entry in array order.
     */
    private static List<String> ids(JsonNode entries)
    {
        List<String> ids = new ArrayList<String>();
        entries.forEach(entry -> ids.add(entry.get("name").asText()));
        return ids;
    }
}
