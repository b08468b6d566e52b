/*
 * Exposes the batch processes of one BatchProcessHandler as a REST collection. GET lists the
 * handler's jobs as links, POST asks the handler to create a job and answers 201 with a Location
 * header, and OPTIONS reports the HTTP verbs found by reflection on this class. Single jobs are
 * served by a GenericBatchProcessResource that wraps the same handler and is kept in itemResource.
 * Because handler is private, getRequestSpecificCopy passes it to each per-request copy, and that
 * step also rebuilds the copy's item resource.
 */
package com.cyrinor.application.backoffice.rest.batch.internal;

import com.google.inject.Inject;
import com.cyrinor.application.backoffice.rest.batch.capi.BatchProcessHandler;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.OptionsRO;
import com.cyrinor.component.rest.capi.resourceobject.ParameterRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HttpMethod;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

public class GenericBatchProcessListResource extends AbstractRestCollectionResource
{

    /**
     * Set by the one-argument constructor or by setHandler. The no-argument constructor leaves it
     * null, so a usable instance comes from the handler constructor or from
     * getRequestSpecificCopy.
     */
    private BatchProcessHandler handler;

    @Inject
    DomainMgr domainMgr;

    /**
     * Lists all batch processes handled by the REST service. The list can be optionally filtered by job state.
     * 
     * @param stateFilter
     *            a filter for the process state (e.g. "RUNNING"), if omitted or <code>null</code> all states are
     *            included.
     * @return the list of matching processes, never <code>null</code>.
     */
    @GET
    @Produces({
        MediaType.APPLICATION_JSON, MediaType.TEXT_XML
    })
    public ResourceCollectionRO<LinkRO> listProcesses(@QueryParam("state") String stateFilter)
    {
        ResourceCollectionRO<LinkRO> result = new ResourceCollectionRO<LinkRO>();

        // The handler alone decides which jobs belong to this collection. Its contract promises a
        // non-null list, so there is no null check before the loop.
        List<JobConfiguration> processes = handler.getProcesses(stateFilter);

        for (JobConfiguration process : processes)
        {
            // Each link takes the job name as its title and adds the job UUID to this resource's
            // path. GenericBatchProcessResource passes its own name to handler.getProcess, and
            // that method looks jobs up by UUID.
            result.addElement(new LinkRO(process.getName(), RestUtils.addToURI(getPath(), process.getUUID()), process
                            .getDescription()));
        }

        return result;
    }

    /**
     * Creates a new process on the process list resource.
     * 
     * @param options
     *            the parameters provided by the client for creation, never <code>null</code>.
     * @return a link to the created process.
     */
    @POST
    @Consumes({
        MediaType.APPLICATION_JSON, MediaType.TEXT_XML
    })
    @Produces({
        MediaType.APPLICATION_JSON, MediaType.TEXT_XML
    })
    public LinkRO createProcess(ParameterRO options)
    {
        // The handler contract promises a non-null job, so the UUID is read directly.
        JobConfiguration job = handler.createProcess(options);

        String linkPath = RestUtils.addToURI(getPath(), job.getUUID());

        // Status 201 goes out with a Location header that holds the same link that is returned in
        // the body.
        addResponseData(HttpServletResponse.SC_CREATED, "Location", linkPath);

        return new LinkRO(job.getName(), linkPath, job.getDescription());
    }

    /**
     * Returns information about the REST services supported methods
     * 
     * @return Options resource containing the supported methods
     */
    @OPTIONS
    @Produces({
        MediaType.APPLICATION_JSON, MediaType.TEXT_XML
    })
    public OptionsRO getOptions()
    {
        // getClass() is used here, so annotated public methods of a subclass are counted as well.
        Method[] methods = getClass().getMethods();
        // OPTIONS is added up front because getOptions itself matches none of the branches below.
        StringBuilder sb = new StringBuilder("OPTIONS");

        List<String> methodsAcceptingInput = new ArrayList<String>();

        for (Method method : methods)
        {
            // A GET method also advertises HEAD. For this class the header holds OPTIONS plus GET,
            // HEAD and POST, in whatever order getMethods returns them.
            if (method.getAnnotation(GET.class) != null)
            {
                sb.append(",").append(HttpMethod.GET);
                sb.append(",").append(HttpMethod.HEAD);
            }
            else if (method.getAnnotation(POST.class) != null)
            {
                sb.append(",").append(HttpMethod.POST);
                // Only verbs that take a request body are collected here. The handler uses this
                // list to describe accepted input, and PipelineBasedImportHandler adds parameters
                // only when the list contains POST.
                methodsAcceptingInput.add(HttpMethod.POST);
            }
            else if (method.getAnnotation(PUT.class) != null)
            {
                sb.append(",").append(HttpMethod.PUT);
                methodsAcceptingInput.add(HttpMethod.PUT);
            }
            else if (method.getAnnotation(DELETE.class) != null)
            {
                sb.append(",").append(HttpMethod.DELETE);
            }

        }

        addResponseData(HttpServletResponse.SC_OK, HttpHeaders.ALLOW, sb.toString());
        currentResponse.setContentType(MediaType.APPLICATION_JSON);

        // The handler builds the response body, while the verbs themselves travel in the Allow
        // header.
        return handler.getOptionsRO(methodsAcceptingInput);
    }

    /**
     * Empty constructor
     */
    public GenericBatchProcessListResource()
    {

    }

    /**
     * @param handler
     *            the process handler to use.
     */
    public GenericBatchProcessListResource(BatchProcessHandler handler)
    {
        this.handler = handler;
        // The item resource shares this handler, so single-job lookups and log retrieval go
        // through the same handler as the listing.
        itemResource = new GenericBatchProcessResource(handler);
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The handler is private to this class, so it is handed to the copy explicitly after the
        // superclass creates the copy.
        GenericBatchProcessListResource result = (GenericBatchProcessListResource) super.getRequestSpecificCopy(rc);
        result.setHandler(handler);
        return result;
    }

    public BatchProcessHandler getHandler()
    {
        return handler;
    }

    /**
     * Rebuilding itemResource binds the copy's item resource to the new handler as well, not only
     * the list itself.
     */
    private void setHandler(BatchProcessHandler newHandler)
    {
        this.handler = newHandler;
        this.itemResource = new GenericBatchProcessResource(handler);
    }

}
