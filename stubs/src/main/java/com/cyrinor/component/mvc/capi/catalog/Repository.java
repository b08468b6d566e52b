/* Stand-in for the commerce platform's catalog repository (not the platform's code). */
package com.cyrinor.component.mvc.capi.catalog;

import com.cyrinor.beehive.core.capi.domain.Domain;

/**
 * The catalog repository a domain holds, with its type code.
 */
public class Repository
{
    private final Domain repositoryDomain;

    private final int typeCode;

    public Repository(Domain repositoryDomain, int typeCode)
    {
        this.repositoryDomain = repositoryDomain;
        this.typeCode = typeCode;
    }

    public Domain getRepositoryDomain()
    {
        return repositoryDomain;
    }

    public int getTypeCode()
    {
        return typeCode;
    }
}
