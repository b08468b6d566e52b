/* Stand-in for the commerce platform's catalog category business object (not the platform's code). */
package com.cyrinor.component.catalog.capi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A category in a catalog's tree. Each category exists once, so parents and children are the same instances
 * wherever they are reached.
 */
public class CatalogCategoryBO
{
    private final CatalogBO catalog;

    private final CatalogCategoryBO parent;

    private final String name;

    private final String displayName;

    private final String domainName;

    private final List<CatalogCategoryBO> subCategories = new ArrayList<CatalogCategoryBO>();

    private final Map<String, String> attributes = new HashMap<String, String>();

    private Double position;

    private boolean online = true;

    private boolean visibleInMenu = true;

    private boolean hotDealsCategory = false;

    public CatalogCategoryBO(CatalogBO catalog, CatalogCategoryBO parent, String name, String displayName,
                    String domainName)
    {
        this.catalog = catalog;
        this.parent = parent;
        this.name = name;
        this.displayName = displayName;
        this.domainName = domainName;
    }

    /**
     * Creates a category below this one.
     */
    public CatalogCategoryBO createSubCatalogCategoryBO(String subName, String subDisplayName)
    {
        CatalogCategoryBO sub = new CatalogCategoryBO(catalog, this, subName, subDisplayName, domainName);
        subCategories.add(sub);
        return sub;
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public CatalogBO getCatalogBO()
    {
        return catalog;
    }

    public CatalogCategoryBO getParentCatalogCategoryBO()
    {
        return parent;
    }

    public boolean isRootCatalogCategoryBO()
    {
        return parent == null;
    }

    public List<CatalogCategoryBO> getSubCatalogCategoryBOs()
    {
        return Collections.unmodifiableList(subCategories);
    }

    public boolean hasSubCategories()
    {
        return !subCategories.isEmpty();
    }

    /**
     * @return the string attribute of this name, or <code>null</code>
     */
    public String getString(String attributeName)
    {
        return attributes.get(attributeName);
    }

    public void putString(String attributeName, String value)
    {
        attributes.put(attributeName, value);
    }

    public Double getPosition()
    {
        return position;
    }

    public void setPosition(Double position)
    {
        this.position = position;
    }

    public boolean isOnline()
    {
        return online;
    }

    public void setOnline(boolean online)
    {
        this.online = online;
    }

    public boolean isVisibleInMenu()
    {
        return visibleInMenu;
    }

    public void setVisibleInMenu(boolean visibleInMenu)
    {
        this.visibleInMenu = visibleInMenu;
    }

    public boolean isHotDealsCategory()
    {
        return hotDealsCategory;
    }

    public void setHotDealsCategory(boolean hotDealsCategory)
    {
        this.hotDealsCategory = hotDealsCategory;
    }
}
