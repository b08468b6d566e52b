/* Stand-in loader for the backoffice application data of the host (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.DomainMgr;
import com.cyrinor.beehive.core.capi.environment.ORMMgr;
import com.cyrinor.beehive.core.capi.job.JobMgr;
import com.cyrinor.beehive.core.capi.locking.ProcessMgr;
import com.cyrinor.beehive.core.capi.paging.PagingMgr;
import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;
import com.cyrinor.beehive.core.internal.job.JobConfigurationPO;
import com.cyrinor.component.mvc.capi.catalog.MVCatalogMgr;
import com.cyrinor.component.mvc.capi.catalog.Repository;
import com.cyrinor.component.organization.capi.Organization;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Module;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the keys "domains", "organization", "importFolder" and "jobs" of the data file and
 * registers the job and import pipelines ({@link ApplicationPipelines}).
 */
public final class ApplicationData
{
    private static final List<String> STATES = List.of("READY", "RUNNING", "PENDING", "DISABLED");

    private static volatile Organization organization;

    private static volatile Path importFolder;

    private ApplicationData()
    {
    }

    public static void load(JsonNode root)
    {
        List<Domain> domains = new ArrayList<>();
        MVCatalogMgr.reset();
        for (JsonNode node : root.path("domains"))
        {
            String name = node.get("name").asText();
            Domain domain = new Domain(name, node.path("displayName").asText(name),
                            node.path("description").asText(null), node.path("status").asInt(0));
            domains.add(domain);
            if (node.has("repositoryTypeCode"))
            {
                MVCatalogMgr.addRepository(new Repository(domain, node.get("repositoryTypeCode").asInt()));
            }
        }
        DomainMgr.reset(domains);
        DomainMgr domainMgr = new DomainMgr();

        JsonNode org = root.path("organization");
        organization = org.isObject()
                        ? new Organization(org.get("name").asText(), domain(domainMgr, org.get("domain").asText()))
                        : null;
        importFolder = Paths.get(root.path("importFolder").asText("import")).toAbsolutePath().normalize();

        PagingMgr.reset();
        ProcessMgr.reset();
        JobMgr.reset();
        JobMgr jobMgr = new JobMgr();
        ProcessMgr processMgr = new ProcessMgr();
        for (JsonNode node : root.path("jobs"))
        {
            JobConfigurationPO job = (JobConfigurationPO) jobMgr
                            .createJobConfiguration(domain(domainMgr, node.get("domain").asText()));
            job.setName(node.get("name").asText());
            job.setDescription(node.path("description").asText(null));
            job.setPipelineName(node.path("pipelineName").asText(null));
            job.setStartNodeName(node.path("startNodeName").asText(null));
            String state = node.path("status").asText("READY");
            if (!STATES.contains(state))
            {
                throw new IllegalArgumentException("Unknown status '" + state + "' of job " + job.getName());
            }
            job.setStatus(STATES.indexOf(state));
            job.setEnabled(node.path("enabled").asBoolean(true));
            job.setLogin(node.path("login").asText(null));
            job.setHostName(node.path("hostName").asText(null));
            job.setServerName(node.path("serverName").asText(null));
            job.setServerGroup(node.path("serverGroup").asText(null));
            job.setInstallationID(node.path("installationID").asText(null));
            if (node.has("lastExecutionTime"))
            {
                job.setLastExecutionTime(date(node.get("lastExecutionTime")));
                job.setLastExecutionDuration(node.path("lastExecutionDuration").asInt(0));
            }
            JsonNode process = node.path("process");
            if (process.isObject())
            {
                job.setCurrentProcessID(processMgr.startProcess(process.path("name").asText(job.getName()),
                                date(process.get("startDate"))).getUUID());
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = node.path("attributes").fields(); it.hasNext();)
            {
                Map.Entry<String, JsonNode> attribute = it.next();
                JsonNode value = attribute.getValue();
                job.setAttribute(attribute.getKey(), value.isInt() ? (Object) value.asInt() : value.asText());
            }
            for (JsonNode entry : node.path("log"))
            {
                job.log(entry.get("level").asText(), entry.get("message").asText());
            }
        }
        ApplicationPipelines.register();
    }

    /**
     * Binds the managers of domains, jobs, paging, processes, ORM and catalog repositories, so the
     * naming manager finds them by name.
     */
    public static Module module()
    {
        return binder ->
        {
            binder.bind(DomainMgr.class);
            binder.bind(JobMgr.class);
            binder.bind(PagingMgr.class);
            binder.bind(ProcessMgr.class);
            binder.bind(ORMMgr.class);
            binder.bind(MVCatalogMgr.class);
        };
    }

    /**
     * Puts the organization of the data file into a request's pipeline dictionary, as
     * "CurrentOrganization" and its name as "CurrentOrganizationName" (the host does this for every
     * request).
     */
    public static void putCurrentOrganization(PipelineDictionary dictionary)
    {
        Organization current = organization;
        if (current != null)
        {
            dictionary.put("CurrentOrganization", current);
            dictionary.put("CurrentOrganizationName", current.getName());
        }
    }

    /**
     * The folder that import files are read from and fetched into.
     */
    public static Path getImportFolder()
    {
        return importFolder;
    }

    private static Domain domain(DomainMgr domainMgr, String name)
    {
        Domain domain = domainMgr.getDomainByName(name);
        if (domain == null)
        {
            throw new IllegalArgumentException("Unknown domain '" + name + "'");
        }
        return domain;
    }

    private static Date date(JsonNode value)
    {
        return Date.from(Instant.parse(value.asText()));
    }
}
