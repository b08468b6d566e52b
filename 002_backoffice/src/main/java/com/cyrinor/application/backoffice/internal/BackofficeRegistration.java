/*
 * Wires the backoffice part in two steps. First an authentication provider is passed through
 * NamingMgr.injectMembers and set on the tree. Then the search index list is built from its leaf
 * up and mounted. The filter item resource gets its own new catalog and category handlers, and the
 * index item resource carries the filter list as its only sub-resource.
 */
package com.cyrinor.application.backoffice.internal;

import com.cyrinor.application.backoffice.catalog.internal.handler.CatalogHandlerImpl;
import com.cyrinor.application.backoffice.catalog.internal.handler.CategoryHandlerImpl;
import com.cyrinor.application.backoffice.catalog.internal.restresource.SearchFilterListResource;
import com.cyrinor.application.backoffice.catalog.internal.restresource.SearchFilterResource;
import com.cyrinor.application.backoffice.catalog.internal.restresource.SearchIndexListResource;
import com.cyrinor.application.backoffice.catalog.internal.restresource.SearchIndexResource;
import com.cyrinor.application.backoffice.internal.auth.SessionLinkedAuthenticationProvider;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.host.PartRegistration;
import com.cyrinor.host.RestTree;

/**
 * Registers the backoffice part: the session login of the backoffice trees and the tree
 * searchindexes/{index}/filters/{attribute}.
 */
public class BackofficeRegistration implements PartRegistration
{
    @Override
    public void register(RestTree tree)
    {
        SessionLinkedAuthenticationProvider authenticationProvider = new SessionLinkedAuthenticationProvider();
        NamingMgr.injectMembers(authenticationProvider);
        tree.setAuthenticationProvider(authenticationProvider);

        SearchFilterResource filter = new SearchFilterResource();
        // Each handler is a new instance used only by this filter resource.
        filter.setCatalogHandler(new CatalogHandlerImpl());
        filter.setCategoryHandler(new CategoryHandlerImpl());

        SearchFilterListResource filters = new SearchFilterListResource();
        filters.setName("filters");
        filters.setItemResource(filter);

        SearchIndexResource index = new SearchIndexResource();
        index.addSubResource(filters);

        SearchIndexListResource indexes = new SearchIndexListResource();
        indexes.setName("searchindexes");
        indexes.setItemResource(index);
        // Only the index list is mounted; the filter resources are reached through it.
        tree.mount(indexes);
    }
}
