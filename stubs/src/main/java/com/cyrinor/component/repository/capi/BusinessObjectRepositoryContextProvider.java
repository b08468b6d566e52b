/* Stand-in for the commerce platform's repository context provider (not the platform's code). */
package com.cyrinor.component.repository.capi;

public class BusinessObjectRepositoryContextProvider
{
    private final BusinessObjectRepositoryContext context = new BusinessObjectRepositoryContext();

    public BusinessObjectRepositoryContext getBusinessObjectRepositoryContext()
    {
        return context;
    }
}
