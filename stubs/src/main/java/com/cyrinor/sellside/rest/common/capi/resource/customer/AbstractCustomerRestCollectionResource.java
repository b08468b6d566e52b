/* Stand-in for the commerce platform's storefront customer collection resource base (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.customer;

import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import javax.ws.rs.container.ResourceContext;

/**
 * A collection resource below customers/{c} with a handler of type T, carried over to each request
 * copy.
 */
public abstract class AbstractCustomerRestCollectionResource<T> extends AbstractRestCollectionResource
{
    private final CurrentCustomerProvider currentCustomerProvider = new CurrentCustomerProvider();

    private T handler;

    public T getHandler()
    {
        return handler;
    }

    public void setHandler(T handler)
    {
        this.handler = handler;
    }

    protected CurrentCustomerProvider getCurrentCustomerProvider()
    {
        return currentCustomerProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        AbstractCustomerRestCollectionResource<T> copy = (AbstractCustomerRestCollectionResource<T>)super
                        .getRequestSpecificCopy(rc);
        copy.handler = handler;
        return copy;
    }
}
