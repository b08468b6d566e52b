/* Stand-in for the commerce platform's organization (not the platform's code). */
package com.cyrinor.component.organization.capi;

import com.cyrinor.beehive.core.capi.domain.Domain;

/**
 * The organization that runs the backoffice, with its own domain.
 */
public class Organization
{
    private final String name;

    private final Domain domain;

    public Organization(String name, Domain domain)
    {
        this.name = name;
        this.domain = domain;
    }

    public String getName()
    {
        return name;
    }

    public Domain getDomain()
    {
        return domain;
    }
}
