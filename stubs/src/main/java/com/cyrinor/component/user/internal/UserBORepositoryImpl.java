/* Stand-in for the commerce platform's user repository implementation (not the platform's code). */
package com.cyrinor.component.user.internal;

import com.cyrinor.beehive.core.capi.common.CreateException;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.capi.UserBORepository;
import com.cyrinor.host.data.CommerceData;

/**
 * The users of the data file: all of them (no customer given, the application's "UserBORepository"),
 * or those of one customer. Logins are unique across all customers.
 */
public class UserBORepositoryImpl implements UserBORepository
{
    private final CustomerBO customerBO;

    /**
     * @param customerBO
     *            the customer whose users this repository holds, or null for all users
     */
    public UserBORepositoryImpl(CustomerBO customerBO)
    {
        this.customerBO = customerBO;
    }

    @Override
    public UserBO getUserBOByID(String id)
    {
        return inScope(CommerceData.userByID(id));
    }

    /**
     * Creates an enabled user without password or roles, of this repository's customer.
     */
    @Override
    public UserBO createUserBO(String login) throws CreateException
    {
        return CommerceData.createUser(customerBO, login);
    }

    @Override
    public void deleteUserBO(UserBO userBO)
    {
        if (inScope(userBO) != null)
        {
            CommerceData.deleteUser(userBO);
        }
    }

    private UserBO inScope(UserBO userBO)
    {
        return userBO != null && (customerBO == null || userBO.getCustomerBO() == customerBO) ? userBO : null;
    }
}
