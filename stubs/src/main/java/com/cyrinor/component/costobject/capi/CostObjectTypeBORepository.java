/* Stand-in for the commerce platform's cost object type repository (not the platform's code). */
package com.cyrinor.component.costobject.capi;

/**
 * Removes cost object types of the business object it belongs to.
 */
public interface CostObjectTypeBORepository
{
    void deleteCostObjectTypeBO(CostObjectTypeBO costObjectTypeBO);
}
