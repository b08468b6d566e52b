/*
 * Starts one host from application-data.json for the whole class and drives the domain, job and
 * batch process trees over HTTP, each call carrying session S1. Several tests read back state
 * written by earlier calls: an import POST returns a job URI that is then fetched, and the run
 * test polls until the job is back at READY. The helpers wrap call so every GET must answer 200
 * and lists are reduced to their element URIs in order.
 */
package com.cyrinor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ApplicationRestTest extends HostTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        startHost("application-data.json");
    }

    @Test
    public void listsDomains() throws Exception
    {
        // Element index 2 is the shop domain because the list order is asserted below: org, site,
        // shop, shop-Anonymous, store.
        JsonNode shop = get("domains").get("elements").get(2);
        assertEquals("Shop", shop.get("title").asText());
        assertEquals("domains/shop", shop.get("uri").asText());
        assertEquals("sales channel", shop.get("description").asText());
        assertEquals(List.of("domains/org", "domains/site", "domains/shop", "domains/shop-Anonymous",
                        "domains/store"), uris("domains"));
    }

    @Test
    public void showsDomainOr404() throws Exception
    {
        JsonNode shop = get("domains/shop");
        assertEquals("shop", shop.get("name").asText());
        assertEquals(1, shop.get("status").asInt());
        assertEquals("domains/shop/jobs", shop.get("subResources").get(0).get("uri").asText());
        // An unknown domain name answers 404. call is used directly here because get would fail on
        // any status but 200.
        assertEquals(404, call("GET", "domains/nowhere", null, sid("S1")).status);
    }

    @Test
    public void listsDomainJobsByStateAndWindow() throws Exception
    {
        String jobs = "domains/store/jobs/";
        assertEquals(List.of(jobs + "Import", jobs + "Rebuild", jobs + "Failed"), uris("domains/store/jobs"));
        // state=running keeps only Rebuild, the job that showsJobOr404 reads as RUNNING.
        assertEquals(List.of(jobs + "Rebuild"), uris("domains/store/jobs?state=running"));
        // offset 1 skips Import and amount 1 stops after one element, leaving Rebuild.
        assertEquals(List.of(jobs + "Rebuild"), uris("domains/store/jobs?offset=1&amount=1"));
        // An unknown state value is rejected with 400 rather than ignored.
        assertEquals(400, call("GET", "domains/store/jobs?state=sleepy", null, sid("S1")).status);
    }

    @Test
    public void listsJobsOfAllDomains() throws Exception
    {
        List<String> uris = uris("jobs");
        // Only the first five URIs are compared; the item URIs point into the domain tree, with
        // store's three jobs before org's two.
        assertEquals(List.of("domains/store/jobs/Import", "domains/store/jobs/Rebuild", "domains/store/jobs/Failed",
                        "domains/org/jobs/Nightly", "domains/org/jobs/Cleanup"), uris.subList(0, 5));
    }

    @Test
    public void showsJobOr404() throws Exception
    {
        JsonNode job = get("domains/store/jobs/Import");
        assertEquals("READY", job.get("status").asText());
        assertEquals("products.xml", job.get("SelectedFile").asText());
        // Import leaves FinishedWithError out entirely, while Failed reports it as the string
        // true.
        assertFalse(job.has("FinishedWithError"));
        JsonNode running = get("domains/store/jobs/Rebuild");
        assertEquals("RUNNING", running.get("status").asText());
        assertEquals("Rebuild", running.get("process").get("name").asText());
        JsonNode failed = get("domains/store/jobs/Failed");
        assertEquals("true", failed.get("FinishedWithError").asText());
        assertEquals("DISABLED", get("domains/org/jobs/Cleanup").get("status").asText());
        assertEquals(404, call("GET", "domains/store/jobs/Nothing", null, sid("S1")).status);
    }

    @Test
    public void runsReadyJobOnly() throws Exception
    {
        Reply reply = call("PUT", "domains/org/jobs/Nightly", "{\"status\":\"RUNNING\"}", sid("S1"));
        assertEquals(200, reply.status);
        assertEquals("Nightly", reply.json().get("name").asText());
        // The run may complete before the reply is built, so either RUNNING or READY is accepted.
        assertTrue(List.of("RUNNING", "READY").contains(reply.json().get("status").asText()));
        JsonNode job = get("domains/org/jobs/Nightly");
        // Polls at most 100 times with 50 ms pauses, about five seconds, until the job is back at
        // READY.
        for (int i = 0; i < 100 && !"READY".equals(job.get("status").asText()); i++)
        {
            Thread.sleep(50);
            job = get("domains/org/jobs/Nightly");
        }
        assertEquals("READY", job.get("status").asText());
        assertTrue(job.has("lastExecutionTime"));
        assertEquals("admin", job.get("login").asText());
        // After the run the job records lastExecutionTime, the login admin and a progress count of
        // 2.
        assertEquals(2, job.get("CurrentProgressCount").asInt());
        // Starting a job that is already running answers 403.
        assertEquals(403, call("PUT", "domains/store/jobs/Rebuild", "{\"status\":\"RUNNING\"}", sid("S1")).status);
        Reply disabled = call("PUT", "domains/store/jobs/Failed", "{\"status\":\"DISABLED\"}", sid("S1"));
        assertEquals("DISABLED", disabled.json().get("status").asText());
        // Disabling the failed job answers with the new status, and the job still shows no
        // lastExecutionTime.
        assertFalse(get("domains/store/jobs/Failed").has("lastExecutionTime"));
    }

    @Test
    public void listsBatchProcessTypes() throws Exception
    {
        assertEquals(List.of("batchprocesses/customers", "batchprocesses/products"), uris("batchprocesses"));
        // type=import with subtype=customers narrows the list to one type, while type=export
        // matches neither type.
        assertEquals(List.of("batchprocesses/customers"), uris("batchprocesses?type=import&subtype=customers"));
        assertEquals(List.of(), uris("batchprocesses?type=export"));
    }

    @Test
    public void describesImportParameters() throws Exception
    {
        Reply reply = call("OPTIONS", "batchprocesses/products", null, sid("S1"));
        assertEquals(200, reply.status);
        // OPTIONS on an import type lists POST in the Allow header and names skipValidation in its
        // body.
        assertTrue(reply.header("Allow").contains("POST"));
        assertTrue(reply.body.contains("skipValidation"));
    }

    @Test
    public void importsProducts() throws Exception
    {
        Reply reply = post("products", "products.xml", false);
        assertEquals(201, reply.status);
        String location = reply.header("Location");
        // The Location header ends with the same job URI that the JSON body carries.
        assertTrue(location.endsWith(reply.json().get("uri").asText()));
        String uri = reply.json().get("uri").asText();
        assertTrue(uris("batchprocesses/products").contains(uri));
        JsonNode job = get(uri);
        assertEquals("false", job.get("FinishedWithError").asText());
        assertEquals(2, job.get("CurrentProgressCount").asInt());
        String log = job.get("LogEntries").asText();
        assertTrue(log.contains("Validated products.xml: 2 records"));
        // The log shows validation, the owning and running domain, and the import with its record
        // count and the mode sent by post.
        assertTrue(log.contains("Process owned by domain shop runs in domain shop"));
        assertTrue(log.contains("Imported 2 records of products.xml into domain shop (mode UPDATE)"));
        // The UUID is the last path segment; looked up under the top-level jobs list it resolves
        // to the job named after the import pipeline in domain shop.
        String uuid = uri.substring(uri.lastIndexOf('/') + 1);
        assertEquals("domains/shop/jobs/ProcessProductImport", get("jobs/" + uuid).get("uri").asText());
        assertEquals(404, call("GET", "batchprocesses/products/unknown", null, sid("S1")).status);
    }

    @Test
    public void skipsOrFailsValidation() throws Exception
    {
        String skipped = log(post("products", "products.xml", true));
        // With skipValidation true the log lacks the Validated line, but the import still runs.
        assertFalse(skipped.contains("Validated"));
        assertTrue(skipped.contains("Imported 2 records"));
        JsonNode failed = get(post("products", "broken.xml", false).json().get("uri").asText());
        assertEquals("true", failed.get("FinishedWithError").asText());
        assertTrue(failed.get("LogEntries").asText().contains("broken.xml is not well-formed XML"));
        // A malformed file fails the job while its current activity is still Validate.
        assertEquals("Validate", failed.get("CurrentActivity").asText());
    }

    @Test
    public void importsCustomersIntoAnonymousDomain() throws Exception
    {
        // unitname is shop for every post, yet customers land in shop-Anonymous.
        assertTrue(log(post("customers", "customers.xml", false))
                        .contains("Imported 3 records of customers.xml into domain shop-Anonymous"));
        JsonNode failed = get(post("customers", "broken.xml", false).json().get("uri").asText());
        assertTrue(failed.get("LogEntries").asText().contains("not well-formed"));
        assertEquals("Validate", failed.get("CurrentActivity").asText());
    }

    @Test
    public void fetchesImportFileByUrl() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/feeds/remote.xml", exchange ->
        {
            // Two product elements, so the import below reports 2 records.
            byte[] body = "<products><product/><product/></products>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort() + "/feeds/";
        try
        {
            String log = log(post("products", base + "remote.xml", false));
            assertTrue(log.contains("Fetched " + base + "remote.xml into the import folder as remote.xml"));
            assertTrue(log.contains("Imported 2 records of remote.xml into domain shop"));
            // gone.xml matches no context on this server, so the fetch fails; the job ends with an
            // error and shows no CurrentActivity.
            JsonNode failed = get(post("products", base + "gone.xml", false).json().get("uri").asText());
            assertEquals("true", failed.get("FinishedWithError").asText());
            assertFalse(failed.has("CurrentActivity"));
        }
        finally
        {
            server.stop(0);
            // The fetch copied remote.xml into the import folder under test resources; deleting it
            // keeps later runs from finding it there already.
            Files.deleteIfExists(Paths.get("src/test/resources/import/remote.xml"));
        }
    }

    private Reply post(String type, String filename, boolean skipValidation) throws Exception
    {
        // Every import targets unit shop with locale en_US, mode UPDATE and log level INFO; only
        // the type, the file name or URL and skipValidation vary.
        String body = "{\"filename\":\"" + filename + "\",\"unitname\":\"shop\",\"locale\":\"en_US\",\"mode\":\"UPDATE\","
                        + "\"loglevel\":\"INFO\",\"skipValidation\":" + skipValidation + "}";
        return call("POST", "batchprocesses/" + type, body, sid("S1"));
    }

    private String log(Reply created) throws Exception
    {
        return get(created.json().get("uri").asText()).get("LogEntries").asText();
    }

    private JsonNode get(String path) throws Exception
    {
        Reply reply = call("GET", path, null, sid("S1"));
        // The path is the assertion message, so a failing GET names its request.
        assertEquals(path, 200, reply.status);
        return reply.json();
    }

    private List<String> uris(String path) throws Exception
    {
        List<String> uris = new ArrayList<>();
        get(path).get("elements").forEach(link -> uris.add(link.get("uri").asText()));
        return uris;
    }
}
