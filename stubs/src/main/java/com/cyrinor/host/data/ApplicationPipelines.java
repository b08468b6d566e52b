/* Stand-in for the commerce platform's job and import pipelines (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.job.JobMgr;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.core.capi.paging.PagingMgr;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.beehive.core.internal.job.JobConfigurationPO;
import com.cyrinor.host.Pipelines;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The named pipelines of the jobs and the imports:
 * <ul>
 * <li>ProcessJobsREST-List: the jobs of "DomainFilter" (all without), kept to the status code
 * "StateFilter" when given, as a pageable registered with the paging manager ("SchedulesPageable").</li>
 * <li>ProcessImpexJob-Create: runs "JobPipelineName"-"JobPipelineStartNode" on the job
 * "JobConfigurationUUID" through the job manager.</li>
 * <li>ProcessImpexJob-GetLogContent: the log of "JobConfiguration" as "LogContent".</li>
 * <li>any pipeline's Transport, Validate and Import: fetch a remote file into the import folder;
 * check that "SelectedFile" is well-formed XML there; count its records (the root's child
 * elements) into "DomainName".</li>
 * </ul>
 * Transport, Validate and Import log on the job (entries below "LogLevel" are left out), set its
 * "FinishedWithError" and put it into the dictionary as "JobConfiguration".
 */
final class ApplicationPipelines
{
    private static final List<String> LEVELS = List.of("DEBUG", "INFO", "WARN", "ERROR");

    private ApplicationPipelines()
    {
    }

    static void register()
    {
        Pipelines.register("ProcessJobsREST", "List", ApplicationPipelines::listJobs);
        Pipelines.register("ProcessImpexJob", "Create", ApplicationPipelines::create);
        Pipelines.register("ProcessImpexJob", "GetLogContent", ApplicationPipelines::getLogContent);
        Pipelines.register("*", "Transport", ApplicationPipelines::transport);
        Pipelines.register("*", "Validate", ApplicationPipelines::validate);
        Pipelines.register("*", "Import", ApplicationPipelines::runImport);
    }

    private static void listJobs(Map<String, Object> dictionary)
    {
        String state = (String) dictionary.get("StateFilter");
        List<JobConfiguration> jobs = new ArrayList<>();
        Iterator<JobConfiguration> it = NamingMgr.getManager(JobMgr.class)
                        .createJobConfigurationIterator((Domain) dictionary.get("DomainFilter"));
        while (it.hasNext())
        {
            JobConfiguration job = it.next();
            if (state == null || state.equals(String.valueOf(job.getStatus())))
            {
                jobs.add(job);
            }
        }
        PageableIterator<JobConfiguration> pageable = new PageableIterator<>(jobs);
        NamingMgr.getManager(PagingMgr.class).registerPageable(pageable);
        dictionary.put("SchedulesPageable", pageable);
    }

    private static void create(Map<String, Object> dictionary)
    {
        JobConfigurationPO job = job(dictionary);
        log(job, dictionary, "INFO", "Process owned by domain "
                        + ((Domain) dictionary.get("ProcessOwningDomain")).getDomainName() + " runs in domain "
                        + ((Domain) dictionary.get("ProcessExecutionDomain")).getDomainName());
        Map<String, Object> parameters = new HashMap<>(dictionary);
        parameters.remove("JobConfiguration");
        dictionary.put("JobConfiguration", NamingMgr.getManager(JobMgr.class).runJob(job,
                        (User) dictionary.get("CurrentUser"), (String) dictionary.get("JobPipelineName"),
                        (String) dictionary.get("JobPipelineStartNode"), parameters));
    }

    private static void getLogContent(Map<String, Object> dictionary)
    {
        JobConfigurationPO job = (JobConfigurationPO) dictionary.get("JobConfiguration");
        if (job != null)
        {
            dictionary.put("LogContent", String.join("\n", job.getLog()));
        }
    }

    private static void transport(Map<String, Object> dictionary)
    {
        JobConfigurationPO job = job(dictionary);
        int errors = errors(job);
        String protocol = (String) dictionary.get("TransportCfgRemoteProtocol");
        String fileName = (String) dictionary.get("TransportCfgLocalFilename");
        try
        {
            URI uri = new URI(protocol.toLowerCase(), null, (String) dictionary.get("TransportCfgRemoteHostName"),
                            (Integer) dictionary.get("TransportCfgRemotePort"),
                            (String) dictionary.get("TransportCfgRemoteLocation"), null, null);
            Path target = fileInImportFolder(fileName);
            Files.createDirectories(target.getParent());
            try (InputStream in = uri.toURL().openStream())
            {
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
            log(job, dictionary, "INFO", "Fetched " + uri + " into the import folder as " + fileName);
        }
        catch (Exception e)
        {
            log(job, dictionary, "ERROR", "Could not fetch " + fileName + ": " + e);
        }
        finish(job, dictionary, errors);
    }

    private static void validate(Map<String, Object> dictionary)
    {
        JobConfigurationPO job = job(dictionary);
        int errors = errors(job);
        String fileName = (String) dictionary.get("SelectedFile");
        job.setAttribute("SelectedFile", fileName);
        job.setAttribute("CurrentActivity", "Validate");
        Integer records = countRecords(job, dictionary, fileName);
        if (records != null)
        {
            log(job, dictionary, "INFO", "Validated " + fileName + ": " + records + " records");
        }
        finish(job, dictionary, errors);
    }

    private static void runImport(Map<String, Object> dictionary)
    {
        JobConfigurationPO job = job(dictionary);
        int errors = errors(job);
        String fileName = (String) dictionary.get("SelectedFile");
        String domainName = (String) dictionary.get("DomainName");
        job.setAttribute("SelectedFile", fileName);
        job.setAttribute("CurrentActivity", "Import");
        if (NamingMgr.getManager(DomainMgr.class).getDomainByName(domainName) == null)
        {
            log(job, dictionary, "ERROR", "Unknown domain " + domainName);
        }
        else
        {
            Integer records = countRecords(job, dictionary, fileName);
            if (records != null)
            {
                job.setAttribute("CurrentProgressCount", records);
                job.setAttribute("CurrentProgressPercent", 100);
                Object mode = dictionary.get("ImportMode");
                log(job, dictionary, "INFO", "Imported " + records + " records of " + fileName + " into domain "
                                + domainName + (mode == null ? "" : " (mode " + mode + ")"));
            }
        }
        finish(job, dictionary, errors);
    }

    /**
     * The number of child elements of the file's root element, or null after logging why the file
     * cannot be read as XML.
     */
    private static Integer countRecords(JobConfigurationPO job, Map<String, Object> dictionary, String fileName)
    {
        try
        {
            Path file = fileInImportFolder(fileName);
            if (!Files.isRegularFile(file))
            {
                log(job, dictionary, "ERROR", "File " + fileName + " is not in the import folder");
                return null;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // errors go to the job's log, not to standard error
            builder.setErrorHandler(new DefaultHandler());
            NodeList children = builder.parse(file.toFile()).getDocumentElement().getChildNodes();
            int count = 0;
            for (int i = 0; i < children.getLength(); i++)
            {
                if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
                {
                    count++;
                }
            }
            return count;
        }
        catch (Exception e)
        {
            log(job, dictionary, "ERROR", "File " + fileName + " is not well-formed XML: " + e.getMessage());
            return null;
        }
    }

    private static Path fileInImportFolder(String fileName) throws IOException
    {
        Path folder = ApplicationData.getImportFolder();
        Path file = folder.resolve(fileName == null ? "" : fileName).normalize();
        if (fileName == null || fileName.isEmpty() || !folder.equals(file.getParent()))
        {
            throw new IOException("Invalid file name '" + fileName + "'");
        }
        return file;
    }

    private static JobConfigurationPO job(Map<String, Object> dictionary)
    {
        JobConfigurationPO job = (JobConfigurationPO) NamingMgr.getManager(JobMgr.class)
                        .getJobConfigurationByUUID((String) dictionary.get("JobConfigurationUUID"));
        if (job == null)
        {
            throw new IllegalArgumentException("Unknown job " + dictionary.get("JobConfigurationUUID"));
        }
        return job;
    }

    private static int errors(JobConfigurationPO job)
    {
        Integer errors = job.getInteger("LogCount_Error");
        return errors == null ? 0 : errors;
    }

    /**
     * Sets "FinishedWithError" to whether this step logged an error.
     */
    private static void finish(JobConfigurationPO job, Map<String, Object> dictionary, int errorsBefore)
    {
        job.setAttribute("FinishedWithError", String.valueOf(errors(job) > errorsBefore));
        dictionary.put("JobConfiguration", job);
    }

    private static void log(JobConfigurationPO job, Map<String, Object> dictionary, String level, String message)
    {
        String minimum = (String) dictionary.get("LogLevel");
        if (level.equals("ERROR") || minimum == null || !LEVELS.contains(minimum.toUpperCase())
                        || LEVELS.indexOf(level) >= LEVELS.indexOf(minimum.toUpperCase()))
        {
            job.log(level, message);
        }
    }
}
