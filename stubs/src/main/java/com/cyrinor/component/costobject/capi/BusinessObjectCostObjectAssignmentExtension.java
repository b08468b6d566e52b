/* Stand-in for the commerce platform's cost object assignment extension (not the platform's code). */
package com.cyrinor.component.costobject.capi;

import java.util.Collection;
import java.util.Optional;

/**
 * The cost objects assigned to a business object (a basket or an order).
 *
 * @param <T> the type of the extended business object
 */
public interface BusinessObjectCostObjectAssignmentExtension<T>
{
    Collection<CostObjectAssignmentBO> getCostObjectAssignmentBOs();

    Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByID(String id);

    Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByNameAndType(String name, String type);

    CostObjectAssignmentBO assignCostObject(String name, String type);

    void removeCostObject(CostObjectAssignmentBO costObjectAssignmentBO);
}
