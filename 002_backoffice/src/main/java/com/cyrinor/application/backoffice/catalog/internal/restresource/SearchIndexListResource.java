package com.cyrinor.application.backoffice.catalog.internal.restresource;

import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;

/**
 * SearchIndexListResource is a collection resource implementation for {@link SearchIndexResource}s.
 */
public class SearchIndexListResource extends AbstractRestCollectionResource
{

}
