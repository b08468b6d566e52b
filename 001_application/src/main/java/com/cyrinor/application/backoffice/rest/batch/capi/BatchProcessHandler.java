package com.cyrinor.application.backoffice.rest.batch.capi;

import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.component.rest.capi.resourceobject.OptionsRO;
import com.cyrinor.component.rest.capi.resourceobject.ParameterRO;

import java.util.List;

public interface BatchProcessHandler
{

    /**
     * Hints if a batch process handler can handle a request with the given type / sub type combination.
     * Type and sub type are usually derived from the resource URL or query parameters.
     * 
     * @param type
     *            the type of the process
     * @param subType
     *            the sub type of the process
     * @return <code>true</code> if the combination of type and sub type can be serviced by an instance of the
     *         handler, otherwise <code>false</code>.
     */
    public boolean canHandle(String type, String subType);

    /**
     * Returns all processes handled by this instance of the handler. The list may optionally be filtered by state.
     * 
     * @param stateFilter
     *            a filter for the process state (e.g. "RUNNING"), if <code>null</code> all states are included.
     * @return the list of matching processes, never <code>null</code>.
     */
    public List<JobConfiguration> getProcesses(String stateFilter);

    /**
     * Creates a JobConfiguration from OPTIONS submitted in a POST request
     * 
     * @param parameters
     *            A ParameterRO object containing one or more parameter definitions from the incoming POST request
     * @return A newly created JobConfiguration, never <code>null</code>.
     */
    public JobConfiguration createProcess(ParameterRO parameters);

    /**
     * Returns a JobConfiguration identified by its UUID.
     * 
     * @param id
     *            the UUID for the JobConfiguration.
     * @return the JobConfiguration or <code>null</code> if no matching JobConfiguration can be found.
     */
    public JobConfiguration getProcess(String id);

    /**
     * Lists the methods supported by this batch process handler on the REST resource
     * 
     * @param supportedMethods
     *            List of methods supported by this batch process handler
     * @return Options resource containing the supported methods, never <code>null</code>.
     */
    public OptionsRO getOptionsRO(List<String> supportedMethods);

    /**
     * Returns the log content of a batch job with the given UUID
     * 
     * @param jobUUID
     *            UUID of the batch job
     * @return the log content of the batch job, may be <code>null</code>.
     */
    public String getLogContent(String jobUUID);
}
