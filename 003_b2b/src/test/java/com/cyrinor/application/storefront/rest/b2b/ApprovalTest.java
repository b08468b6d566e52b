/*
 * Checks the approvals of a basket over HTTP as user pat: listing them, following a listed link to
 * one approval, setting an approval's status, and the error keys returned for bad bodies. The host
 * starts once for the class with costcenter-data.json and is not restarted between tests, and both
 * approveOrReject and approvalErrors write to approval A3 of basket B2.
 */
package com.cyrinor.application.storefront.rest.b2b;

import static org.junit.Assert.assertEquals;

import com.cyrinor.host.HostTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A basket's approvals (issue 6, jobs 5 and 6).
 */
public class ApprovalTest extends HostTest
{
    private static final String[] PAT = basic("pat", "pw");

    @BeforeClass
    public static void start() throws Exception
    {
        startHost("costcenter-data.json");
    }

    @Test
    public void listAndShowApprovals() throws Exception
    {
        // The collection wraps its links in elements; each link carries a title and a uri that
        // call accepts as a path, as the next assertion shows.
        JsonNode links = call("GET", "customers/-/baskets/B1/approvals", null, PAT).json().path("elements");
        assertEquals(2, links.size());
        assertEquals("A1", links.get(0).path("title").asText());
        assertEquals("APPROVED", call("GET", links.get(0).path("uri").asText(), null, PAT).json().path("status").asText());
    }

    @Test
    public void approveOrReject() throws Exception
    {
        // The status is sent in lower case here and as "Rejected" below, yet both read back in
        // upper case.
        Reply reply = call("PUT", "customers/-/baskets/B1/approvals/A2", "{\"status\":\"approved\"}", PAT);
        assertEquals(reply.toString(), 200, reply.status);
        assertEquals("APPROVED", status("B1", "A2"));

        assertEquals(200, call("PUT", "customers/-/baskets/B2/approvals/A3", "{\"status\":\"Rejected\"}", PAT).status);
        assertEquals("REJECTED", status("B2", "A3"));
    }

    @Test
    public void approvalErrors() throws Exception
    {
        // An empty body, a body without status and a status outside the known values each give 400
        // with a distinct error-key header.
        assertRejected("", "approval_status.missing_body.error");
        assertRejected("{}", "approval_status.missing_attributes.error");
        assertRejected("{\"status\":\"maybe\"}", "approval_status.invalid_attributes.error");
    }

    private static String status(String basket, String approval) throws Exception
    {
        return call("GET", "customers/-/baskets/" + basket + "/approvals/" + approval, null, PAT).json()
                        .path("status").asText();
    }

    private static void assertRejected(String body, String errorKey) throws Exception
    {
        Reply reply = call("PUT", "customers/-/baskets/B2/approvals/A3", body, PAT);
        assertEquals(reply.toString(), 400, reply.status);
        assertEquals(errorKey, reply.header("error-key"));
    }
}
