/* Part of the host that stands in for the commerce platform (not the platform's code): the root of the REST tree, with the login of both trees. */
package com.cyrinor.host;

import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.auth.AuthenticationProvider;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.storefront.StorefrontLogin;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;

@Path("/")
public class RootResource
{
    /**
     * The parent of the top-level resources' copies: the REST base, whose path is empty.
     */
    private static final RestResource BASE = new AbstractRestResource()
    {
    };

    @Path("{segment}")
    public Object getTopResource(@PathParam("segment") String segment, @Context ResourceContext rc,
                    @Context HttpServletRequest httpRequest, @Context HttpServletResponse httpResponse)
    {
        RestTree tree = RestTree.current();
        RestResource top = tree.getTopResource(segment);
        if (top == null)
        {
            throw new RestException(404).message("No resource '" + segment + "'.");
        }
        if (tree.isStorefront(top))
        {
            loginCustomerUser(httpRequest.getHeader("Authorization"));
        }
        else
        {
            AuthenticationProvider provider = tree.getAuthenticationProvider();
            if (provider == null || provider.authenticate(httpRequest, httpResponse) == null)
            {
                throw new RestException(401).message("Authentication required.");
            }
        }
        RestResource copy = top.getRequestSpecificCopy(rc);
        copy.setParent(BASE);
        copy.init();
        return copy;
    }

    /**
     * HTTP Basic with a customer user's login and password.
     */
    private void loginCustomerUser(String authorization)
    {
        UserBO userBO = null;
        String login = null;
        if (authorization != null && authorization.startsWith("Basic "))
        {
            String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                            StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            if (colon > 0)
            {
                login = pair.substring(0, colon);
                userBO = StorefrontLogin.login(login, pair.substring(colon + 1));
            }
        }
        if (userBO == null)
        {
            throw new RestException(401).message("Authentication required.");
        }
        Request request = Request.getCurrent();
        request.getSession().setUser(new User(userBO.getID(), login));
        request.getSession().setAuthenticationState(1);
        request.putObject(CurrentCustomerProvider.CURRENT_USER_BO, userBO);
    }
}
