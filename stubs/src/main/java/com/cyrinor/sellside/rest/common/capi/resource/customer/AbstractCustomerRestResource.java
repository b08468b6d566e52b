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

    /**
     * Lets clients cache the answer for this many seconds from now (0: already expired).
     */
    protected void setCacheExpires(long seconds)
    {
        if (currentResponse != null)
        {
            currentResponse.setDateHeader("Expires", System.currentTimeMillis() + seconds * 1000L);
            currentResponse.setHeader("Cache-Control", seconds > 0 ? "max-age=" + seconds : "no-cache");
        }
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
