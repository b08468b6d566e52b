/* Stand-in for the commerce platform's REST authentication provider type (not the platform's code). */
package com.cyrinor.component.rest.capi.auth;

import com.cyrinor.beehive.core.capi.user.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;

public interface AuthenticationProvider
{
    /**
     * @return the authenticated user, or null
     */
    User authenticate(HttpServletRequest httpRequest, HttpServletResponse httpResponse);

    void setLoginProvider(LoginProvider loginProvider);

    void manageResponse(ContainerRequestContext request, ContainerResponseContext response);
}
