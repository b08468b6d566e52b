package com.cyrinor.application.backoffice.internal.auth;

import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.capi.request.RequestMgr;
import com.cyrinor.beehive.core.capi.request.Session;
import com.cyrinor.beehive.core.capi.request.SessionMgr;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.beehive.core.capi.util.UUIDMgr;
import com.cyrinor.beehive.core.internal.pipeline.PipelineDictionaryImpl;
import com.cyrinor.component.rest.capi.auth.AuthenticationProvider;
import com.cyrinor.component.rest.capi.auth.LoginProvider;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;

/**
 * This is an authentication provider for resources of the Backoffice. It only uses the session id sent in the
 * request header to determine if requests are authenticated or not.
 */
public class SessionLinkedAuthenticationProvider implements AuthenticationProvider
{
    /**
     * The header field name of the request which represents the
     * session id.
     */
    public static final String HTTP_HEADER_SESSIONID = "SID";

    @Inject
    private SessionMgr sessionMgr;

    /**
     * This method returns the user connected with the current session if the session is a logged in one.
     *
     * @param httpRequest the http request containing the session id in the header
     * @param httpResponse the http response object
     * @return a user object or <code>null</code>
     *
     * @see com.cyrinor.component.rest.capi.auth.AuthenticationProvider#authenticate(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public User authenticate(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
    {
        if (httpRequest == null)
        {
            return null;
        }

        String sid = httpRequest.getHeader(HTTP_HEADER_SESSIONID);
        // The session is looked up by the SID header value within the domain of the current
        // request's execution site. getCurrentRequest creates a temporary request if none is
        // bound.
        Session session = sessionMgr.getSession(sid, getCurrentRequest(null).getExecutionSite().getDomain().getDomainID());
        // Only a logged-in session authenticates. A missing header, an unknown session or an
        // anonymous session yields null.
        if (session != null && session.isLoggedIn())
        {
            final User user = session.getUser();
            // The user is placed in the current request's pipeline dictionary and session so later
            // processing sees the request as authenticated. This uses Request.getCurrent()
            // directly, not the temporary fallback.
            Request.getCurrent().getPipelineDictionary().put("CurrentUser", user);
            Request.getCurrent().getSession().setUser(user);
            Request.getCurrent().getSession().setAuthenticationState(1);

            return user;
        }
        return null;
    }

    @Override
    public void setLoginProvider(LoginProvider loginProvider)
    {
        // no login support
    }

    @Override
    public void manageResponse(ContainerRequestContext request, ContainerResponseContext response)
    {
        // stateless
    }

    /**
     * Returns the current request, creating a temporary one if there is none.
     *
     * @param systemContext the system context
     * @return the appropriate request
     */
    private Request getCurrentRequest(Application systemContext)
    {
        // systemContext may be null, as authenticate passes it.
        Request request = Request.getCurrent();
        // use temp-request if none current; can happen when starting the server
        if (request == null)
        {
            // create a temporary request
            RequestMgr requestMgr = NamingMgr.getManager(RequestMgr.class);
            request = requestMgr.createTemporaryRequest(systemContext, UUIDMgr.getInstance().createUUIDString());
        }
        // Makes sure a pipeline dictionary exists so callers can put values into it.
        if (request.getPipelineDictionary() == null)
        {
            request.setPipelineDictionary(new PipelineDictionaryImpl());
        }
        return request;
    }

}
