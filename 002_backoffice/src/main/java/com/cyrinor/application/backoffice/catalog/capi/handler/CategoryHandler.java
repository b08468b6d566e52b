/*
 * Declares a lookup of one category business object by its name within a given catalog.
 */
package com.cyrinor.application.backoffice.catalog.capi.handler;

import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.catalog.capi.CatalogCategoryBO;

public interface CategoryHandler
{
    CatalogCategoryBO getCategoryBOByName(CatalogBO catalogBO, String categoryName);
}
