/* Stand-in for the commerce platform's catalog repository manager (not the platform's code). */
package com.cyrinor.component.mvc.capi.catalog;

import com.cyrinor.beehive.core.capi.domain.Domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Finds the catalog repository of a domain.
 */
@Singleton
public class MVCatalogMgr
{
    private static final Map<String, Repository> REPOSITORIES = new ConcurrentHashMap<>();

    /**
     * Forgets every repository (called by the host's data loader).
     */
    public static void reset()
    {
        REPOSITORIES.clear();
    }

    public static void addRepository(Repository repository)
    {
        REPOSITORIES.put(repository.getRepositoryDomain().getDomainName(), repository);
    }

    /**
     * The repository held by the domain, or null.
     */
    public Repository getRepositoryByRepositoryDomain(Domain domain)
    {
        return domain == null ? null : REPOSITORIES.get(domain.getDomainName());
    }
}
