/* Stand-in for the commerce platform's search index service manager (not the platform's code). */
package com.cyrinor.component.search.capi.service;

import com.cyrinor.component.search.capi.SearchIndex;
import com.cyrinor.host.data.CatalogData;

/**
 * Finds the search indexes of the data file (see {@link CatalogData}).
 */
public class SearchIndexServiceMgr
{
    /**
     * @return the search index with this ID, or <code>null</code>
     */
    public SearchIndex getSearchIndex(String indexID)
    {
        return CatalogData.getSearchIndex(indexID);
    }
}
