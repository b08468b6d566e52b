/* Stand-in for the commerce platform's cost object types of a customer (not the platform's code). */
package com.cyrinor.component.costobject.internal;

import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectTypeExtension;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.costobject.capi.CostObjectTypeBORepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The cost object types of one business object, in creation order, kept in memory. Hung on
 * customers as their "CostObjectType" extension; it is also their cost object type repository.
 *
 * @param <T> the type of the extended business object
 */
public class CostObjectTypeExtensionImpl<T> implements BusinessObjectCostObjectTypeExtension<T>, CostObjectTypeBORepository
{
    public static final String EXTENSION_NAME = "CostObjectType";

    private final Map<String, CostObjectTypeBO> typesByID = new LinkedHashMap<>();

    @Override
    public synchronized CostObjectTypeBO createCostObjectTypeBO(String id)
    {
        return addCostObjectTypeBO(id, id);
    }

    /**
     * Adds a type with its own ID and name; an existing type with that ID is replaced.
     */
    public synchronized CostObjectTypeBO addCostObjectTypeBO(String id, String name)
    {
        CostObjectTypeBO type = new CostObjectTypeBO(id, name);
        typesByID.put(id, type);
        return type;
    }

    @Override
    public synchronized Optional<CostObjectTypeBO> getCostObjectTypeBOByID(String id)
    {
        return Optional.ofNullable(typesByID.get(id));
    }

    @Override
    public synchronized Optional<CostObjectTypeBO> getCostObjectTypeBOByName(String name)
    {
        return typesByID.values().stream().filter(type -> type.getName().equals(name)).findFirst();
    }

    @Override
    public synchronized Collection<CostObjectTypeBO> getCostObjectTypeBOs()
    {
        return new ArrayList<>(typesByID.values());
    }

    @Override
    public synchronized void deleteCostObjectTypeBO(CostObjectTypeBO costObjectTypeBO)
    {
        typesByID.remove(costObjectTypeBO.getID());
    }
}
