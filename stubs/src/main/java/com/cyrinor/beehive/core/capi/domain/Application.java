/* Stand-in for the commerce platform's application (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

public class Application
{
    private final String id;
    private final String domainName;

    public Application(String id, String domainName)
    {
        this.id = id;
        this.domainName = domainName;
    }

    public String getID()
    {
        return id;
    }

    public String getDomainName()
    {
        return domainName;
    }
}
