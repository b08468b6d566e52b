/* Stand-in for the commerce platform's execution site (not the platform's code): the site a request runs in. */
package com.cyrinor.beehive.core.capi.request;

import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;

public class ExecutionSite
{
    private final String domainName;

    public ExecutionSite(String domainName)
    {
        this.domainName = domainName;
    }

    public String getDomainName()
    {
        return domainName;
    }

    /**
     * @return the site's domain, looked up by name in the domain manager
     */
    public Domain getDomain()
    {
        return NamingMgr.getManager(DomainMgr.class).getDomainByName(domainName);
    }
}
