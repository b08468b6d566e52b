/* Stand-in for the commerce platform's job configuration (not the platform's code). */
package com.cyrinor.beehive.core.capi.job;

import com.cyrinor.beehive.core.capi.domain.AttributeValue;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.locking.Process;

import java.util.Date;

/**
 * A job of a domain: the pipeline it runs, its status code (0 ready, 1 running, 2 pending,
 * 3 disabled), its last execution and its named attributes.
 */
public interface JobConfiguration
{
    String getUUID();

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    Domain getDomain();

    String getPipelineName();

    void setPipelineName(String pipelineName);

    String getStartNodeName();

    int getStatus();

    /**
     * The stand-in keeps one status code, so this is the same as {@link #getStatus()}.
     */
    int getExtendedStatus();

    boolean isEnabled();

    String getLogin();

    String getHostName();

    String getInstallationID();

    String getServerGroup();

    String getServerName();

    Date getLastExecutionTime();

    int getLastExecutionDuration();

    boolean getCurrentProcessIDNull();

    Process getCurrentProcess();

    boolean containsAttribute(String name);

    Object getAttribute(String name);

    Integer getInteger(String name);

    String getString(String name);

    AttributeValue getAttributeValue(String name);
}
