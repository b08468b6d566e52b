/* Stand-in for the commerce platform's application business object (not the platform's code). */
package com.cyrinor.component.application.capi;

import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.currency.CurrencyMgr;
import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContext;
import com.cyrinor.host.data.AbstractBO;
import com.cyrinor.host.data.Registry;

public class ApplicationBO extends AbstractBO implements BusinessObjectRepositoryContext
{
    private final Application application;
    private final String defaultCurrency;

    public ApplicationBO(Application application, String defaultCurrency)
    {
        super(application.getID());
        this.application = application;
        this.defaultCurrency = defaultCurrency;
    }

    public Application getApplication()
    {
        return application;
    }

    @Override
    public Object getRepository(String name)
    {
        return Registry.getRepository(name);
    }

    public Object getNamedObject(String name)
    {
        return Registry.getNamedObject(name);
    }

    public Currency getDefaultCurrency()
    {
        return NamingMgr.getManager(CurrencyMgr.class).getCurrency(defaultCurrency);
    }
}
