/* Stand-in for the commerce platform's storefront customer handler base (not the platform's code). */
package com.cyrinor.sellside.rest.common.internal.resource.customer;

/**
 * Base class of the handlers behind the resources below customers/{c}.
 */
public abstract class AbstractCustomerResourceHandler
{
}
