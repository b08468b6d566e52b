/* Stand-in for the commerce platform's search index configuration (not the platform's code). */
package com.cyrinor.component.search.capi;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes configured for a search index, in their configured order.
 */
public class SearchIndexConfiguration
{
    private final List<Attribute> attributes = new ArrayList<Attribute>();

    public List<Attribute> getAttributes()
    {
        return attributes;
    }

    /**
     * @return the attribute of this name, or <code>null</code>
     */
    public Attribute getAttributeByName(String name)
    {
        for (Attribute attribute : attributes)
        {
            if (attribute.getName().equals(name))
            {
                return attribute;
            }
        }
        return null;
    }
}
