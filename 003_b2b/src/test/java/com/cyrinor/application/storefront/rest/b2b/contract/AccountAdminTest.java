package com.cyrinor.application.storefront.rest.b2b.contract;

import static org.junit.Assert.assertEquals;

import com.cyrinor.host.HostTest;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The account administrator and the roles a new group customer's first enabled user gets implicitly.
 */
public class AccountAdminTest extends HostTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        startHost("contract-data.json");
    }

    @Test
    public void listsUsersForAccountAdministrator() throws Exception
    {
        Reply reply = call("GET", "customers/-/users", null, basic("ann", "pw"));
        assertEquals(200, reply.status);
        assertEquals("ann", reply.json().path("elements").get(0).path("title").asText());
        assertEquals(2, reply.json().path("elements").size());

        // not an account administrator
        assertEquals(403, call("GET", "customers/-/users", null, basic("carl", "pw")).status);
    }

    @Test
    public void assignsImplicitRolesToFirstEnabledUserOfGroupCustomer() throws Exception
    {
        // the roles grant their permissions
        assertEquals(200, call("GET", "customers/-/costobjecttypes", null, basic("ann", "pw")).status);
        assertEquals(403, call("GET", "customers/-/costobjecttypes", null, basic("carl", "pw")).status);

        // the first user of BETA is disabled, so the second one is the administrator
        assertEquals(200, call("GET", "customers/-/users", null, basic("bea", "pw")).status);

        // SOLO is no group customer: no implicit roles
        assertEquals(403, call("GET", "customers/-/users", null, basic("sam", "pw")).status);
    }
}
