package com.cyrinor.application.smc.rest.job.internal.restresource;

import com.google.inject.Inject;
import com.cyrinor.application.smc.rest.capi.JobState;
import com.cyrinor.application.smc.rest.job.capi.resourceobject.JobRO;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.environment.ORMMgr;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.job.JobMgr;
import com.cyrinor.beehive.core.capi.locking.ProcessMgr;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.core.internal.job.JobConfigurationPO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.ResourceObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.HttpURLConnection;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;

/**
 * JobResource implementation. Handle single {@link JobRO} resources and run operations on them.
 */
@Api("Jobs")
public class JobResource extends AbstractRestResource
{

    @Inject
    JobMgr jobMgr;

    @Inject
    ORMMgr ormMgr;

    @Inject
    ProcessMgr processMgr;

    private JobConfiguration job;

    private Domain domain;

    /**
     * Returns the job of the selected domain. If no domain is selected, a link to the job with the
     * resource name as UUID is returned, if the parent is a job list resource.
     * 
     * @return The found job RO.
     */
    @ApiOperation("Get the job with the name")
    @GET
    @Produces({"application/json", "text/xml"})
    public ResourceObject getJob()
    {
        // Without a selected domain, init() loads no job, and the resource name is tried as a job
        // UUID instead.
        if (job == null && domain == null)
        {
            final JobConfiguration jobReference = jobMgr.getJobConfigurationByUUID(getName());
            if (jobReference != null)
            {
                if (getParent() instanceof JobListResource)
                {
                    // return a link to the job in the context of its own domain
                    return ((JobListResource) getParent()).getLinkToItem(jobReference);
                }
            }
        }
        if (job == null)
        {
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND);
        }

        return new JobRO(job);
    }

    /**
     * Update an existing job using the fields from the transmitted RO. If the job state is set to 'RUNNING',
     * this method will run the job.
     * 
     * @param jobRO       The JobRO used for update.
     * @return The manipulated resource-object.
     */
    // @formatter:off
    @ApiOperation(value = "Update a job using the fields from the transmitted RO."
                    + " If the state is set to 'RUNNING', the job will be started.")
    @ApiResponses(
                    value = {@ApiResponse(code = HttpURLConnection.HTTP_OK, message = "Job started",
                                    response = JobRO.class),
                             @ApiResponse(code = HttpURLConnection.HTTP_INTERNAL_ERROR,
                                          message = "The job could not be started.", response = RestException.class),
                             @ApiResponse(code = HttpURLConnection.HTTP_FORBIDDEN, message = "FORBIDDEN",
                                          response = RestException.class)})
    // @formatter:on
    @PUT
    @Consumes({"application/json", "text/xml"})
    @Produces({"application/json", "text/xml"})
    public AbstractResourceObject updateJob(JobRO jobRO)
    {
        if (job == null)
        {
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND);
        }
        JobState currentState = JobState.valueOf(job.getStatus());
        // Asking for DISABLED disables the job and asking for RUNNING starts it, each only when it
        // is currently READY; every other combination ends in 403.
        if (JobState.DISABLED.equals(jobRO.getJobState()) && JobState.READY == currentState)
        {
            ((JobConfigurationPO) job).setEnabled(false);
            return new JobRO(job);
        }
        if (JobState.RUNNING.equals(jobRO.getJobState()) && JobState.READY == currentState)
        {
            boolean jobStarted = jobMgr.executeJob(job, Request.getCurrent().getSession().getUser());
            if (jobStarted)
            {
                // The job is looked up again after starting so the returned RO shows the state the
                // execution left behind.
                job = jobMgr.getJobConfigurationByName(getName(), domain);
                ((JobConfigurationPO) job).refresh();

                JobRO result = new JobRO(job);
                // The state comes from the job manager, which can differ from the stored
                // configuration status.
                result.setJobState(JobState.valueOf(jobMgr.getJobStatus(job)));

                return result;
            }
            // A refused start is a 500, not a 403, because the state transition itself was
            // allowed.
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, "The job could not be started.", null);
        }
        throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, "This job is currently " + currentState
                        + "; state can't be changed to " + jobRO.getJobState() + "!", null);
    }

    /**
     * @see com.cyrinor.component.rest.capi.resource.AbstractRestResource#init()
     */
    @Override
    public void init()
    {
        super.init();
        // With a selected domain the resource name is a job name; a missing job ends the request
        // with 404 before any handler runs.
        domain = (Domain) Request.getCurrent().getObject("SelectedDomain");
        if (domain != null)
        {
            job = jobMgr.getJobConfigurationByName(getName(), domain);

            if (job == null)
            {
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND);
            }
        }
    }

}
