/* Stand-in for the commerce platform's order (not the platform's code). */
package com.cyrinor.component.order.capi;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.host.data.AbstractBO;

/**
 * An order of a customer, known to the customer by its document number.
 */
public class OrderBO extends AbstractBO
{
    private final String documentNo;
    private final CustomerBO customerBO;

    public OrderBO(String id, String documentNo, CustomerBO customerBO)
    {
        super(id);
        this.documentNo = documentNo;
        this.customerBO = customerBO;
    }

    public String getDocumentNo()
    {
        return documentNo;
    }

    public CustomerBO getCustomerBO()
    {
        return customerBO;
    }
}
