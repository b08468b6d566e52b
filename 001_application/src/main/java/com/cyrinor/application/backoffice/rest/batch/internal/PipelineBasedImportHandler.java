/*
 * Handles import batch processes by driving pipelines. createProcess pauses the caller's
 * transaction and creates a JobConfiguration on a separate thread with its own transaction. It
 * then downloads the file through the import pipeline's Transport node if the filename is a URI,
 * optionally runs that pipeline's Validate node, and finally starts the Create node of
 * ProcessImpexJob. Listing keeps only the ProcessImpexJob jobs whose name equals
 * importPipelineName, which are the name and pipeline that createJobConfig assigns. Lookups go
 * through JobMgr by UUID. Instances are configured through setImportPipelineName and
 * addHandledType before use.
 */
package com.cyrinor.application.backoffice.rest.batch.internal;

import com.cyrinor.application.backoffice.rest.batch.capi.BatchProcessHandler;
import com.cyrinor.beehive.app.capi.AppContext;
import com.cyrinor.beehive.core.capi.app.AppContextUtil;
import com.cyrinor.beehive.core.capi.domain.AttributeValue;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.environment.ORMMgr;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.job.JobMgr;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.beehive.core.capi.localization.LocaleMgr;
import com.cyrinor.beehive.core.capi.log.Logger;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.beehive.orm.capi.transaction.Transaction;
import com.cyrinor.component.application.capi.ApplicationBO;
import com.cyrinor.component.mvc.capi.catalog.MVCatalogMgr;
import com.cyrinor.component.mvc.capi.catalog.Repository;
import com.cyrinor.component.organization.capi.Organization;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.component.rest.capi.resourceobject.OptionsRO;
import com.cyrinor.component.rest.capi.resourceobject.ParameterRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceAttribute;
import com.cyrinor.component.transport.capi.TransportDirection;
import com.cyrinor.component.transport.capi.TransportProtocol;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class PipelineBasedImportHandler implements BatchProcessHandler
{
    /**
     * type this handler should handle
     */
    protected String type = "import";

    /**
     * sub types this handler can handle
     */
    protected Set<String> handledTypes = new HashSet<String>();

    /**
     * pipeline name to start
     */
    protected String importPipelineName = null;

    @Inject
    private JobMgr jobMgr;

    @Inject
    protected LocaleMgr localeMgr;

    @Inject
    protected DomainMgr domainMgr;

    /**
     * {@inheritDoc}
     */
    @Override
    public List<JobConfiguration> getProcesses(String stateFilter)
    {
        List<JobConfiguration> result = new ArrayList<JobConfiguration>();

        AppContext appContext = AppContextUtil.getCurrentAppContext();
        ApplicationBO applicationBO = (ApplicationBO) appContext.getVariable("CurrentApplicationBO");

        // A null iterator leaves the result empty.
        Iterator<JobConfiguration> itr = jobMgr.createJobConfigurationIterator(Request.getCurrent()
                        .getExecutionApplication());
        if (itr != null)
        {
            while (itr.hasNext())
            {
                JobConfiguration job = itr.next();
                String pipelineName = job.getPipelineName();
                // These two conditions match the name and pipeline that createJobConfig gives new
                // jobs, so jobs created through this handler show up in the listing.
                if ("ProcessImpexJob".equals(pipelineName) && job.getName() != null
                                && job.getName().equals(importPipelineName))
                {
                    result.add(job);
                }
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OptionsRO getOptionsRO(List<String> supportedMethods)
    {
        OptionsRO options = new OptionsRO();

        // For import / POST we describe the accepted parameters
        if (supportedMethods.contains("POST"))
        {
            ParameterRO postOptions = new ParameterRO();
            postOptions.setType("parameters");
            postOptions.addParameter("description", "Create and start a new batch process of type import", null);
            postOptions.addParameter("locale", "The ISO locale code that should be used for the import", "String");
            postOptions.addParameter("filename", "The name of the file to import", "String");
            postOptions.addParameter("unitname", "The name of the unit where the import should be done", "String");
            postOptions.addParameter("skipValidation",
                            "Set to true to try a direct import without validating the file first", "Boolean");
            // The description text lists the accepted mode values. The value is passed on
            // unchecked as ImportMode in prepareCallParameters.
            postOptions.addParameter("mode", "[\"INITIAL\", \"UPDATE\", \"DELETE\", \"IGNORE\", \"REPLACE\"]",
                            "String");
            postOptions.addParameter("loglevel", "[\"DEBUG\", \"ERROR\", \"WARN\", \"INFO\"]", "String");
            options.setMethod("POST", postOptions);
        }

        return options;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JobConfiguration getProcess(String id)
    {
        // Returns null for an unknown UUID, as the interface allows.
        return jobMgr.getJobConfigurationByUUID(id);
    }

    @Override
    public String getLogContent(String jobID)
    {
        PipelineCall call = new PipelineCall("ProcessImpexJob", "GetLogContent", String.class, "LogContent");
        // An unknown jobID passes a null JobConfiguration to the pipeline.
        call.setParameter("JobConfiguration", getProcess(jobID));
        // The pipeline may end without a LogContent result, and the interface allows a null log.
        call.setResultMandatory(false);
        return (String) call.invoke();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canHandle(String type, String subType)
    {
        // A null type never matches, because equalsIgnoreCase returns false for null.
        boolean result = this.type.equalsIgnoreCase(type);

        // A null subType matches on type alone: "IMPORT" with no sub type returns true.
        if (subType != null)
        {
            result &= handledTypes.contains(subType.toLowerCase());
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JobConfiguration createProcess(ParameterRO parameters)
    {
        ORMMgr ormMgr = (ORMMgr) NamingMgr.getInstance().lookupManager("ORMMgr");
        /* Rollback the current transaction before starting pipelines.
         * The transaction is re-opened before the call returns. */
        Transaction transaction = ormMgr.getORMEngine().getTransactionManager().getCurrentTransaction();
        // The state is recorded before the rollback, so the finally block knows whether to reopen
        // a transaction. Any uncommitted work of the caller is discarded by the rollback.
        boolean transactionActive = transaction.isActive();

        if (transactionActive)
        {
            transaction.rollback();
        }

        try
        {
            return createProcessImpl(parameters);
        }
        finally
        {
            // The current transaction is fetched again because the pipelines run in between and
            // may leave a different transaction object current.
            transaction = ormMgr.getORMEngine().getTransactionManager().getCurrentTransaction();
            if (transactionActive && !transaction.isActive())
            {
                transaction.begin();
            }
        }
    }

    public JobConfiguration createProcessImpl(ParameterRO parameters)
    {
        JobConfiguration job = null;
        Map<String, Object> fixedParameters = null;

        String filename = (String) parameters.getAttributeValue("filename");
        boolean importFileTransported = false;
        // A non-null URI means a remote file, which is downloaded before validation and import.
        // Otherwise the value is treated as a local filename.
        URI filenameURI = getUri(filename);
        if (filenameURI != null)
        {
            // The scheme is uppercased for the checks below. "https" gives "HTTPS", which starts
            // with HTTP; "sftp" gives "SFTP", which contains FTP and so becomes an FTP pull.
            String protocol = filenameURI.getScheme().toUpperCase();
            String host = filenameURI.getHost();
            int port = filenameURI.getPort();
            String path = filenameURI.getPath();

            // extract filename from URI path
            filename = path.substring(path.lastIndexOf('/') + 1);
            // The bare name is written back into the request parameters, so the job description
            // and SelectedFile in prepareCallParameters use "data.xml" for a path "/in/data.xml".
            parameters.getAttribute("filename").setValue(filename);

            job = createJobConfiguration(parameters);
            fixedParameters = prepareCallParameters(parameters, job);

            if (protocol.startsWith("HTTP"))
            {
                fixedParameters.put("TransportCfgType", "HTTP");
                fixedParameters.put("TransportCfgHTTPMethod", "GET");
            }
            else if (protocol.contains("FTP"))
            {
                fixedParameters.put("TransportCfgType", "FTP");
                fixedParameters.put("TransportCfgTransferDirection", TransportDirection.PULL.name());
            }

            // URI.getPort returns -1 when no port is given. The protocol's default port is used
            // when TransportProtocol knows the protocol; otherwise -1 is passed on.
            if (port == -1)
            {
                TransportProtocol transportProtocol = TransportProtocol.forName(protocol);
                if (transportProtocol != null)
                {
                    port = transportProtocol.getDefaultPort();
                }
            }
            fixedParameters.put("TransportCfgDomainName", parameters.getAttributeValue("unitname"));
            fixedParameters.put("TransportCfgDisplayName", filename + "-" + protocol);
            fixedParameters.put("TransportCfgLocalFilename", filename);
            fixedParameters.put("TransportCfgRemoteProtocol", protocol);
            fixedParameters.put("TransportCfgRemoteHostName", host);
            fixedParameters.put("TransportCfgRemotePort", port);
            fixedParameters.put("TransportCfgRemoteLocation", path);
            // try to download file
            PipelineCall call = new PipelineCall(importPipelineName, "Transport", PipelineDictionary.class,
                            "PipelineDictionary");
            call.getParams().putAll(fixedParameters);
            PipelineDictionary dict = (PipelineDictionary) call.invoke();
            // The Transport run returns its own JobConfiguration, which replaces the one created
            // above.
            job = (JobConfiguration) dict.get("JobConfiguration");
            AttributeValue errorVal = job.getAttributeValue("FinishedWithError");
            // A failed download ends the request here and returns the failed job, so neither
            // validation nor import runs.
            if (errorVal != null && "true".equalsIgnoreCase(errorVal.getStringValue()))
            {
                return job;
            }
            importFileTransported = true;
        }
        else
        {
            // normal local filename, nothing to download
            job = createJobConfiguration(parameters);
            fixedParameters = prepareCallParameters(parameters, job);
        }

        // CLC run
        fixedParameters.put("CLC", "true");

        // check if validation run should be skipped
        boolean runValidation = true;
        try
        {
            // Validation is skipped only when the attribute exists, is typed "Boolean" and is
            // true. Any exception while reading it, such as a non-Boolean value, leaves validation
            // on.
            ResourceAttribute<Boolean> skipValidationAttr = parameters.getAttribute("skipValidation");
            if (skipValidationAttr != null && "Boolean".equals(skipValidationAttr.getType()))
            {
                runValidation = !skipValidationAttr.getValue();
            }
        }
        catch (Exception e)
        {
            Logger.debug(this, "Received invalid value for parameter 'skipValidation', falling back to false");
        }

        // This value stays null when validation is skipped, which lets the import go ahead below.
        AttributeValue errorVal = null;
        if (runValidation)
        {
            // do validation run
            PipelineCall call = new PipelineCall(importPipelineName, "Validate", PipelineDictionary.class,
                            "PipelineDictionary");
            call.getParams().putAll(fixedParameters);
            PipelineDictionary dict = (PipelineDictionary) call.invoke();
            job = (JobConfiguration) dict.get("JobConfiguration");
            errorVal = job.getAttributeValue("FinishedWithError");
        }

        // check validation result
        if (errorVal == null || !"true".equalsIgnoreCase(errorVal.getStringValue()))
        {
            // set expected parameters for normal import
            Organization organization = (Organization) (Request.getCurrent().getPipelineDictionary()
                            .get("CurrentOrganization"));
            Domain organizationDomain = organization.getDomain();
            Domain targetUnitDomain = domainMgr.getDomainByName((String) parameters.getAttributeValue("unitname"));

            // main process and transport domain is the target domain ...
            MVCatalogMgr mgr = (MVCatalogMgr) NamingMgr.getInstance()
                            .lookupManager(MVCatalogMgr.class.getCanonicalName());
            // The owning domain depends on the repository of the target unit: type code 52 or 32
            // selects the target domain, and anything else, including no repository, selects the
            // organization's domain.
            Repository repository = mgr.getRepositoryByRepositoryDomain(targetUnitDomain);
            // for live/staging re-use the target as the processOwningDomain
            if (repository != null && (repository.getTypeCode() == 52 || repository.getTypeCode() == 32))
            {
                fixedParameters.put("ProcessOwningDomain", targetUnitDomain);
            }
            else
            {
                fixedParameters.put("ProcessOwningDomain", organizationDomain);
            }
            if (importFileTransported)
            {
                fixedParameters.put("ImportFileTransported", "true");
            }
            fixedParameters.put("ProcessExecutionDomain", targetUnitDomain);
            fixedParameters.put("CurrentOrganization", organization);
            fixedParameters.put("JobPipelineStartNode", "Import");
            fixedParameters.put("JobName", importPipelineName);
            fixedParameters.put("JobDescription",
                            "Import job started via REST API for domain " + targetUnitDomain.getDomainName());
            fixedParameters.put("JobPipelineName", importPipelineName);
            fixedParameters.put("JobPipelineStartNode", "Import");

            // The Create node of ProcessImpexJob receives the import pipeline as JobPipelineName
            // with start node Import. The job it returns is what callers report, and its UUID
            // becomes the Location.
            PipelineCall call = new PipelineCall("ProcessImpexJob", "Create", PipelineDictionary.class,
                            "PipelineDictionary");
            call.getParams().putAll(fixedParameters);
            PipelineDictionary dict = (PipelineDictionary) call.invoke();
            job = (JobConfiguration) dict.get("JobConfiguration");
        }

        return job;
    }


    /**
     * Create the JobConfiguration for this process call
     * 
     * @param parameters
     *            the parameters of the request
     * @return the created JobConfiguration, never <code>null</code>.
     */
    protected JobConfiguration createJobConfiguration(ParameterRO parameters)
    {
        JobConfiguration jobConfig = null;
        // create job configuration in a separate thread with its own transaction
        JobCreateWrapper wrapper = new JobCreateWrapper(parameters);
        Exception jobException = null;
        // join blocks the caller, so the creation is synchronous. join also makes the wrapper's
        // fields written by the worker thread visible here.
        Thread jobCreateThread = new Thread(wrapper);
        jobCreateThread.start();

        try
        {
            jobCreateThread.join();
            if (wrapper.isSuccessful())
            {
                JobMgr jobMgr = (JobMgr) NamingMgr.getInstance().lookupManager("JobMgr");
                // The job is read back by UUID in the caller's thread once the worker has
                // committed.
                jobConfig = jobMgr.getJobConfigurationByUUID(wrapper.getJobUUID());
            }
            else
            {
                // A failure inside the worker is rethrown below as an IllegalStateException that
                // wraps the worker's exception.
                jobException = wrapper.getException();
            }
        }
        catch (Exception ex)
        {
            Logger.error(this, "Could not create a new job for batch process", ex);
            if (jobException == null)
            {
                jobException = ex;
            }
        }

        if (jobException != null)
        {
            throw new IllegalStateException("Exception while process request.", jobException);
        }
        // A successful worker whose job cannot be found by UUID still ends in an exception, so
        // this method never returns null.
        if (null == jobConfig)
        {
            throw new RuntimeException("Could not create job");
        }
        return jobConfig;
    }

    protected Map<String, Object> prepareCallParameters(ParameterRO parameters, JobConfiguration job)
    {
        // The locale code from the request is resolved through LocaleMgr before it is passed on.
        String localeStr = (String) parameters.getAttributeValue("locale");
        LocaleInformation localeInformation = localeMgr.getLocaleBy(localeStr);
        // A fresh, mutable map is returned, and callers add transport, validation and import keys
        // to it.
        Map<String, Object> result = new HashMap<String, Object>();
        // The UUID links every later pipeline run to the job created earlier in its own
        // transaction.
        result.put("JobConfigurationUUID", job.getUUID());
        result.put("OrganizationName",
                        Request.getCurrent().getPipelineDictionary().get("CurrentOrganizationName"));
        // unitname feeds both DomainName and Unit.
        result.put("DomainName", parameters.getAttributeValue("unitname"));
        result.put("JobDomain", Request.getCurrent().getExecutionSite());
        result.put("Unit", parameters.getAttributeValue("unitname"));
        result.put("Locale", localeInformation);
        result.put("SelectedFile", parameters.getAttributeValue("filename"));
        result.put("ImportMode", parameters.getAttributeValue("mode"));
        result.put("LogLevel", parameters.getAttributeValue("loglevel"));
        result.put("PipelineName", importPipelineName);

        return result;
    }

    /**
     * set import pipeline name
     * 
     * @param importPipelineName
     *            import pipeline name
     */
    public void setImportPipelineName(String importPipelineName)
    {
        this.importPipelineName = importPipelineName;
    }

    /**
     * add type to list of handledTypes
     * 
     * @param type
     *            type to add
     */
    public void addHandledType(String type)
    {
        handledTypes.add(type);
    }

    /**
     * Runs on its own thread, so the current transaction it begins belongs to that thread and not
     * to the request. The caller reads success, exception and jobUUID only after join.
     */
    class JobCreateWrapper implements Runnable
    {
        private boolean success = false;
        private boolean running = true;
        private String jobUUID = null;
        private Exception exception = null;
        private ParameterRO parameters = null;

        public JobCreateWrapper(ParameterRO parameters)
        {
            this.parameters = parameters;
        }

        @Override
        public void run()
        {
            ORMMgr ormMgr = null;
            Transaction transaction = null;
            try
            {
                ormMgr = (ORMMgr) NamingMgr.getInstance().lookupManager("ORMMgr");
                transaction = ormMgr.getORMEngine().getTransactionManager().getCurrentTransaction();
                transaction.begin();

                createJobConfig();
                transaction.commit();

                success = true;
            }
            catch (Exception e)
            {
                exception = e;
                // A failure is rolled back only if the transaction is still active, and the
                // exception is kept for the caller.
                if (transaction != null && transaction.isActive())
                {
                    transaction.rollback();
                }
                success = false;
            }
            finally
            {
                if (null != ormMgr)
                {
                    // The ORM resources of this worker thread are released whether creation
                    // succeeded or not.
                    ormMgr.closeCurrentResources();
                }
                running = false;
            }
        }

        public void createJobConfig()
        {
            Domain targetUnitDomain = domainMgr.getDomainByName((String) parameters.getAttributeValue("unitname"));
            JobMgr jobMgr = (JobMgr) NamingMgr.getInstance().lookupManager("JobMgr");
            // The job is created in the domain named by the unitname parameter.
            JobConfiguration jobConfig = jobMgr.createJobConfiguration(targetUnitDomain);
            jobConfig.setName(importPipelineName);
            jobConfig.setDescription("Import job started via REST API for domain " + targetUnitDomain.getDomainName());
            // This name and pipeline are the values getProcesses filters on.
            jobConfig.setPipelineName("ProcessImpexJob");
            jobUUID = jobConfig.getUUID();
        }

        public boolean isSuccessful()
        {
            return success;
        }

        public boolean isRunning()
        {
            return running;
        }

        public Exception getException()
        {
            return exception;
        }

        public String getJobUUID()
        {
            return jobUUID;
        }
    }

    /**
     * Return a URI for the input String - if the input String could indeed be parsed as a valid URI.
     * 
     * @param potentialUri
     *            the string to check.
     * @return the correspondent URI, <code>null</code> if the String cannot be parsed as a valid URI.
     */
    protected static URI getUri(String potentialUri)
    {
        if (StringUtils.isBlank(potentialUri))
        {
            return null;
        }

        try
        {
            URI uri = new URI(potentialUri);

            // Input without a scheme and host counts as a local filename. For example, "data.xml"
            // has no scheme, and "c:/in/data.xml" parses with scheme "c" but no host, so both
            // return null. Input with a syntax error also returns null.
            if (uri.getScheme() == null || uri.getHost() == null)
            {
                return null;
            }

            return uri;
        }
        catch (URISyntaxException e)
        {
            return null;
        }
    }

}
