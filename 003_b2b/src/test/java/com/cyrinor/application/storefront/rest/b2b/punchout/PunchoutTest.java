/*
 * Exercises the punchout REST resources over HTTP against a host that is started from
 * punchout-data.json before each test. Every request goes through as(), which signs in with basic
 * auth under a login and the shared password "pw". ok() and assertError() check the status, and
 * assertError() also checks the error-key header, before a test reads the answer. titles(),
 * items() and ids() flatten answers into ordered lists of strings, so each assertion compares a
 * whole list. unwrap() lets those helpers accept elements with or without a wrapper object named
 * after their type.
 */
package com.cyrinor.application.storefront.rest.b2b.punchout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Punchout standards, transfer, search, options, configuration and punchout users through real
 * HTTP (data: punchout-data.json; ann may view and manage punchouts, vic only view them).
 */
public class PunchoutTest extends HostTest
{
    /**
     * Path of the OCI punchout standard; listStandards checks that the list of standards links to
     * exactly this URI, and the other tests build their paths on it.
     */
    private static final String OCI = "customers/-/punchouts/oci";

    @Before
    public void start() throws Exception
    {
        startHost("punchout-data.json");
    }

    /**
     * Every test user shares the password "pw", so only the login decides which rights the request
     * carries.
     */
    private static Reply as(String login, String method, String path, String body) throws Exception
    {
        return call(method, path, body, basic(login, "pw"));
    }

    /**
     * The reply's own text is the assertion message, so a wrong status shows the whole answer; the
     * body is parsed as JSON only after the status is 200.
     */
    private static JsonNode ok(Reply reply) throws Exception
    {
        assertEquals(reply.toString(), 200, reply.status);
        return reply.json();
    }

    /**
     * Errors are told apart by the error-key header, not by the body, so both the status and the
     * key must match.
     */
    private static void assertError(Reply reply, int status, String errorKey)
    {
        assertEquals(reply.toString(), status, reply.status);
        assertEquals(reply.toString(), errorKey, reply.header("error-key"));
    }

    /**
     * Collects the title of each link under "elements", in answer order; an answer without
     * "elements" fails here with a NullPointerException.
     */
    private static List<String> titles(JsonNode collection)
    {
        List<String> titles = new ArrayList<>();
        collection.get("elements").forEach(link -> titles.add(link.get("title").asText()));
        return titles;
    }

    /** The element, also when the answer wraps it in an object named after its type. */
    private static JsonNode unwrap(JsonNode element, String type)
    {
        return element.has(type) ? element.get(type) : element;
    }

    /** Each data item as "field=value|field=value". */
    private static List<String> items(JsonNode punchoutItem)
    {
        List<String> items = new ArrayList<>();
        for (JsonNode item : punchoutItem.get("PunchoutData").get("dataItems"))
        {
            List<String> fields = new ArrayList<>();
            unwrap(item, "PunchoutDataItem").get("PunchoutDataItemField")
                .forEach(f -> fields.add(f.get("name").asText().substring(9) + "=" + f.get("value").asText()));
            items.add(String.join("|", fields));
        }
        return items;
    }

    private static List<String> ids(JsonNode wrapped, String key, String type)
    {
        List<String> ids = new ArrayList<>();
        // Reads the id of each element under key, in answer order, whether or not the element is
        // wrapped in an object named after type.
        wrapped.get(key).forEach(e -> ids.add(unwrap(e, type).get("id").asText()));
        return ids;
    }

    @Test
    public void listStandards() throws Exception
    {
        // vic may only view punchouts, yet listing the standards still succeeds.
        JsonNode standards = ok(as("vic", "GET", "customers/-/punchouts", null));
        assertEquals(List.of("oci"), titles(standards));
        assertEquals(OCI, standards.get("elements").get(0).get("uri").asText());
    }

    @Test
    public void showTransferAndSearch() throws Exception
    {
        JsonNode oci = ok(as("ann", "GET", OCI, null));
        assertEquals("oci", oci.get("punchoutType").asText());
        assertEquals("5.0", oci.get("version").asText());

        // gifts are left out, the warranty follows its line item
        assertEquals(List.of("VENDORMAT=CAM-1|DESCRIPTION=Compact Camera|QUANTITY=2|PRICE=199.50 USD|MATGROUP=cat-cam-1",
                        "VENDORMAT=WAR-2Y|DESCRIPTION=2 years|QUANTITY=2|PRICE=19.90 USD|MATGROUP=cat-war-2y",
                        "VENDORMAT=TRI-3|DESCRIPTION=Tripod|QUANTITY=3|PRICE=40.00 USD|MATGROUP=cat-tri-3"),
                        items(ok(as("ann", "GET", OCI + "?basketId=B1", null))));
        // An unknown basket ID is answered as a bad request (400) with its own key, not as a
        // missing resource.
        assertError(as("ann", "GET", OCI + "?basketId=B9", null), 400, "punchoutrequest.no_basket_found");

        // the application's default currency, else the requested one
        assertEquals(List.of("VENDORMAT=CAM-1|DESCRIPTION=Compact Camera|QUANTITY=1|PRICE=199.50 USD|MATGROUP=cat-cam-1",
                        "VENDORMAT=BAG-7|DESCRIPTION=Bag|QUANTITY=1|PRICE=25.00 USD|MATGROUP=cat-bag-7"),
                        items(ok(as("ann", "GET", OCI + "?searchTerm=cam", null))));
        // The search term "CAM-" still matches CAM-1, and with currency=EUR the same product is
        // priced 185.00 EUR instead of 199.50 USD; only the first item is checked.
        assertEquals("VENDORMAT=CAM-1|DESCRIPTION=Compact Camera|QUANTITY=1|PRICE=185.00 EUR|MATGROUP=cat-cam-1",
                        items(ok(as("ann", "GET", OCI + "?searchTerm=CAM-&currency=EUR", null))).get(0));

        // A basket ID and a search term together are rejected, so a transfer request must pick one
        // source.
        assertError(as("ann", "GET", OCI + "?basketId=B1&searchTerm=cam", null), 400,
                        "punchoutrequest.invalid_parameters");
        // Only the OCI standard exists, so cxml is answered 404.
        assertEquals(404, as("ann", "GET", "customers/-/punchouts/cxml", null).status);
    }

    @Test
    public void listOptions() throws Exception
    {
        // OPTIONS lists, in this order, the formatter and placeholder names that a configuration
        // item may use; two of the invalid items below use names outside these lists.
        JsonNode options = ok(as("vic", "OPTIONS", OCI, null));
        assertEquals(List.of("UpperCase", "LowerCase", "Trim"),
                        ids(options, "availableFormatters", "PunchoutAvailableFormatter"));
        assertEquals(List.of("ProductSKU", "ProductName", "Quantity", "Price", "Currency"),
                        ids(options, "availablePlaceholders", "PunchoutAvailablePlaceholder"));
    }

    @Test
    public void showAndChangeConfiguration() throws Exception
    {
        JsonNode configuration = ok(as("vic", "GET", OCI + "/configurations", null));
        // The second configuration item is the material group: the SKU placeholder after a fixed
        // prefix, lowercased, which is why the transfer of CAM-1 shows MATGROUP=cat-cam-1.
        JsonNode matGroup = unwrap(configuration.get("items").get(1), "PunchoutConfigurationItem");
        assertEquals("NEW_ITEM-MATGROUP cat-{ProductSKU} LowerCase", matGroup.get("field").asText() + " "
                        + matGroup.get("transform").asText() + " " + matGroup.get("formatter").asText());
        assertEquals(2, configuration.get("items").size());

        String change = "{\"items\":[{\"field\":\"NEW_ITEM-DESCRIPTION\",\"transform\":\"{ProductName} x{Quantity}\","
                        + "\"formatter\":\"UpperCase\"}]}";
        // vic may only view, so the same change is answered 403.
        assertEquals(403, as("vic", "PUT", OCI + "/configurations", change).status);
        // The PUT answers the stored configuration, whose first item is now the new description
        // rule.
        JsonNode changed = ok(as("ann", "PUT", OCI + "/configurations", change)).get("items").get(0);
        assertEquals("{ProductName} x{Quantity}", unwrap(changed, "PunchoutConfigurationItem").get("transform").asText());
        // Worked example: B1's first line is Compact Camera with quantity 2, so {ProductName}
        // x{Quantity} gives Compact Camera x2, and UpperCase turns it into COMPACT CAMERA X2; the
        // trailing bar shows the value ends there.
        assertTrue(items(ok(as("ann", "GET", OCI + "?basketId=B1", null))).get(0)
                        .contains("DESCRIPTION=COMPACT CAMERA X2|"));

        // an item and the part of the answer that names what is invalid in it
        String[][] invalid = {
            { "{\"field\":\"NEW_ITEM-VENDORMAT\",\"transform\":\"{ProductName}\"}", "VENDORMAT' is invalid" },
            { "{\"field\":\"NEW_ITEM-MATGROUP\",\"formatter\":\"Bold\"}", "formatter: 'Bold'" },
            { "{\"field\":\"NEW_ITEM-MATGROUP\",\"transform\":\"{Color}-{ProductSKU}\"}", "placeholder: 'Color'" } };
        // Each invalid item is sent alone and must fail with the same key; the expected text in
        // item[1] is searched for in the body, so the test tells which field, formatter or
        // placeholder the answer names.
        for (String[] item : invalid)
        {
            Reply reply = as("ann", "PUT", OCI + "/configurations", "{\"items\":[" + item[0] + "]}");
            assertError(reply, 400, "punchout.configuration_invalid.error");
            assertTrue(reply.body, reply.body.contains(item[1]));
        }
        // A blank field name counts as missing, with its own key, rather than as invalid.
        assertError(as("ann", "PUT", OCI + "/configurations", "{\"items\":[{\"field\":\" \",\"transform\":\"x\"}]}"),
                        400, "punchout.configuration_missing.error");
    }

    @Test
    public void listAndCreateUsers() throws Exception
    {
        String users = OCI + "/users";
        // The data file holds one OCI punchout user, oci1.
        assertEquals(List.of("oci1"), titles(ok(as("vic", "GET", users, null))));

        // Creation answers 201 and a link whose URI is the users path plus the new login.
        Reply created = as("ann", "POST", users, "{\"login\":\"oci2\",\"password\":\"Secret456\"}");
        assertEquals(created.toString(), 201, created.status);
        assertEquals(users + "/oci2", created.json().get("uri").asText());
        assertEquals(List.of("oci1", "oci2"), titles(ok(as("vic", "GET", users, null))));
        // The body gave no email, yet the new user answers one when vic reads it.
        assertEquals("ann@acme.test", ok(as("vic", "GET", users + "/oci2", null)).get("email").asText());

        // Login and password are each required; an existing login such as vic's is a conflict
        // (409) although vic is not in the punchout user list; "secret" fails the password rules
        // that Secret456 passes.
        assertError(as("ann", "POST", users, "{\"password\":\"Secret456\"}"), 400, "punchout.login_required.error");
        assertError(as("ann", "POST", users, "{\"login\":\"oci3\"}"), 400, "punchout.password_required.error");
        assertError(as("ann", "POST", users, "{\"login\":\"vic\",\"password\":\"Secret456\"}"), 409,
                        "punchout.login_already_exists.error");
        assertError(as("ann", "POST", users, "{\"login\":\"oci3\",\"password\":\"secret\"}"), 400,
                        "punchout.password_invalid.error");
        // An unknown standard in the path is a 404 with its own key.
        assertError(as("ann", "GET", "customers/-/punchouts/cxml/users", null), 404, "punchout.type_unknown.error");
    }

    @Test
    public void showChangeAndDeleteUser() throws Exception
    {
        String user = OCI + "/users/oci1";
        JsonNode shown = ok(as("ann", "GET", user, null));
        assertEquals("oci1", shown.get("login").asText());
        // The stored password is answered masked as ***.
        assertEquals("***", shown.get("password").asText());
        assertTrue(shown.get("active").asBoolean());

        // Only the status of the change is checked; the changed fields are verified by reading the
        // user again.
        ok(as("ann", "PUT", user, "{\"email\":\"new@acme.test\",\"active\":false}"));
        shown = ok(as("ann", "GET", user, null));
        assertEquals("new@acme.test", shown.get("email").asText());
        assertEquals(false, shown.get("active").asBoolean());

        // After DELETE answers 204, reading or changing the user is answered 404, just like
        // deleting a login that never existed.
        assertEquals(204, as("ann", "DELETE", user, null).status);
        assertError(as("ann", "GET", user, null), 404, "punchout.punchout_user_not_found.error");
        assertEquals(404, as("ann", "PUT", user, "{\"active\":true}").status);
        assertEquals(404, as("ann", "DELETE", OCI + "/users/nobody", null).status);
    }
}
