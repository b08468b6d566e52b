/* Stand-in for the commerce platform's storefront customer resource base (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.customer;

import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import javax.ws.rs.container.ResourceContext;

/**
 * A resource below customers/{c} with a handler of type T, carried over to each request copy.
 */
public abstract class AbstractCustomerRestResource<T> extends AbstractRestResource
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
        AbstractCustomerRestResource<T> copy = (AbstractCustomerRestResource<T>)super.getRequestSpecificCopy(rc);
        copy.handler = handler;
        return copy;
    }
}
