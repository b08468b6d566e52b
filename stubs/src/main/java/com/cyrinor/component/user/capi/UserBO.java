/* Stand-in for the commerce platform's customer user (not the platform's code). */
package com.cyrinor.component.user.capi;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.host.data.AbstractBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A user of a customer, with login, password, name, email, the IDs of the roles it holds and
 * whether it is disabled.
 */
public class UserBO extends AbstractBO
{
    private final CustomerBO customerBO;
    private final String login;
    private volatile String password;
    private volatile String email;
    private volatile String firstName;
    private volatile String lastName;
    private volatile String secureCode;
    private volatile boolean disabled;
    private final List<String> roleIDs = new ArrayList<>();

    public UserBO(String id, String login, CustomerBO customerBO)
    {
        super(id);
        this.login = login;
        this.customerBO = customerBO;
    }

    public CustomerBO getCustomerBO()
    {
        return customerBO;
    }

    public String getLogin()
    {
        return login;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setSecureCode(String secureCode)
    {
        this.secureCode = secureCode;
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }

    /**
     * @return the IDs of the roles the user holds, in the order they were given
     */
    public synchronized Collection<String> getRoleIDs()
    {
        return Collections.unmodifiableList(new ArrayList<>(roleIDs));
    }

    /**
     * Replaces the roles the user holds.
     */
    public synchronized void setRoleIDs(Collection<String> roleIDs)
    {
        this.roleIDs.clear();
        roleIDs.stream().distinct().forEach(this.roleIDs::add);
    }

    /**
     * Whether the password is this user's (a disabled user has none that matches).
     */
    public boolean checkPassword(String password)
    {
        return !disabled && this.password != null && this.password.equals(password);
    }
}
