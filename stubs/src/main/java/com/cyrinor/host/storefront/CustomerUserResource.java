/* Part of the host that stands in for the commerce platform (not the platform's code): customers/{c}/users/{login}. */
package com.cyrinor.host.storefront;

import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * One user of the customer: "-" or the logged-in user's login. A login that is not among the
 * customer's users answers 404, another user's 403.
 */
public class CustomerUserResource extends AbstractRestResource
{
    @Override
    public void init()
    {
        CurrentCustomerProvider provider = new CurrentCustomerProvider();
        UserBO current = provider.getCurrentUserBO();
        if ("-".equals(getName()) || current.getLogin().equals(getName()))
        {
            return;
        }
        boolean known = provider.getCurrentCustomerBO().getUserBOs().stream()
                        .anyMatch(user -> user.getLogin().equals(getName()));
        if (!known)
        {
            throw new RestException().notFound().message("User " + getName() + " not found.")
                            .localizationKey("user.not_found.error");
        }
        throw new RestException().forbidden().message("User " + getName() + " is not you.");
    }

    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public Map<String, String> getUser()
    {
        UserBO userBO = new CurrentCustomerProvider().getCurrentUserBO();
        Map<String, String> user = new LinkedHashMap<>();
        user.put("login", userBO.getLogin());
        user.put("email", userBO.getEmail());
        return user;
    }
}
