/* Part of the host that stands in for the commerce platform (not the platform's code): customers/{c}/orders. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;

/**
 * The orders of the customer; the next segment is an order ID ({@link OrderResource}).
 */
public class OrdersResource extends AbstractRestCollectionResource
{
}
