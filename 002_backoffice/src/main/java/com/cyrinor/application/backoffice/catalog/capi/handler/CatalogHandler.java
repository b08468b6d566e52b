/*
 * Declares the catalog lookups: every catalog, the catalogs of one catalog type, or a single
 * catalog by name.
 */
package com.cyrinor.application.backoffice.catalog.capi.handler;

import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.catalog.capi.CatalogType;

import java.util.Collection;

public interface CatalogHandler
{
    Collection<? extends CatalogBO> getCatalogBOs();

    Collection<? extends CatalogBO> getCatalogBOs(CatalogType type);

    CatalogBO getCatalogBOByName(String catalogName);
}
