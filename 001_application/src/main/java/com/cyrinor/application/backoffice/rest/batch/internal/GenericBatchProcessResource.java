package com.cyrinor.application.backoffice.rest.batch.internal;

import com.cyrinor.application.backoffice.rest.batch.capi.BatchProcessHandler;
import com.cyrinor.application.smc.rest.job.capi.resourceobject.JobRO;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.MediaType;

public class GenericBatchProcessResource extends AbstractRestResource implements RestResource
{

    private BatchProcessHandler handler;

    /**
     * Returns a JobRO for the job identified by this resource.
     * 
     * @return the JobRO for the job identified by this resource.
     * @throws RestException
     *             {@link HttpServletResponse#SC_NOT_FOUND} if the job referenced by this resource is no longer
     *             available.
     */
    @GET
    @Produces({
        MediaType.APPLICATION_JSON, MediaType.TEXT_XML
    })
    public JobRO getJobInfo()
    {

        JobConfiguration job = handler.getProcess(getName());
        if (job == null)
        {
            throw new RestException(HttpServletResponse.SC_NOT_FOUND);
        }
        JobRO result = new JobRO(job);
        result.setAttributeValue("LogEntries", handler.getLogContent(getName()));
        return result;

    }

    /**
     * Constructor, injects managers from locator
     */
    public GenericBatchProcessResource()
    {
        NamingMgr.injectMembers(this);
    }

    /**
     * @param handler
     *            the process handler to use.
     */
    public GenericBatchProcessResource(BatchProcessHandler handler)
    {
        this.handler = handler;
        NamingMgr.injectMembers(this);
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        GenericBatchProcessResource result = (GenericBatchProcessResource) super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

    private void setHandler(BatchProcessHandler newHandler)
    {
        this.handler = newHandler;
    }
}
