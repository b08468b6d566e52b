package com.cyrinor.application.backoffice.catalog.internal.restresource;

import com.cyrinor.application.backoffice.catalog.internal.resourceobject.SearchFilterRO;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.search.capi.SearchIndex;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * SearchFilterListResource is a collection resource implementation for {@link SearchFilterResource}s.
 */
@XmlSeeAlso({ SearchFilterRO.class })
public class SearchFilterListResource extends AbstractRestCollectionResource
{
    /**
     * Determines the appropriate current search index.
     *
     * @return the search index
     */
    public SearchIndex getCurrentSearchIndex()
    {
        // Only a SearchIndexResource parent supplies an index. For any other parent type this
        // returns null, and SearchFilterResource.init passes that null on.
        if (getParent() instanceof SearchIndexResource)
        {
            return ((SearchIndexResource) getParent()).getCurrentIndex();
        }
        return null;
    }
}
