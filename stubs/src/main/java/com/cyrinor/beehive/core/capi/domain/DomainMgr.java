/* Stand-in for the commerce platform's domain manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Looks up the domains of the data file, in the order the file lists them.
 */
@Singleton
public class DomainMgr
{
    private static final Map<String, Domain> DOMAINS = new LinkedHashMap<>();

    /**
     * Replaces every known domain (called by the host's data loader).
     */
    public static synchronized void reset(Iterable<Domain> domains)
    {
        DOMAINS.clear();
        for (Domain domain : domains)
        {
            DOMAINS.put(domain.getDomainName(), domain);
        }
    }

    public Domain getDomainByName(String domainName)
    {
        synchronized (DomainMgr.class)
        {
            return domainName == null ? null : DOMAINS.get(domainName);
        }
    }

    public Iterator<Domain> createDomainsIterator()
    {
        synchronized (DomainMgr.class)
        {
            return new ArrayList<>(DOMAINS.values()).iterator();
        }
    }
}
