/* Part of the host that stands in for the commerce platform (not the platform's code): customers/{c}/users. */
package com.cyrinor.host.storefront;

import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.sellside.rest.common.capi.resource.PermissionHandler;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;
import com.google.inject.ConfigurationException;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The users of the customer. GET lists their logins, only for a user the injector's
 * {@link PermissionHandler} finds to be an account administrator (else 403).
 */
public class CustomerUsersResource extends AbstractRestCollectionResource
{
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public ResourceCollectionRO<LinkRO> getUsers()
    {
        CurrentCustomerProvider provider = new CurrentCustomerProvider();
        CustomerBO customerBO = provider.getCurrentCustomerBO();
        UserBO userBO = provider.getCurrentUserBO();
        if (!isAdministrator(customerBO, userBO))
        {
            throw new RestException().forbidden().message("Only an account administrator may list the users.");
        }
        ResourceCollectionRO<LinkRO> links = new ResourceCollectionRO<>(getName());
        for (UserBO user : customerBO.getUserBOs())
        {
            links.addElement(new LinkRO(user.getLogin(), RestUtils.addToURI(getPath(), user.getLogin())));
        }
        return links;
    }

    private boolean isAdministrator(CustomerBO customerBO, UserBO userBO)
    {
        try
        {
            return NamingMgr.getManager(PermissionHandler.class).isUserAdmininistrator(customerBO, userBO);
        }
        catch(ConfigurationException e)
        {
            return false;
        }
    }
}
