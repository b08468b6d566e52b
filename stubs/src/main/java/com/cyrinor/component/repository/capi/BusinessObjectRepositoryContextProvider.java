/* Stand-in for the commerce platform's repository context provider (not the platform's code). */
package com.cyrinor.component.repository.capi;

import com.cyrinor.host.HostData;

public class BusinessObjectRepositoryContextProvider
{
    /**
     * @return the current application, whose repositories are those of the host
     */
    public BusinessObjectRepositoryContext getBusinessObjectRepositoryContext()
    {
        return HostData.application();
    }
}
