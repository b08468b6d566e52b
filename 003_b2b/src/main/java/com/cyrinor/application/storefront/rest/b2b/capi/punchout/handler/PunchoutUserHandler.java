package com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler;

import com.cyrinor.beehive.core.capi.common.CreateException;
import com.cyrinor.beehive.core.capi.user.AuthenticationException;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;

import java.util.Collection;
import java.util.Optional;

/**
 * Manages the users tied to a punchout standard for one customer. A lookup by login returns an
 * empty Optional when nothing matches, so callers check for presence rather than for null. Create
 * may fail with CreateException or AuthenticationException, update only with
 * AuthenticationException, and delete declares no checked exception.
 */
public interface PunchoutUserHandler
{
    /**
     * Retrieve {@link UserBO} for a given punchout and customer
     * 
     * @param currentCustomer the {@link CustomerBO}
     * @param login the login of the user.
     * @param punchoutStandard the punchout standard
     * @return the Object found for {@code login}
     */
    public Optional<UserBO> getPunchoutUser(CustomerBO currentCustomer, String login, String punchoutStandard);

    /**
     * Returns a list of users for a given punchout standard
     * 
     * @param currentCustomer the {@link CustomerBO}
     * @param punchoutStandard the punchout standard
     * @return a list of users beloning to the punchout standard
     */
    public Collection<UserBO> getPunchoutUsers(CustomerBO currentCustomer, String punchoutStandard);

    /**
     * Creates a new punchout user for a given punchout standard and customer
     * 
     * @param currentCustomer the {@link CustomerBO}
     * @param punchoutStandard the punchout standard
     * @param login the login of the user.
     * @param password the password of the user
     * @param email the eMail address of the user.
     * @return the newly created {@link UserBO}
     */
    public UserBO createPunchoutUser(CustomerBO currentCustomer, String punchoutStandard, String login, String password,
                    String email) throws CreateException, AuthenticationException;

    /**
     * 
     * Updates a punchout user for a given punchout standard
     * 
     * @param punchoutStandard the punchout standard
     * @param userBO the {@link UserBO} that will be updated
     * @param password the password of the user
     * @param newEmail the new eMail address of the user.
     * @param enabled whether the user is enabled
     * @return the updated {@link UserBO}
     */
    public UserBO updatePunchoutUser(String punchoutStandard, UserBO userBO, String password, String newEmail, Boolean enabled) throws AuthenticationException;

    /**
     * 
     * Deletes a punchout user for a given punchout standard and customer
     * 
     * @param currentCustomer the {@link CustomerBO}
     * @param punchoutStandard the punchout standard
     * @param userBO the {@link UserBO} that will be deleted
     */
    public void deletePunchoutUser(CustomerBO currentCustomer, String punchoutStandard, UserBO userBO);
}
