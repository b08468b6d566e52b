/* Stand-in for the commerce platform's repository context type (not the platform's code). */
package com.cyrinor.component.repository.capi;

/**
 * Hands out the repositories of business objects by name.
 */
public interface BusinessObjectRepositoryContext
{
    Object getRepository(String name);
}
