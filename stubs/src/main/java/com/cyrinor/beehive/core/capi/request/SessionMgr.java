/* Stand-in for the commerce platform's session manager (not the platform's code): the backoffice sessions of the data file. */
package com.cyrinor.beehive.core.capi.request;

import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionMgr
{
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    public static void clear()
    {
        SESSIONS.clear();
    }

    public static void add(Session session)
    {
        SESSIONS.put(session.getID(), session);
    }

    /**
     * @return the session with this ID in the domain with this ID, or null
     */
    public Session getSession(String sessionID, String domainID)
    {
        Session session = sessionID == null ? null : SESSIONS.get(sessionID);
        if (session == null)
        {
            return null;
        }
        Domain domain = NamingMgr.getManager(DomainMgr.class).getDomainByName(session.getDomainName());
        return domain != null && domain.getDomainID().equals(domainID) ? session : null;
    }
}
