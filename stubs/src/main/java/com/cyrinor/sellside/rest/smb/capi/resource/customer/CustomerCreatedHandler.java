/* Stand-in for the commerce platform's customer creation listener (not the platform's code). */
package com.cyrinor.sellside.rest.smb.capi.resource.customer;

import com.cyrinor.component.customer.capi.CustomerBO;

/**
 * Called by the host for each customer it creates.
 */
public interface CustomerCreatedHandler
{
    void customerCreated(CustomerBO customer);
}
