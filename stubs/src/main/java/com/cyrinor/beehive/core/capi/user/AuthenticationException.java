/* Stand-in for the commerce platform's authentication exception (not the platform's code). */
package com.cyrinor.beehive.core.capi.user;

/**
 * A login or password that the platform refuses.
 */
public class AuthenticationException extends Exception
{
    private static final long serialVersionUID = 1L;
}
