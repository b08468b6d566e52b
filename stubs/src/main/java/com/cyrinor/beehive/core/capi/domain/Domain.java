/* Stand-in for the commerce platform's domain (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A named domain of the data file. Its ID is derived from its name, so it stays the same between
 * starts.
 */
public class Domain
{
    private final String domainID;

    private final String domainName;

    private final String displayName;

    private final String description;

    private final int status;

    public Domain(String domainName, String displayName, String description, int status)
    {
        this.domainID = UUID.nameUUIDFromBytes(domainName.getBytes(StandardCharsets.UTF_8)).toString();
        this.domainName = domainName;
        this.displayName = displayName;
        this.description = description;
        this.status = status;
    }

    public String getDomainID()
    {
        return domainID;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public int getStatus()
    {
        return status;
    }
}
