/* Stand-in for the commerce platform's repository context (not the platform's code). */
package com.cyrinor.component.repository.capi;

import com.cyrinor.host.data.Registry;

public class BusinessObjectRepositoryContext
{
    public Object getRepository(String name)
    {
        return Registry.getRepository(name);
    }
}
