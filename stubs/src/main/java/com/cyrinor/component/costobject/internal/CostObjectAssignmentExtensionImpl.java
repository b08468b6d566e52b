/* Stand-in for the commerce platform's cost object assignments of a basket or order (not the platform's code). */
package com.cyrinor.component.costobject.internal;

import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectAssignmentExtension;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * The cost objects assigned to one basket or order, in assignment order, kept in memory. Hung on
 * baskets and orders as their "CostObjectAssignment" extension.
 *
 * @param <T> the type of the extended business object
 */
public class CostObjectAssignmentExtensionImpl<T> implements BusinessObjectCostObjectAssignmentExtension<T>
{
    public static final String EXTENSION_NAME = "CostObjectAssignment";

    private final Map<String, CostObjectAssignmentBO> assignmentsByID = new LinkedHashMap<>();

    @Override
    public synchronized Collection<CostObjectAssignmentBO> getCostObjectAssignmentBOs()
    {
        return new ArrayList<>(assignmentsByID.values());
    }

    @Override
    public synchronized Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByID(String id)
    {
        return Optional.ofNullable(assignmentsByID.get(id));
    }

    @Override
    public synchronized Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByNameAndType(String name, String type)
    {
        return assignmentsByID.values().stream()
                        .filter(a -> a.getCostObjectName().equals(name) && a.getCostObjectTypeName().equals(type))
                        .findFirst();
    }

    @Override
    public CostObjectAssignmentBO assignCostObject(String name, String type)
    {
        return addCostObjectAssignmentBO(UUID.randomUUID().toString(), name, type);
    }

    /**
     * Adds an assignment with the given ID (used when loading data).
     */
    public synchronized CostObjectAssignmentBO addCostObjectAssignmentBO(String id, String name, String type)
    {
        CostObjectAssignmentBO assignment = new CostObjectAssignmentBO(id, name, type);
        assignmentsByID.put(id, assignment);
        return assignment;
    }

    @Override
    public synchronized void removeCostObject(CostObjectAssignmentBO costObjectAssignmentBO)
    {
        assignmentsByID.remove(costObjectAssignmentBO.getID());
    }
}
