/* Part of the host that stands in for the commerce platform (not the platform's code): the storefront resources the parts hang on. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.sellside.rest.common.capi.resource.basket.BasketResource;

/**
 * customers, customers/{c} ("-": the current customer), customers/{c}/users, users/{login} ("-": the
 * current user), customers/{c}/baskets (a {@link BasketResource}), customers/{c}/orders/{o}.
 */
public final class StorefrontTree
{
    private final CustomersResource customers = new CustomersResource();
    private final CustomerResource customer = new CustomerResource();
    private final CustomerUserResource customerUser = new CustomerUserResource();
    private final BasketResource basket = new BasketResource();
    private final OrderResource order = new OrderResource();

    private StorefrontTree()
    {
        customers.setName("customers");
        customers.setItemResource(customer);

        CustomerUsersResource users = new CustomerUsersResource();
        users.setName("users");
        users.setItemResource(customerUser);
        customer.addSubResource(users);

        basket.setName("baskets");
        customer.addSubResource(basket);

        OrdersResource orders = new OrdersResource();
        orders.setName("orders");
        orders.setItemResource(order);
        customer.addSubResource(orders);
    }

    public static StorefrontTree create()
    {
        return new StorefrontTree();
    }

    /**
     * @return the top-level resource "customers"
     */
    public RestResource customers()
    {
        return customers;
    }

    /**
     * @return the item resource customers/{c}
     */
    public AbstractRestResource customer()
    {
        return customer;
    }

    /**
     * @return the item resource customers/{c}/users/{login}
     */
    public AbstractRestResource customerUser()
    {
        return customerUser;
    }

    /**
     * @return the resource customers/{c}/baskets
     */
    public AbstractRestResource basket()
    {
        return basket;
    }

    /**
     * @return the item resource customers/{c}/orders/{o}
     */
    public AbstractRestResource order()
    {
        return order;
    }
}
