/* Stand-in for the commerce platform's invalid password exception (not the platform's code). */
package com.cyrinor.beehive.core.capi.user;

/**
 * A password that the platform's password rule refuses.
 */
public class InvalidPasswordException extends AuthenticationException
{
    private static final long serialVersionUID = 1L;
}
