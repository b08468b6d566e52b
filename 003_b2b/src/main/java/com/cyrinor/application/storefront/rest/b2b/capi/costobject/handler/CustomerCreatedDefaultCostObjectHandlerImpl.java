/*
 * Creates the default cost object types for a newly created customer, but only when that customer
 * has a "GroupCustomer" extension. It takes the customer's "CostObjectType" extension and the
 * "CustomerDefaultCostObjectTypes" named object of the current application, and asks that object
 * to create its defaults on the extension.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.costobject.handler;

import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectTypeExtension;
import com.cyrinor.component.costobject.orm.capi.DefaultCostObjectTypes;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.customer.capi.CustomerBOGroupCustomerExtension;
import com.cyrinor.sellside.rest.smb.capi.resource.customer.CustomerCreatedHandler;

import javax.inject.Inject;

/**
 * Implementation of CustomerCreatedHandler component to create the default cost object types when a new group
 * customer is created.
 * 
 */
public class CustomerCreatedDefaultCostObjectHandlerImpl implements CustomerCreatedHandler
{
    @Inject
    private CurrentApplicationBOProvider applicationBOProvider;

    @Override
    public void customerCreated(CustomerBO customer)
    {
        CustomerBOGroupCustomerExtension<CustomerBO> groupCustomerExtension = customer.getExtension("GroupCustomer");
        // A customer without the group customer extension gets no default cost object types, and
        // the application is never looked up.
        if (groupCustomerExtension == null)
        {
            return;
        }

        BusinessObjectCostObjectTypeExtension<CustomerBO> costObjectTypeExtension = customer.getExtension("CostObjectType");
        ApplicationBO applicationBO = applicationBOProvider.get();
        // The named object is cast without a check, so anything other than a
        // DefaultCostObjectTypes under this name fails with a ClassCastException.
        DefaultCostObjectTypes defaultCostObjectTypes = (DefaultCostObjectTypes)applicationBO.getNamedObject("CustomerDefaultCostObjectTypes");
        defaultCostObjectTypes.createDefaults(costObjectTypeExtension);
    }
}
