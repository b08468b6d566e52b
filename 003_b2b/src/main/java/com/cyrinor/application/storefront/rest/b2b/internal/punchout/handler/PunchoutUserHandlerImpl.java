/*
 * Manages a customer's punchout users for one punchout type. To look up a user, the code scans the
 * users who hold each role the configuration service lists for that type. Listing and registering
 * users go through the customer's punchout extension, while creating and deleting users go through
 * the user repository exposed as the customer's "GroupCustomer" extension. Creation validates the
 * password before any user exists, then fills in fixed name fields and registers the new user for
 * the type. Updates change only the values that are supplied.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.punchout.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutUserHandler;
import com.cyrinor.beehive.core.capi.common.CreateException;
import com.cyrinor.beehive.core.capi.user.AuthenticationException;
import com.cyrinor.beehive.core.capi.user.InvalidPasswordException;
import com.cyrinor.beehive.core.capi.user.PasswordValidationResult;
import com.cyrinor.component.b2b.role.capi.customer.CustomerBOSecurityExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.punchout.capi.CustomerBOPunchoutExtension;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.capi.UserBORepository;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

public class PunchoutUserHandlerImpl implements PunchoutUserHandler
{

    @Inject
    protected PunchoutConfigurationService punchoutConfigurationService;

    @Override
    public Optional<UserBO> getPunchoutUser(CustomerBO customerBO, String userId, String punchoutType)
    {
        Objects.requireNonNull(punchoutType, "The parameter punchoutType must be set");
        CustomerBOSecurityExtension extension = customerBO.getExtension(CustomerBOSecurityExtension.class);

        // A customer without a security extension has no role-based users, so the lookup returns
        // empty instead of failing.
        if (extension == null)
        {
            return Optional.empty();
        }
        
        final Collection<String> punchoutUserRoles = punchoutConfigurationService.getPunchoutUserRolesByType(punchoutType);
        // Roles are checked in the order the service returns them, and the first role with a user
        // whose login equals userId wins. For example, with roles [R1, R2] and the user only in
        // R2, the user is found on the second pass.
        for (String roleId : punchoutUserRoles)
        {
            final Collection<? extends UserBO> punchoutUsers = extension.getUsersByRole(extension.getRoleByID(roleId));
            final Optional<? extends UserBO> punchoutUser = punchoutUsers.stream().filter(u -> u.getLogin().equals(userId))
                            .findFirst();
            if (punchoutUser.isPresent())
            {
                // The user is rewrapped because the stream holds a wildcard type and the method
                // returns Optional<UserBO>.
                return Optional.of(punchoutUser.get());
            }
        }
        return Optional.empty();
    }

    @Override
    public Collection<UserBO> getPunchoutUsers(CustomerBO aCustomer, String punchoutType)
    {
        Objects.requireNonNull(punchoutType, "The parameter punchoutType must be set");
        final CustomerBOPunchoutExtension ext = getPunchoutExtension(aCustomer);
        return ext.getPunchoutUserBOs(punchoutType);
    }

    @Override
    public UserBO createPunchoutUser(CustomerBO customerBO, String punchoutType, String login, String password, String email)
                    throws CreateException, AuthenticationException
    {
        Objects.requireNonNull(punchoutType, "The parameter punchoutType must be set");
        Objects.requireNonNull(customerBO, "The parameter customerBO must be set");

        final UserBORepository userBORepository = (UserBORepository) customerBO
                        .getExtension("GroupCustomer");
        // The password is checked before createUserBO, so a rejected password throws
        // InvalidPasswordException and no user is created.
        final PasswordValidationResult result = userBORepository.validatePassword(login, password);
        if (!result.isValid())
        {
            throw new InvalidPasswordException();
        }

        final UserBO userBO = userBORepository.createUserBO(login);
        // The first name is the punchout type in upper case, so "oci" gives the first name "OCI"
        // and the last name "User".
        userBO.setFirstName(punchoutType.toUpperCase());
        userBO.setLastName("User");
        userBO.setSecureCode(null);
        userBO.setDisabled(false);
        userBO.setEmail(email);
        userBO.setPassword(password);

        // The new user is registered for the type only after all its fields are set. This
        // extension is fetched by class, while getPunchoutExtension fetches it by name.
        final CustomerBOPunchoutExtension ext = customerBO.getExtension(CustomerBOPunchoutExtension.class);
        ext.addPunchoutUser(punchoutType, userBO);
        return userBO;
    }

    @Override
    public UserBO updatePunchoutUser(String punchoutType, UserBO aUserBO, String password, String email, Boolean active)
                    throws AuthenticationException
    {
        Objects.requireNonNull(punchoutType, "The parameter punchoutType must be set");
        Objects.requireNonNull(aUserBO, "The user must be set");

        // A null argument leaves that attribute unchanged.
        if (password != null)
            aUserBO.setPassword(password);
        if (email != null)
            aUserBO.setEmail(email);
        // The active flag is stored inverted, so active=true sets disabled=false.
        if (active != null)
            aUserBO.setDisabled(!active);

        return aUserBO;
    }

    @Override
    public void deletePunchoutUser(CustomerBO customerBO, String punchoutType, UserBO userBO)
    {
        Objects.requireNonNull(punchoutType, "The parameter punchoutType must be set");
        Objects.requireNonNull(customerBO, "The parameter customerBO must be set");
        Objects.requireNonNull(userBO, "The parameter userBO must be set");
        final UserBORepository userBORepository = (UserBORepository) customerBO
                        .getExtension("GroupCustomer");
        userBORepository.deleteUserBO(userBO);
    }

    /**
     * Returns the customer's punchout extension.
     *
     * @param aCustomer Customer BO
     * @return Punchout extension of the customer
     */
    protected CustomerBOPunchoutExtension getPunchoutExtension(CustomerBO aCustomer)
    {
        // Fetched by the extension name "Punchout", and used by getPunchoutUsers to list the users
        // of a type.
        return aCustomer.getExtension("Punchout");
    }
}
