/* Stand-in for the commerce platform's catalog repository (not the platform's code). */
package com.cyrinor.component.catalog.capi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The catalogs of the application, in the order they were added.
 */
public class CatalogBORepository
{
    private final List<CatalogBO> catalogs = new ArrayList<CatalogBO>();

    public void addCatalogBO(CatalogBO catalog)
    {
        catalogs.add(catalog);
    }

    public Collection<CatalogBO> getAllCatalogBOsByCatalogType(CatalogType type)
    {
        List<CatalogBO> result = new ArrayList<CatalogBO>();
        for (CatalogBO catalog : catalogs)
        {
            if (catalog.getCatalogType() == type)
            {
                result.add(catalog);
            }
        }
        return result;
    }

    /**
     * @return the catalog of this name, or <code>null</code>
     */
    public CatalogBO getCatalogBOByCatalogName(String catalogName)
    {
        for (CatalogBO catalog : catalogs)
        {
            if (catalog.getName().equals(catalogName))
            {
                return catalog;
            }
        }
        return null;
    }
}
