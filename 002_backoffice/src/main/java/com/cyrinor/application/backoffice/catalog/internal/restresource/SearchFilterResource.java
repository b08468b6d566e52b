package com.cyrinor.application.backoffice.catalog.internal.restresource;

import com.cyrinor.application.backoffice.catalog.capi.handler.CatalogHandler;
import com.cyrinor.application.backoffice.catalog.capi.handler.CategoryHandler;
import com.cyrinor.application.backoffice.catalog.internal.resourceobject.AssignableRO;
import com.cyrinor.application.backoffice.catalog.internal.resourceobject.SearchFilterRO;
import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.catalog.capi.CatalogCategoryBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.search.capi.Attribute;
import com.cyrinor.component.search.capi.CategoryConfiguration;
import com.cyrinor.component.search.capi.SearchIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * SearchFilterResource is a resource implementation for the resource {@link SearchFilterRO}.
 */
@XmlSeeAlso({ SearchFilterRO.class })
public class SearchFilterResource extends AbstractRestResource
{
    /**
     * URI parameter for the start category.
     */
    private static final String PARAM_STARTCATEGORY = "startCategory";

    private CatalogHandler catalogHandler;

    private CatalogBO currentCatalog = null;
    private CatalogCategoryBO currentCategory = null;
    private String currentCategoryPath = null;

    private SearchIndex currentSearchIndex;
    private CategoryHandler categoryHandler;

    /**
     * Returns the search filter which is identified.
     *
     * @return the search filter
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public SearchFilterRO getFilter(@QueryParam(PARAM_STARTCATEGORY) String categoryPathParam)
    {
        // The filter attribute is looked up by this resource's own name in the configuration of
        // currentSearchIndex, which init takes from the parent list resource.
        Attribute filterAttribute = currentSearchIndex.getConfiguration().getAttributeByName(getName());

        // Must run before getSubCategories, which reads the currentCatalog and currentCategory set
        // here.
        initFilterResource(categoryPathParam);

        // get all first-level categories
        List<CatalogCategoryBO> subCats = getSubCategories();

        /*
         * Names of the ancestors of assigned categories, collected while building the hierarchy.
         */
        Set<String> cachedAncestors = new HashSet<String>();

        List<CategoryConfiguration> assignedCategoryConfigurations = new ArrayList<CategoryConfiguration>();
        List<AssignableRO> assignedElements = new ArrayList<AssignableRO>();
        List<CatalogCategoryBO> assignedCategories = new ArrayList<CatalogCategoryBO>();
        List<CategoryConfiguration> categoryOptions = filterAttribute.getFilterOptions().getCategories();

        // Every configured option is kept in assignedCategoryConfigurations for marking the
        // hierarchy. Only options that resolve to a category also get an assigned element.
        for (CategoryConfiguration categoryConfiguration : categoryOptions)
        {
            assignedCategoryConfigurations.add(categoryConfiguration);
            CatalogCategoryBO categoryToAssign = null;
            // With no catalog chosen, each sub-category's catalog is searched in list order, and
            // the first catalog holding a category of that name wins.
            if (currentCatalog == null)
            {
                //Searching for category configuration in list of catalogs
                for (CatalogCategoryBO catalogCategoryBO : subCats)
                {
                    CatalogCategoryBO assignedCategory = categoryHandler.getCategoryBOByName(catalogCategoryBO.getCatalogBO(), categoryConfiguration.getCategoryName());
                    if (assignedCategory != null)
                    {
                        categoryToAssign = assignedCategory;
                        break;
                    }
                }
            }
            else
            {
                //Searching for category configuration in category
                categoryToAssign = categoryHandler.getCategoryBOByName(currentCatalog, categoryConfiguration.getCategoryName());
            }
            if (categoryToAssign != null)
            {
                assignedCategories.add(categoryToAssign);
                AssignableRO ro = prepareAssignableCategoryRO(categoryToAssign);
                ro.setAssigned(true);
                assignedElements.add(ro);
            }
        }

        SearchFilterRO result = new SearchFilterRO(filterAttribute);
        result.setAssignedCategories(assignedElements);
        // cachedAncestors starts empty and is filled while the hierarchy is built, so later
        // sub-categories can reuse ancestor names found for earlier ones.
        List<AssignableRO> hierarchy = getHierarchy(subCats, cachedAncestors, assignedCategoryConfigurations, assignedCategories);
        result.setAssignableCategoriesHierarchy(hierarchy);
        return result;
    }

    /**
     * Initialize miscellaneous helper vars
     */
    private void initFilterResource(String categoryPathParam)
    {
        // Rebuilt from the parameter on every call; it stays empty when no parameter is given.
        currentCategoryPath = "";
        String[] pathParts = new String[0];
        if (categoryPathParam != null)
        {
            // parse parameter optimistically into parts of path, discarding a potential leading slash.
            if (categoryPathParam.startsWith("/") && categoryPathParam.length() > 1)
            {
                // Only one leading slash is dropped, and a bare "/" is kept. "/".split("/") yields
                // no parts, so no catalog is looked up.
                categoryPathParam = categoryPathParam.substring(1);
            }
            pathParts = categoryPathParam.split("/");
        }
        if (pathParts.length > 0)
        {
            // For example, "Master/Cameras/Compact" selects catalog "Master" and appends all three
            // parts to currentCategoryPath.
            currentCatalog = catalogHandler.getCatalogBOByName(pathParts[0]);
            currentCategoryPath = RestUtils.addToURI(currentCategoryPath, pathParts[0]);

            for (int i = 1; i < pathParts.length; i++)
            {
                // Only the last segment is resolved, by name within the catalog. The segments in
                // between only extend the path.
                if (i == pathParts.length - 1)
                {
                    currentCategory = categoryHandler.getCategoryBOByName(currentCatalog, pathParts[i]);
                }
                currentCategoryPath = RestUtils.addToURI(currentCategoryPath, pathParts[i]);
            }
        }

        /*
         * Current catalog can exist without current category. This will happen if the user just clicked on a catalog
         * and not a subcategory to follow. In this case we use the root category as starting point.
         */
        if (currentCatalog != null && currentCategory == null)
        {
            currentCategory = currentCatalog.getRootCatalogCategoryBO();
        }
    }

    /**
     * Retrieves the sub-categories of the current category (or the root categories of all catalogs, if there is no
     * current catalog set) to display as "hierarchy" in the filter category chooser.
     */
    private List<CatalogCategoryBO> getSubCategories()
    {
        // do we have to fetch a list of CatalogBOs or CatalogCategoryBOs?
        List<CatalogCategoryBO> result = null;
        // A null catalog means no start category was given or the first segment named no catalog,
        // so the root categories of all catalogs are listed.
        if (currentCatalog == null)
        {
            // we need CatalogBOs, so fetch all and get their rootcategories
            Collection<? extends CatalogBO> catalogs = this.catalogHandler.getCatalogBOs();
            result = new ArrayList<CatalogCategoryBO>();
            for (CatalogBO catalogBO : catalogs)
            {
                result.add(catalogBO.getRootCatalogCategoryBO());
            }
        }
        else
        {
            // currentCategory is set whenever currentCatalog is, because initFilterResource falls
            // back to the catalog's root category.
            result = currentCategory.getSubCatalogCategoryBOs();
        }
        return result;
    }

    /**
     * Calculates the hierarchy of the categories chooser (each time based on the current category).
     *
     * @param subCats
     * @param cachedAncestors
     * @param assignedCategoryConfigurations
     * @param assignedCategories
     * @return a list of {@link AssignableRO}s representing the assignable category hierarchy of the current category
     */
    private List<AssignableRO> getHierarchy(List<CatalogCategoryBO> subCats, Set<String> cachedAncestors,
                    List<CategoryConfiguration> assignedCategoryConfigurations, List<CatalogCategoryBO> assignedCategories)
    {
        List<AssignableRO> hierarchy = new ArrayList<AssignableRO>();
        for (CatalogCategoryBO currentSubCat : subCats)
        {
            AssignableRO ro = prepareAssignableCategoryRO(currentSubCat);

            // A sub-category counts as assigned only when both name and domain match a configured
            // option. Objects.equals also matches options whose domain is null.
            Optional<CategoryConfiguration> filterCategoryConfiguration = assignedCategoryConfigurations.stream()
                            .filter((configuration) -> Objects.equals(configuration.getCategoryName(), currentSubCat.getName()) && Objects.equals(configuration.getDomain(), currentSubCat.getDomainName())).findFirst();

            boolean assigned = filterCategoryConfiguration.isPresent();
            ro.setAssigned(assigned);

            // Ancestors are cached by name only. A hit sets the flag without walking the assigned
            // categories again.
            if (cachedAncestors.contains(currentSubCat.getName()))
            {
                ro.setHasAssignedDescendants(true);
            }
            else
            {
                for (CatalogCategoryBO assignedCategory : assignedCategories)
                {
                    if (assignedCategory != null)
                    {
                        CatalogCategoryBO parent = assignedCategory.getParentCatalogCategoryBO();
                        // Walks up from each assigned category's parent and stops at the current
                        // category, compared by identity, or at the top. Only ancestors below the
                        // current category are recorded.
                        while (parent != null && parent != currentCategory)
                        {
                            cachedAncestors.add(parent.getName());
                            if (parent.getName().equals(currentSubCat.getName()))
                            {
                                ro.setHasAssignedDescendants(true);
                                // Ends only this assigned category's walk. The remaining assigned
                                // categories are still walked and keep filling the cache.
                                break;
                            }
                            parent = parent.getParentCatalogCategoryBO();
                        }
                    }
                }
            }
            hierarchy.add(ro);
        }
        return hierarchy;
    }

    /**
     * Sets the core fields of an AssignableRO resource object based on the given category.
     */
    private AssignableRO prepareAssignableCategoryRO(CatalogCategoryBO category)
    {
        AssignableRO ro = new AssignableRO(category.getName());
        ro.setDisplayName(category.getDisplayName());
        ro.setDomainId(category.getDomainName());
        // In the all-catalogs view a non-root category's start path is its catalog name plus its
        // name. Otherwise the name is appended to the current path, so "Master/Cameras" plus
        // "Compact" gives startCategory=Master/Cameras/Compact.
        if (this.currentCatalog == null && !category.isRootCatalogCategoryBO())
        {
            ro.setUri(getPath() + "?" + PARAM_STARTCATEGORY + "=" + RestUtils
                            .addToURI(category.getCatalogBO().getName(), category.getName()));
        }
        else
        {
            ro.setUri(
                            getPath() + "?" + PARAM_STARTCATEGORY + "=" + RestUtils
                                            .addToURI(currentCategoryPath, category.getName()));
        }
        ro.setHasChildren(category.hasSubCategories());
        return ro;
    }

    @Override
    public void init()
    {
        super.init();
        // The search index comes only from a SearchFilterListResource parent. For any other
        // parent, currentSearchIndex stays null.
        if (getParent() instanceof SearchFilterListResource)
        {
            currentSearchIndex = ((SearchFilterListResource) getParent()).getCurrentSearchIndex();
        }
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        SearchFilterResource result = (SearchFilterResource) super.getRequestSpecificCopy(rc);
        // The handlers are set on the per-request copy here so getFilter can use them.
        result.setCatalogHandler(this.catalogHandler);
        result.setCategoryHandler(this.categoryHandler);
        return result;
    }

    public void setCatalogHandler(CatalogHandler catalogHandler)
    {
        this.catalogHandler = catalogHandler;
    }

    public void setCategoryHandler(CategoryHandler categoryHandler)
    {
        this.categoryHandler = categoryHandler;
    }

}
