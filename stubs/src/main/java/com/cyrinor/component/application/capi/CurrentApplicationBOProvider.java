/* Stand-in for the commerce platform's current application business object provider (not the platform's code). */
package com.cyrinor.component.application.capi;

import com.cyrinor.host.HostData;

public class CurrentApplicationBOProvider
{
    public ApplicationBO get()
    {
        return HostData.application();
    }
}
