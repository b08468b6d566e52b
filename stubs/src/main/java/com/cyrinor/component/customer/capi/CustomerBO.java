/* Stand-in for the commerce platform's customer (not the platform's code). */
package com.cyrinor.component.customer.capi;

import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.data.AbstractBO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A customer of the data file, with its number and its users in the order they were added.
 */
public class CustomerBO extends AbstractBO
{
    private final String customerNo;
    private final List<UserBO> userBOs = new CopyOnWriteArrayList<>();

    public CustomerBO(String id, String customerNo)
    {
        super(id);
        this.customerNo = customerNo;
    }

    public String getCustomerNo()
    {
        return customerNo;
    }

    /**
     * @return the customer's users in the order they were added
     */
    public List<UserBO> getUserBOs()
    {
        return new ArrayList<>(userBOs);
    }

    public void addUserBO(UserBO userBO)
    {
        userBOs.add(userBO);
    }

    public void removeUserBO(UserBO userBO)
    {
        userBOs.remove(userBO);
    }
}
