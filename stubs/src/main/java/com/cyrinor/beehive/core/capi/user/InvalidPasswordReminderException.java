/* Stand-in for the commerce platform's invalid password reminder exception (not the platform's code). */
package com.cyrinor.beehive.core.capi.user;

/**
 * A password reminder that the platform refuses.
 */
public class InvalidPasswordReminderException extends AuthenticationException
{
    private static final long serialVersionUID = 1L;
}
