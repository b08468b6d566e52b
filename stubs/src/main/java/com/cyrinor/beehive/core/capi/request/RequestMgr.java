/* Stand-in for the commerce platform's request manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.request;

import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.host.HostData;

public class RequestMgr
{
    /**
     * @return a request outside HTTP, in the host's site, bound to the current thread
     */
    public Request createTemporaryRequest(Application application, String id)
    {
        Request request = new Request(id, new Session(id, HostData.siteDomainName(), null, false),
                        new ExecutionSite(HostData.siteDomainName()));
        Request.setCurrent(request);
        return request;
    }
}
