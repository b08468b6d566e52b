/* Stand-in for the commerce platform's cost center extension of a customer (not the platform's code). */
package com.cyrinor.component.costcenter.capi;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cost centers of a customer, by name. A customer that has this extension supports cost centers.
 */
public class CustomerBOCostCenterExtension
{
    private final Map<String, CostCenterBO> costCenters = new LinkedHashMap<>();

    /**
     * @param costCenters the customer's cost centers
     */
    public CustomerBOCostCenterExtension(Collection<CostCenterBO> costCenters)
    {
        costCenters.forEach(c -> this.costCenters.put(c.getName(), c));
    }

    /**
     * @return all cost centers of the customer in the order they were given
     */
    public Collection<CostCenterBO> getCostCenterBOs()
    {
        return Collections.unmodifiableCollection(costCenters.values());
    }

    /**
     * @param name a cost center name
     * @return the customer's cost center of that name, or null if there is none
     */
    public CostCenterBO getCostCenterBOByName(String name)
    {
        return costCenters.get(name);
    }
}
