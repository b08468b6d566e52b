/* Part of the host that stands in for the commerce platform (not the platform's code): the REST tree the parts hang on, and their hooks. */
package com.cyrinor.host;

import com.cyrinor.component.authorization.capi.acl.pip.UserPermissionsResolver;
import com.cyrinor.component.rest.capi.auth.AuthenticationProvider;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.host.storefront.StorefrontTree;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.ExtendedBasketDataHandler;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.ExtendedBasketUpdateHandler;
import com.cyrinor.sellside.rest.smb.capi.resource.customer.CustomerCreatedHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RestTree
{
    private static RestTree current;

    private final Map<String, RestResource> topResources = new LinkedHashMap<>();
    private final StorefrontTree storefront;
    private final Map<RestResource, Map<String, String>> permissions = new IdentityHashMap<>();
    private final List<ExtendedBasketDataHandler> basketDataHandlers = new ArrayList<>();
    private final List<ExtendedBasketUpdateHandler> basketUpdateHandlers = new ArrayList<>();
    private final List<CustomerCreatedHandler> customerCreatedHandlers = new ArrayList<>();
    private AuthenticationProvider authenticationProvider;
    private UserPermissionsResolver userPermissionsResolver;

    RestTree()
    {
        storefront = StorefrontTree.create();
        topResources.put(storefront.customers().getName(), storefront.customers());
        current = this;
    }

    /**
     * @return the tree of the running host
     */
    public static RestTree current()
    {
        return current;
    }

    /**
     * Hangs a top-level resource on the tree; its name is the first path segment. Top-level resources of the
     * parts are backoffice trees.
     */
    public void mount(RestResource top)
    {
        topResources.put(top.getName(), top);
    }

    RestResource getTopResource(String name)
    {
        return topResources.get(name);
    }

    boolean isStorefront(RestResource top)
    {
        return top == storefront.customers();
    }

    public AbstractRestResource customer()
    {
        return storefront.customer();
    }

    public AbstractRestResource customerUser()
    {
        return storefront.customerUser();
    }

    public AbstractRestResource basket()
    {
        return storefront.basket();
    }

    public AbstractRestResource order()
    {
        return storefront.order();
    }

    public void setAuthenticationProvider(AuthenticationProvider authenticationProvider)
    {
        this.authenticationProvider = authenticationProvider;
    }

    AuthenticationProvider getAuthenticationProvider()
    {
        return authenticationProvider;
    }

    public void setUserPermissionsResolver(UserPermissionsResolver userPermissionsResolver)
    {
        this.userPermissionsResolver = userPermissionsResolver;
    }

    UserPermissionsResolver getUserPermissionsResolver()
    {
        return userPermissionsResolver;
    }

    /**
     * Requires a permission for an HTTP method of a resource (and of its request copies).
     */
    public void requirePermission(RestResource resource, String httpMethod, String permissionID)
    {
        permissions.computeIfAbsent(resource, r -> new HashMap<>()).put(httpMethod, permissionID);
    }

    String getRequiredPermission(RestResource resource, String httpMethod)
    {
        Map<String, String> byMethod = permissions.get(resource);
        return byMethod == null ? null : byMethod.get(httpMethod);
    }

    public void addBasketDataHandler(ExtendedBasketDataHandler handler)
    {
        basketDataHandlers.add(handler);
    }

    public List<ExtendedBasketDataHandler> getBasketDataHandlers()
    {
        return basketDataHandlers;
    }

    public void addBasketUpdateHandler(ExtendedBasketUpdateHandler handler)
    {
        basketUpdateHandlers.add(handler);
    }

    public List<ExtendedBasketUpdateHandler> getBasketUpdateHandlers()
    {
        return basketUpdateHandlers;
    }

    public void addCustomerCreatedHandler(CustomerCreatedHandler handler)
    {
        customerCreatedHandlers.add(handler);
    }

    public List<CustomerCreatedHandler> getCustomerCreatedHandlers()
    {
        return customerCreatedHandlers;
    }
}
