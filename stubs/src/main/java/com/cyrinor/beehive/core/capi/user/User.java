/* Stand-in for the commerce platform's user (not the platform's code). */
package com.cyrinor.beehive.core.capi.user;

public class User
{
    private final String id;
    private final String login;

    public User(String id, String login)
    {
        this.id = id;
        this.login = login;
    }

    public String getID()
    {
        return id;
    }

    public String getLogin()
    {
        return login;
    }
}
