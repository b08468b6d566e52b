/* Stand-in for the commerce platform's process (not the platform's code). */
package com.cyrinor.beehive.core.capi.locking;

import java.util.Date;
import java.util.UUID;

/**
 * A running process, such as the execution of a job.
 */
public class Process
{
    private final String uuid = UUID.randomUUID().toString();

    private final String name;

    private final Date startDate;

    public Process(String name, Date startDate)
    {
        this.name = name;
        this.startDate = startDate;
    }

    public String getUUID()
    {
        return uuid;
    }

    public String getName()
    {
        return name;
    }

    public Date getStartDate()
    {
        return startDate;
    }
}
