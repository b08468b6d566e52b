/* Stand-in for the commerce platform's persistent job configuration (not the platform's code). */
package com.cyrinor.beehive.core.internal.job;

import com.cyrinor.beehive.core.capi.domain.AttributeValue;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.domain.PersistentObjectPO;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.locking.Process;
import com.cyrinor.beehive.core.capi.locking.ProcessMgr;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A job configuration over its stored row. Attributes are kept under "@" + name; the log is a list
 * of "[LEVEL] message" lines, and each entry counts up the attribute "LogCount_" + level.
 */
public class JobConfigurationPO extends PersistentObjectPO implements JobConfiguration
{
    private static final String ATTRIBUTE = "@";

    public JobConfigurationPO(Map<String, Object> row)
    {
        super(row);
    }

    @Override
    public String getName()
    {
        return (String) get("Name");
    }

    @Override
    public void setName(String name)
    {
        set("Name", name);
    }

    @Override
    public String getDescription()
    {
        return (String) get("Description");
    }

    @Override
    public void setDescription(String description)
    {
        set("Description", description);
    }

    @Override
    public Domain getDomain()
    {
        return (Domain) get("Domain");
    }

    @Override
    public String getPipelineName()
    {
        return (String) get("PipelineName");
    }

    @Override
    public void setPipelineName(String pipelineName)
    {
        set("PipelineName", pipelineName);
    }

    @Override
    public String getStartNodeName()
    {
        return (String) get("StartNodeName");
    }

    public void setStartNodeName(String startNodeName)
    {
        set("StartNodeName", startNodeName);
    }

    @Override
    public int getStatus()
    {
        return (Integer) get("Status");
    }

    public void setStatus(int status)
    {
        set("Status", status);
    }

    @Override
    public int getExtendedStatus()
    {
        return getStatus();
    }

    @Override
    public boolean isEnabled()
    {
        return (Boolean) get("Enabled");
    }

    public void setEnabled(boolean enabled)
    {
        set("Enabled", enabled);
    }

    @Override
    public String getLogin()
    {
        return (String) get("Login");
    }

    public void setLogin(String login)
    {
        set("Login", login);
    }

    @Override
    public String getHostName()
    {
        return (String) get("HostName");
    }

    public void setHostName(String hostName)
    {
        set("HostName", hostName);
    }

    @Override
    public String getInstallationID()
    {
        return (String) get("InstallationID");
    }

    public void setInstallationID(String installationID)
    {
        set("InstallationID", installationID);
    }

    @Override
    public String getServerGroup()
    {
        return (String) get("ServerGroup");
    }

    public void setServerGroup(String serverGroup)
    {
        set("ServerGroup", serverGroup);
    }

    @Override
    public String getServerName()
    {
        return (String) get("ServerName");
    }

    public void setServerName(String serverName)
    {
        set("ServerName", serverName);
    }

    @Override
    public Date getLastExecutionTime()
    {
        return (Date) get("LastExecutionTime");
    }

    public void setLastExecutionTime(Date lastExecutionTime)
    {
        set("LastExecutionTime", lastExecutionTime);
    }

    @Override
    public int getLastExecutionDuration()
    {
        Integer duration = (Integer) get("LastExecutionDuration");
        return duration == null ? 0 : duration;
    }

    public void setLastExecutionDuration(int duration)
    {
        set("LastExecutionDuration", duration);
    }

    @Override
    public boolean getCurrentProcessIDNull()
    {
        return get("CurrentProcessID") == null;
    }

    @Override
    public Process getCurrentProcess()
    {
        return NamingMgr.getManager(ProcessMgr.class).getProcess((String) get("CurrentProcessID"));
    }

    public void setCurrentProcessID(String processID)
    {
        set("CurrentProcessID", processID);
    }

    @Override
    public boolean containsAttribute(String name)
    {
        return get(ATTRIBUTE + name) != null;
    }

    @Override
    public Object getAttribute(String name)
    {
        return get(ATTRIBUTE + name);
    }

    public List<String> getAttributeNames()
    {
        List<String> names = new ArrayList<>();
        for (String key : getKeys())
        {
            if (key.startsWith(ATTRIBUTE) && get(key) != null)
            {
                names.add(key.substring(ATTRIBUTE.length()));
            }
        }
        return names;
    }

    public void setAttribute(String name, Object value)
    {
        set(ATTRIBUTE + name, value);
    }

    @Override
    public Integer getInteger(String name)
    {
        Object value = getAttribute(name);
        if (value == null || value instanceof Integer)
        {
            return (Integer) value;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
    }

    @Override
    public String getString(String name)
    {
        Object value = getAttribute(name);
        return value == null ? null : value.toString();
    }

    @Override
    public AttributeValue getAttributeValue(String name)
    {
        Object value = getAttribute(name);
        return value == null ? null : new AttributeValue(value);
    }

    /**
     * Appends a log entry and counts it, e.g. level "ERROR" counts up "LogCount_Error".
     */
    public void log(String logLevel, String message)
    {
        String level = logLevel.substring(0, 1).toUpperCase() + logLevel.substring(1).toLowerCase();
        List<String> log = new ArrayList<>(getLog());
        log.add("[" + level.toUpperCase() + "] " + message);
        set("Log", Collections.unmodifiableList(log));
        Integer count = getInteger("LogCount_" + level);
        setAttribute("LogCount_" + level, count == null ? 1 : count + 1);
    }

    @SuppressWarnings("unchecked")
    public List<String> getLog()
    {
        List<String> log = (List<String>) get("Log");
        return log == null ? Collections.emptyList() : log;
    }
}
