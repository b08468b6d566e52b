/* Stand-in for the commerce platform's REST login provider type (not the platform's code). */
package com.cyrinor.component.rest.capi.auth;

/**
 * Logs users in for an authentication provider; the backoffice provider takes none.
 */
public interface LoginProvider
{
}
