package com.cyrinor.application.smc.rest.job.internal.restresource;

import com.google.inject.Inject;
import com.cyrinor.application.smc.rest.capi.JobState;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.job.JobMgr;
import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.core.capi.paging.PagingMgr;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.paging.PagingUtils;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.HttpURLConnection;
import java.util.Iterator;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;

/**
 * JobListResource implementation. Will handle GET requests, fetch the jobs corresponding with the
 * given filter and return a list with link objects.
 * 
 */
@Api("Jobs")
public class JobListResource extends AbstractRestCollectionResource
{

    /**
     * Injected by Guice; the manager fields are package-private rather than private.
     */
    @Inject
    JobMgr jobMgr;

    @Inject
    DomainMgr domainMgr;

    @Inject
    PagingMgr pagingMgr;
    // contains the JobDomainListResource that has created this
    private RestResource domainListResource = null;

    /**
     * This method fetches all jobs corresponding with the given filter and returns a list with link objects.
     * The links will refer to the domain-list resource that has created this instance and the job name.
     * 
     * @param jobState       An optional state filter.
     * @return The list with job links.
     */
    @ApiOperation("Get the links for Job definitions")
    @GET
    @Produces({"application/json", "text/xml"})
    public ResourceCollectionRO<LinkRO> getJobDefinitions(@QueryParam("state") @ApiParam("A job state") String jobState,
                                                          @QueryParam("pageable") @ApiParam("A pageable id") String pageableID,
                                                          @QueryParam("offset") @ApiParam("A pageable offset") Integer offset,
                                                          @QueryParam("amount") @ApiParam("A pageable amount") Integer amount)
    {
        ResourceCollectionRO<LinkRO> result = new ResourceCollectionRO<LinkRO>();

        // Defaults give the first page, e.g. no offset or amount returns entries 0 to 49.
        if (amount == null) amount = 50;
        if (offset == null) offset = 0;

        PageableIterator<JobConfiguration> jobConfigsPageable = null;
        // A known pageable ID reuses the earlier result set, so the state and domain filters are
        // applied only when a new pageable is built.
        if (pageableID != null)
        {
            jobConfigsPageable = pagingMgr.lookupPageable(pageableID);
        }
        else
        {
            PipelineCall call = new PipelineCall("ProcessJobsREST", "List", PageableIterator.class,
                            "SchedulesPageable");
            call.setCartridgeName("app_bo_rest_job");

            // Without a selected domain the pipeline gets no DomainFilter and lists jobs of every
            // domain.
            Domain domain = (Domain) Request.getCurrent().getObject("SelectedDomain");

            if (domain != null)
            {
                call.setParameter("DomainFilter", domain);
            }

            if (jobState != null)
            {
                try
                {

                    // The state is matched case-insensitively, so "ready" and "READY" both select
                    // JobState.READY.
                    call.setParameter("StateFilter", JobState.valueOf(jobState.toUpperCase()).getStringValue());
                }
                catch (IllegalArgumentException iae)
                {
                    // An unknown state name is reported as 400 instead of an empty list.
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST,
                                    "Unknown state '" + jobState + "'", null);
                }
            }

            jobConfigsPageable = (PageableIterator<JobConfiguration>) call.invoke();
        }

        // Only the window [offset, offset + amount) is turned into links.
        Iterator<JobConfiguration> jobConfigs = PagingUtils.getRangeFromPageable(jobConfigsPageable, offset,
                        amount);
        // fetch all jobs corresponding with the given filter and return a link-list
        while (jobConfigs.hasNext())
        {
            JobConfiguration jobConfig = jobConfigs.next();
            result.addElement(getLinkToItem(jobConfig));
        }

        return result;
    }

    /**
     * Returns a link to the super-ordinated resource with the rest-resource's name as post-fix.
     * 
     * @param job subject
     * @return The link to the job.
     */
    public LinkRO getLinkToItem(JobConfiguration job)
    {
        // A domain-list parent replaces the direct parent, giving paths of the form
        // <parent>/<domain name>/<this resource name>/<job name>.
        String parentPath = getParent().getPath();
        if (domainListResource != null)
        {
            parentPath = domainListResource.getPath();
        }
        // The job's own domain is used, so links from a cross-domain list point to each job's
        // domain.
        String path = RestUtils.addToURI(parentPath, job.getDomain().getDomainName());
        path = RestUtils.addToURI(path, getName());
        return new LinkRO(job.getName(), RestUtils.addToURI(path, job.getName()), job.getDescription());
    }

    // set the JobDomainListResource that has created this
    public void setDomainListResource(RestResource domainListResource)
    {
        this.domainListResource = domainListResource;
    }

    /**
     * @see {@link AbstractRestResource#getRequestSpecificCopy(ResourceContext)}
     */

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The per-request copy must carry the domain-list resource, or its links would fall back
        // to the direct parent's path.
        JobListResource result = (JobListResource) super.getRequestSpecificCopy(rc);
        result.setDomainListResource(domainListResource);
        return result;
    }
}
