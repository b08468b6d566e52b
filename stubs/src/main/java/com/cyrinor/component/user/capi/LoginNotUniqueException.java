/* Stand-in for the commerce platform's duplicate login error (not the platform's code). */
package com.cyrinor.component.user.capi;

import com.cyrinor.beehive.core.capi.common.CreateException;

/**
 * Thrown when a user is to be created with a login that another user already has.
 */
public class LoginNotUniqueException extends CreateException
{
    private static final long serialVersionUID = 1L;

    public LoginNotUniqueException(String login)
    {
        super("Login '" + login + "' is not unique.");
    }
}
