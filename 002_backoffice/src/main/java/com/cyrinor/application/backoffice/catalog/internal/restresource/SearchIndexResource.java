package com.cyrinor.application.backoffice.catalog.internal.restresource;

import com.google.inject.Inject;
import com.cyrinor.application.backoffice.catalog.internal.resourceobject.SearchIndexRO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.search.capi.SearchIndex;
import com.cyrinor.component.search.capi.service.SearchIndexServiceMgr;

import java.net.HttpURLConnection;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The resource which represents a search index.
 */
public class SearchIndexResource extends AbstractRestResource
{
    @Inject
    private SearchIndexServiceMgr indexMgr;

    /**
     * Current search index.
     */
    private SearchIndex currentIndex = null;

    /**
     * Endpoint (GET) of the selected search index that will retrieve the data and return it as a JAXB context
     *
     * @return {@link SearchIndexRO}
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public SearchIndexRO getSearchIndex()
    {
        // init stores null when the manager has no index of this name. That case is reported as
        // 404 rather than as an empty object.
        if (currentIndex == null)
        {
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, "No search index with this name found.", null);
        }
        return new SearchIndexRO(currentIndex);
    }

    @Override
    public void init()
    {
        super.init();
        // The index is looked up by this resource's name.
        currentIndex = indexMgr.getSearchIndex(this.getName());
    }

    public SearchIndex getCurrentIndex()
    {
        return currentIndex;
    }

}
