/*
 * Resolves the catalog repository of the application held in the current app context, and finds a
 * category by name on a given catalog object. The category lookup does not use the repository and
 * delegates to the catalog passed in, so callers must obtain that catalog first.
 */
package com.cyrinor.application.backoffice.catalog.internal.handler;

import com.cyrinor.application.backoffice.catalog.capi.handler.CategoryHandler;
import com.cyrinor.beehive.app.capi.AppContext;
import com.cyrinor.beehive.core.capi.app.AppContextUtil;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.catalog.capi.CatalogBORepository;
import com.cyrinor.component.catalog.capi.CatalogCategoryBO;

/**
 * Handler for searching with Catalog Business Objects.
 */

public class CategoryHandlerImpl implements CategoryHandler
{
    public CategoryHandlerImpl()
    {
    }

    /**
     * @return The CatalogBORepository, which the user is working on.
     */
    public CatalogBORepository getCatalogBORepository()
    {
        AppContext appctx = AppContextUtil.getCurrentAppContext();
        ApplicationBO applicationBO = (ApplicationBO) appctx.getVariable("CurrentApplicationBO");
        return getCatalogBORepository(appctx, applicationBO);
    }

    /**
     * The repository is read from applicationBO alone; appctx is accepted but not consulted.
     */
    public CatalogBORepository getCatalogBORepository(AppContext appctx, ApplicationBO applicationBO)
    {
        return (CatalogBORepository) applicationBO.getRepository("CatalogBORepository");
    }

    public CatalogCategoryBO getCategoryBOByName(CatalogBO catalogBO, String categoryName)
    {
        return catalogBO.getCatalogCategoryBOByName(categoryName);
    }
}
