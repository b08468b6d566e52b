/* Stand-in for the commerce platform's user repository (not the platform's code). */
package com.cyrinor.component.user.capi;

import com.cyrinor.beehive.core.capi.common.CreateException;
import com.cyrinor.beehive.core.capi.user.PasswordValidationResult;

/**
 * Finds, creates and deletes customer users. The application's "UserBORepository" knows every user;
 * a customer's "GroupCustomer" extension is one for that customer's users.
 */
public interface UserBORepository
{
    /**
     * @return the user with this ID, or null
     */
    UserBO getUserBOByID(String id);

    /**
     * Creates an enabled user with this login.
     *
     * @throws LoginNotUniqueException
     *             when a user with this login exists
     */
    UserBO createUserBO(String login) throws CreateException;

    void deleteUserBO(UserBO userBO);

    /**
     * Checks a password the user with this login wants to use against the password rule.
     */
    default PasswordValidationResult validatePassword(String login, String password)
    {
        return PasswordValidationResult.validate(login, password);
    }
}
