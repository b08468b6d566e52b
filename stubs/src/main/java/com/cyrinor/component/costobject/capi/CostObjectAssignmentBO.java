/* Stand-in for the commerce platform's cost object assignment (not the platform's code). */
package com.cyrinor.component.costobject.capi;

/**
 * A cost object (a name of a cost object type) assigned to a basket or an order.
 */
public class CostObjectAssignmentBO
{
    private final String id;
    private final String costObjectName;
    private final String costObjectTypeName;

    public CostObjectAssignmentBO(String id, String costObjectName, String costObjectTypeName)
    {
        this.id = id;
        this.costObjectName = costObjectName;
        this.costObjectTypeName = costObjectTypeName;
    }

    public String getID()
    {
        return id;
    }

    public String getCostObjectName()
    {
        return costObjectName;
    }

    public String getCostObjectTypeName()
    {
        return costObjectTypeName;
    }
}
