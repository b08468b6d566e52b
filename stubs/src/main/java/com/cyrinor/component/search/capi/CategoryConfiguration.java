/* Stand-in for the commerce platform's search filter category configuration (not the platform's code). */
package com.cyrinor.component.search.capi;

/**
 * A category configured as filter option of a search attribute: its name and the domain of its catalog.
 */
public class CategoryConfiguration
{
    private final String categoryName;

    private final String domain;

    public CategoryConfiguration(String categoryName, String domain)
    {
        this.categoryName = categoryName;
        this.domain = domain;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public String getDomain()
    {
        return domain;
    }
}
