/* Stand-in for the commerce platform's search index (not the platform's code). */
package com.cyrinor.component.search.capi;

/**
 * A search index: its ID and its configuration.
 */
public class SearchIndex
{
    private final String indexID;

    private final SearchIndexConfiguration configuration = new SearchIndexConfiguration();

    public SearchIndex(String indexID)
    {
        this.indexID = indexID;
    }

    public String getIndexID()
    {
        return indexID;
    }

    public SearchIndexConfiguration getConfiguration()
    {
        return configuration;
    }
}
