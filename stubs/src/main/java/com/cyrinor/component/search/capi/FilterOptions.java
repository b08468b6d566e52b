/* Stand-in for the commerce platform's search attribute filter options (not the platform's code). */
package com.cyrinor.component.search.capi;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter options of a search attribute: the categories it filters by.
 */
public class FilterOptions
{
    private final List<CategoryConfiguration> categories = new ArrayList<CategoryConfiguration>();

    public List<CategoryConfiguration> getCategories()
    {
        return categories;
    }
}
