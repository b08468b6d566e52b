/* Stand-in for the commerce platform's order (not the platform's code). */
package com.cyrinor.component.order.capi;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.AbstractBO;

/**
 * An order of a customer, placed by one of its users, known to the customer by its document number.
 */
public class OrderBO extends AbstractBO
{
    private final String documentNo;
    private final CustomerBO customerBO;
    private final UserBO userBO;

    public OrderBO(String id, String documentNo, CustomerBO customerBO, UserBO userBO)
    {
        super(id);
        this.documentNo = documentNo;
        this.customerBO = customerBO;
        this.userBO = userBO;
    }

    public String getDocumentNo()
    {
        return documentNo;
    }

    public CustomerBO getCustomerBO()
    {
        return customerBO;
    }

    /**
     * @return the user who placed the order, or null
     */
    public UserBO getUserBO()
    {
        return userBO;
    }
}
