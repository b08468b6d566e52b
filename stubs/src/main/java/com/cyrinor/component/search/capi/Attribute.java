/* Stand-in for the commerce platform's search index attribute (not the platform's code). */
package com.cyrinor.component.search.capi;

/**
 * An attribute configured in a search index, with its filter options.
 */
public class Attribute
{
    private final String name;

    private final String displayName;

    private final FilterOptions filterOptions = new FilterOptions();

    public Attribute(String name, String displayName)
    {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public FilterOptions getFilterOptions()
    {
        return filterOptions;
    }
}
