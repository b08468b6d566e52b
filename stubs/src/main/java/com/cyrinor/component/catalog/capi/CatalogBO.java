/* Stand-in for the commerce platform's catalog business object (not the platform's code). */
package com.cyrinor.component.catalog.capi;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

/**
 * A catalog with its category tree. The root category carries the catalog's name.
 */
public class CatalogBO
{
    private final String name;

    private final String displayName;

    private final String shortDescription;

    private final Double position;

    private final boolean online;

    private final Date startMaintenance;

    private final Date endMaintenance;

    private final boolean proxy;

    private final CatalogType type;

    private final CatalogCategoryBO rootCategory;

    public CatalogBO(String name, String displayName, String shortDescription, Double position, boolean online,
                    Date startMaintenance, Date endMaintenance, boolean proxy, CatalogType type, String domainName)
    {
        this.name = name;
        this.displayName = displayName;
        this.shortDescription = shortDescription;
        this.position = position;
        this.online = online;
        this.startMaintenance = startMaintenance;
        this.endMaintenance = endMaintenance;
        this.proxy = proxy;
        this.type = type;
        this.rootCategory = new CatalogCategoryBO(this, null, name, displayName, domainName);
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public Double getPosition()
    {
        return position;
    }

    public boolean isOnline()
    {
        return online;
    }

    public Date getStartMaintenance()
    {
        return startMaintenance;
    }

    public Date getEndMaintenance()
    {
        return endMaintenance;
    }

    public boolean isProxy()
    {
        return proxy;
    }

    public CatalogType getCatalogType()
    {
        return type;
    }

    public int getTypeCode()
    {
        return type.getTypeCode();
    }

    public CatalogCategoryBO getRootCatalogCategoryBO()
    {
        return rootCategory;
    }

    /**
     * Finds a category of this catalog by its name, searching the tree below the root breadth first.
     *
     * @return the category instance of the tree, or <code>null</code>
     */
    public CatalogCategoryBO getCatalogCategoryBOByName(String categoryName)
    {
        Deque<CatalogCategoryBO> open = new ArrayDeque<CatalogCategoryBO>(rootCategory.getSubCatalogCategoryBOs());
        while (!open.isEmpty())
        {
            CatalogCategoryBO category = open.poll();
            if (category.getName().equals(categoryName))
            {
                return category;
            }
            open.addAll(category.getSubCatalogCategoryBOs());
        }
        return null;
    }
}
