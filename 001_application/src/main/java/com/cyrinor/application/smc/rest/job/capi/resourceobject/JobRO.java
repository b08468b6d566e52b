/*
 * Builds a serialisable snapshot of a job configuration for REST output. The constructor copies
 * the scalar job fields and derives a display state from the enabled flag and the extended status.
 * It wraps the current process when one is set and copies selected progress and log-count
 * attributes into the extensible attribute set. Status is exposed to JSON and XML as the state
 * name, while the enum accessors are hidden from both.
 */
package com.cyrinor.application.smc.rest.job.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.cyrinor.application.smc.rest.capi.JobState;
import com.cyrinor.beehive.core.capi.domain.PersistentObjectPO;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.component.rest.capi.resourceobject.ExtensibleResourceObject;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

@JsonPropertyOrder({"name", "description", "status"})
@XmlRootElement(name = JobRO.TYPENAME)
@XmlSeeAlso({ProcessRO.class})
public class JobRO extends ExtensibleResourceObject
{
    public static final String TYPENAME = "Job";

    private String description;
    // Holds the domain's display name, not its domain name.
    private String domain;
    // Raw numeric status as stored on the job; status holds the derived JobState, which differs
    // from it for a disabled job whose code is READY.
    private int extendedStatus;
    private String hostName;
    private String installationID;
    private int lastExecutionDuration;
    private Date lastExecutionTime;
    private String login;
    private String pipelineName;
    private String serverGroup;
    private String serverName;
    private String startNodeName;
    private JobState status;
    private ProcessRO process;
    
    public JobRO()
    {
        
    }
    
    public JobRO(final JobConfiguration jobConfiguration)
    {
        super(jobConfiguration.getName());

        // A persistent job is refreshed before any getter is read, so every copied value is read
        // after that refresh.
        if(jobConfiguration instanceof PersistentObjectPO)
        {
            PersistentObjectPO po = (PersistentObjectPO) jobConfiguration;
            po.refresh();
        }

        this.description = jobConfiguration.getDescription();
        this.domain = jobConfiguration.getDomain().getDisplayName();
        this.extendedStatus = jobConfiguration.getExtendedStatus();
        this.hostName = jobConfiguration.getHostName();
        this.installationID = jobConfiguration.getInstallationID();
        this.lastExecutionDuration = jobConfiguration.getLastExecutionDuration();
        this.lastExecutionTime = jobConfiguration.getLastExecutionTime();
        this.login = jobConfiguration.getLogin();
        this.pipelineName = jobConfiguration.getPipelineName();
        this.serverGroup = jobConfiguration.getServerGroup();
        this.serverName = jobConfiguration.getServerName();
        this.startNodeName = jobConfiguration.getStartNodeName();
        // A disabled job reports DISABLED only while its extended status is READY (0); a disabled
        // job with code 1 still shows RUNNING. Codes without a JobState give a null status.
        if (!jobConfiguration.isEnabled() && jobConfiguration.getExtendedStatus() == JobState.READY.getValue())
        {
            setJobState(JobState.DISABLED);
        }
        else
        {
            setJobState(JobState.valueOf(jobConfiguration.getExtendedStatus()));
        }
        
        // The process is wrapped only when the job has a current process ID; otherwise process
        // stays null.
        if(!jobConfiguration.getCurrentProcessIDNull())
        {
            this.process = new ProcessRO(jobConfiguration.getCurrentProcess());
        }
        copyAttributeValue(jobConfiguration,"FinishedWithError");
        copyAttributeValue(jobConfiguration,"SelectedFile");
        copyAttributeValue(jobConfiguration,"CurrentActivity");
        copyAttributeValue(jobConfiguration,"CurrentProgressCount");
        copyAttributeValue(jobConfiguration,"CurrentProgressPercent");
        copyAttributeValue(jobConfiguration,"LogCount_Error");

        // When no FinishedWithError was copied, a positive error log count implies it:
        // LogCount_Error 3 sets "true", while 0 or a missing count leaves the attribute absent.
        if (!this.hasAttribute("FinishedWithError")) {
            if (jobConfiguration.containsAttribute("LogCount_Error") && jobConfiguration.getInteger("LogCount_Error").intValue() > 0) {
                this.setAttributeValue("FinishedWithError", "true");
            } 
        }

        copyAttributeValue(jobConfiguration,"LogCount_Verbose");
        copyAttributeValue(jobConfiguration,"LogCount_Info");
        copyAttributeValue(jobConfiguration,"LogCount_Debug");
        copyAttributeValue(jobConfiguration,"LogCount_Warn");
    }
    
    // Attributes the job lacks are skipped, so they never appear as entries here; present ones
    // keep the same name and the value returned by getAttribute.
    private void copyAttributeValue(final JobConfiguration jobConfiguration, final String name)
    {
        if(jobConfiguration.containsAttribute(name))
        {
            this.setAttributeValue(name, jobConfiguration.getAttribute(name));
        }
    }

    // Serialised as the enum name, e.g. "RUNNING", rather than the numeric code.
    public String getStatus()
    {
        return status.toString();
    }
        
    @XmlTransient
    @JsonIgnore
    public JobState getJobState()
    {
        return status;
    }
    
    // Hidden from JSON and XML together with getJobState, so the state travels only as the name
    // string.
    @XmlTransient
    @JsonIgnore
    public void setJobState(JobState jobState)
    {
        status = jobState;
    }
    
    // Parses an enum name with Enum.valueOf, so "RUNNING" works while the numeric text "1" throws
    // IllegalArgumentException.
    public void setStatus(String status)
    {
        this.status = JobState.valueOf(status);
    }
    
    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public int getExtendedStatus()
    {
        return extendedStatus;
    }

    public void setExtendedStatus(int extendedStatus)
    {
        this.extendedStatus = extendedStatus;
    }

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public String getInstallationID()
    {
        return installationID;
    }

    public void setInstallationID(String installationID)
    {
        this.installationID = installationID;
    }

    public int getLastExecutionDuration()
    {
        return lastExecutionDuration;
    }

    public void setLastExecutionDuration(int lastExecutionDuration)
    {
        this.lastExecutionDuration = lastExecutionDuration;
    }

    public Date getLastExecutionTime()
    {
        return lastExecutionTime;
    }

    public void setLastExecutionTime(Date lastExecutionTime)
    {
        this.lastExecutionTime = lastExecutionTime;
    }

    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public String getPipelineName()
    {
        return pipelineName;
    }

    public void setPipelineName(String pipelineName)
    {
        this.pipelineName = pipelineName;
    }

    public String getServerGroup()
    {
        return serverGroup;
    }

    public void setServerGroup(String serverGroup)
    {
        this.serverGroup = serverGroup;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public String getStartNodeName()
    {
        return startNodeName;
    }

    public void setStartNodeName(String startNodeName)
    {
        this.startNodeName = startNodeName;
    }

    public ProcessRO getProcess()
    {
        return process;
    }

    public ProcessRO setProcess()
    {
        return process;
    }
    
    @Override
    protected void initImmutableAttributesSet()
    {
    
    }
    
    @Override
    public String getType()
    {
        return TYPENAME;
    }
}
