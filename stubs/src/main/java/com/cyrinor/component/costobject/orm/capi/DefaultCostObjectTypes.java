/* Stand-in for the commerce platform's configured default cost object types (not the platform's code). */
package com.cyrinor.component.costobject.orm.capi;

import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectTypeExtension;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cost object types an application gives every new group customer: a name with display names
 * and descriptions per locale ID.
 */
public class DefaultCostObjectTypes
{
    private final List<Definition> definitions = new ArrayList<>();

    /**
     * Adds a default type.
     */
    public void addDefinition(String name, Map<String, String> displayNames, Map<String, String> descriptions)
    {
        definitions.add(new Definition(name, displayNames, descriptions));
    }

    /**
     * Creates each default type through the given extension, skipping names it already has.
     */
    public void createDefaults(BusinessObjectCostObjectTypeExtension<?> costObjectTypeExtension)
    {
        for (Definition definition : definitions)
        {
            if (costObjectTypeExtension.getCostObjectTypeBOByName(definition.name).isPresent())
            {
                continue;
            }
            CostObjectTypeBO type = costObjectTypeExtension.createCostObjectTypeBO(definition.name);
            definition.displayNames.forEach(type::putDisplayName);
            definition.descriptions.forEach(type::putDescription);
        }
    }

    private static class Definition
    {
        private final String name;
        private final Map<String, String> displayNames;
        private final Map<String, String> descriptions;

        Definition(String name, Map<String, String> displayNames, Map<String, String> descriptions)
        {
            this.name = name;
            this.displayNames = new LinkedHashMap<>(displayNames);
            this.descriptions = new LinkedHashMap<>(descriptions);
        }
    }
}
