/* Stand-in for the commerce platform's process manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.locking;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Keeps the processes started since the data was loaded, so a job read just before its process
 * ended still finds it.
 */
@Singleton
public class ProcessMgr
{
    private static final Map<String, Process> PROCESSES = new ConcurrentHashMap<>();

    /**
     * Forgets every process (called by the host's data loader).
     */
    public static void reset()
    {
        PROCESSES.clear();
    }

    public Process startProcess(String name, Date startDate)
    {
        Process process = new Process(name, startDate);
        PROCESSES.put(process.getUUID(), process);
        return process;
    }

    public Process getProcess(String uuid)
    {
        return uuid == null ? null : PROCESSES.get(uuid);
    }
}
