/*
 * Looks up catalog business objects in the catalog repository of the application stored in the
 * current app context under "CurrentApplicationBO". Each public lookup resolves that repository
 * again, so it follows whichever application the context holds at call time, and nothing is cached
 * between calls. The no-argument listing joins offer catalogs with general-pages catalogs and
 * drops any general-pages catalog that reports itself as a proxy.
 */
package com.cyrinor.application.backoffice.catalog.internal.handler;

import com.cyrinor.application.backoffice.catalog.capi.handler.CatalogHandler;
import com.cyrinor.beehive.app.capi.AppContext;
import com.cyrinor.beehive.core.capi.app.AppContextUtil;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.catalog.capi.CatalogBORepository;
import com.cyrinor.component.catalog.capi.CatalogType;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Handler for searching with Catalog Business Objects.
 */

public class CatalogHandlerImpl implements CatalogHandler
{
    public CatalogHandlerImpl()
    {
    }

    /**
     * @return The CatalogBORepository, which the user is working on.
     */
    public CatalogBORepository getCatalogBORepository()
    {
        AppContext actx = AppContextUtil.getCurrentAppContext();
        // The cast assumes the context variable holds an ApplicationBO, which is then used as the
        // repository context for the lookup below.
        ApplicationBO applicationBO = (ApplicationBO) actx.getVariable("CurrentApplicationBO");
        return getCatalogBORepository(applicationBO);
    }

    private CatalogBORepository getCatalogBORepository(BusinessObjectRepositoryContext context)
    {
        return (CatalogBORepository) context.getRepository("CatalogBORepository");
    }

    /**
     * Keeps only catalogs whose isProxy() is false, in input order; an empty input gives an empty
     * list.
     */
    private List<? extends CatalogBO> filterProxies(Collection<? extends CatalogBO> proxyBOs)
    {
        List<CatalogBO> result = new ArrayList<CatalogBO>();

        for(CatalogBO catalogBO : proxyBOs)
        {
            if(catalogBO.isProxy() == false)
            {
                result.add(catalogBO);
            }
        }

        return result;
    }

    public Collection<? extends CatalogBO> getCatalogBOs()
    {
        // Collect all OfferCatalog + CustomCatalog
        List<CatalogBO> listToReturn = new ArrayList<CatalogBO>();

        // Offer catalogs are added unfiltered and first, so they come before the general-pages
        // catalogs in the result.
        Collection<? extends CatalogBO> offerCatalogBOs = this.getCatalogBOs(CatalogType.OFFERCATALOG_TYPE);
        listToReturn.addAll(offerCatalogBOs);

        Collection<? extends CatalogBO> customCatalogBOs = this.getCatalogBOs(CatalogType.GENERALPAGESCATALOG_TYPE);
        listToReturn.addAll(filterProxies(customCatalogBOs));

        return listToReturn;
    }

    public Collection<? extends CatalogBO> getCatalogBOs(CatalogType type)
    {
        CatalogBORepository catalogBORepository = getCatalogBORepository();
        // The given type is reduced to its type code and turned back into a definition with
        // getCatalogTypeDefinition before the repository is queried.
        return catalogBORepository.getAllCatalogBOsByCatalogType(CatalogType.getCatalogTypeDefinition(type.getType()));
    }

    public CatalogBO getCatalogBOByName(String catalogName)
    {
        CatalogBORepository catalogBORepository = getCatalogBORepository();
        return catalogBORepository.getCatalogBOByCatalogName(catalogName);
    }
}
