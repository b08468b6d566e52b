/* Stand-in for the commerce platform's application context access (not the platform's code): the host's one application. */
package com.cyrinor.beehive.core.capi.app;

import com.cyrinor.beehive.app.capi.AppContext;
import com.cyrinor.host.HostData;

public final class AppContextUtil
{
    private AppContextUtil()
    {
    }

    /**
     * @return the context with the variable "CurrentApplicationBO"
     */
    public static AppContext getCurrentAppContext()
    {
        return HostData.appContext();
    }
}
