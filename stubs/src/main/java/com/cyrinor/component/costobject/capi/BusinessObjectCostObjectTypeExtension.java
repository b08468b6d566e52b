/* Stand-in for the commerce platform's cost object type extension (not the platform's code). */
package com.cyrinor.component.costobject.capi;

import java.util.Collection;
import java.util.Optional;

/**
 * The cost object types of a business object (a customer).
 *
 * @param <T> the type of the extended business object
 */
public interface BusinessObjectCostObjectTypeExtension<T>
{
    /**
     * Creates a cost object type whose ID and name are the given value.
     */
    CostObjectTypeBO createCostObjectTypeBO(String id);

    Optional<CostObjectTypeBO> getCostObjectTypeBOByID(String id);

    Optional<CostObjectTypeBO> getCostObjectTypeBOByName(String name);

    Collection<CostObjectTypeBO> getCostObjectTypeBOs();
}
