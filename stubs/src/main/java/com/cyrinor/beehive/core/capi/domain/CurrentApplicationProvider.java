/* Stand-in for the commerce platform's current application provider (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

import com.cyrinor.host.HostData;

public class CurrentApplicationProvider
{
    public Application get()
    {
        return HostData.application().getApplication();
    }
}
