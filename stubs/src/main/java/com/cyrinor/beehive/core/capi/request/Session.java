/* Stand-in for the commerce platform's session (not the platform's code). */
package com.cyrinor.beehive.core.capi.request;

import com.cyrinor.beehive.core.capi.user.User;

public class Session
{
    private final String id;
    private final String domainName;
    private User user;
    private int authenticationState;

    public Session(String id, String domainName, User user, boolean loggedIn)
    {
        this.id = id;
        this.domainName = domainName;
        this.user = user;
        this.authenticationState = loggedIn ? 1 : 0;
    }

    public String getID()
    {
        return id;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public User getUser()
    {
        return user;
    }

    public void setUser(User user)
    {
        this.user = user;
    }

    /**
     * @param authenticationState
     *            0 anonymous, above 0 logged in
     */
    public void setAuthenticationState(int authenticationState)
    {
        this.authenticationState = authenticationState;
    }

    public boolean isLoggedIn()
    {
        return authenticationState > 0 && user != null;
    }
}
