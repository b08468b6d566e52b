/* Stand-in for the commerce platform's invalid login exception (not the platform's code). */
package com.cyrinor.beehive.core.capi.user;

/**
 * A login that the platform refuses.
 */
public class InvalidLoginException extends AuthenticationException
{
    private static final long serialVersionUID = 1L;
}
