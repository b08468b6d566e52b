/* Part of the host that stands in for the commerce platform (not the platform's code): customers. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;

/**
 * The customers; the next segment is a customer ID or "-" ({@link CustomerResource}).
 */
public class CustomersResource extends AbstractRestCollectionResource
{
}
