/* Stand-in for the commerce platform's job manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.job;

import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.beehive.core.capi.locking.Process;
import com.cyrinor.beehive.core.capi.locking.ProcessMgr;
import com.cyrinor.beehive.core.capi.user.User;
import com.cyrinor.beehive.core.internal.job.JobConfigurationPO;
import com.cyrinor.beehive.orm.capi.common.ORMEngine;
import com.cyrinor.beehive.orm.capi.transaction.Transaction;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the job configurations (one stored row each, in creation order) and runs jobs.
 */
@Singleton
public class JobMgr
{
    private static final Map<String, Map<String, Object>> JOBS = new LinkedHashMap<>();

    @Inject
    private ProcessMgr processMgr;

    /**
     * Forgets every job (called by the host's data loader).
     */
    public static void reset()
    {
        synchronized (JOBS)
        {
            JOBS.clear();
        }
    }

    /**
     * Creates a READY, enabled job in the domain. Inside an active transaction it is stored when
     * the transaction commits.
     */
    public JobConfiguration createJobConfiguration(Domain domain)
    {
        Map<String, Object> row = new HashMap<>();
        row.put("UUID", UUID.randomUUID().toString());
        row.put("Domain", domain);
        row.put("Status", 0);
        row.put("Enabled", Boolean.TRUE);
        Transaction transaction = ORMEngine.getInstance().getTransactionManager().getCurrentTransaction();
        if (transaction.isActive())
        {
            transaction.afterCommit(() -> store(row));
        }
        else
        {
            store(row);
        }
        return new JobConfigurationPO(row);
    }

    public JobConfiguration getJobConfigurationByUUID(String uuid)
    {
        synchronized (JOBS)
        {
            Map<String, Object> row = JOBS.get(uuid);
            return row == null ? null : new JobConfigurationPO(row);
        }
    }

    public JobConfiguration getJobConfigurationByName(String name, Domain domain)
    {
        Iterator<JobConfiguration> jobs = createJobConfigurationIterator(domain);
        while (jobs.hasNext())
        {
            JobConfiguration job = jobs.next();
            if (job.getName() != null && job.getName().equals(name))
            {
                return job;
            }
        }
        return null;
    }

    /**
     * The jobs of the domain, or of every domain for null.
     */
    public Iterator<JobConfiguration> createJobConfigurationIterator(Domain domain)
    {
        List<JobConfiguration> result = new ArrayList<>();
        synchronized (JOBS)
        {
            for (Map<String, Object> row : JOBS.values())
            {
                JobConfigurationPO job = new JobConfigurationPO(row);
                if (domain == null || domain.getDomainName().equals(job.getDomain().getDomainName()))
                {
                    result.add(job);
                }
            }
        }
        return result.iterator();
    }

    /**
     * The jobs of the application. The stand-in serves one application over every domain of the
     * data file, so these are all jobs.
     */
    public Iterator<JobConfiguration> createJobConfigurationIterator(Application application)
    {
        return createJobConfigurationIterator((Domain) null);
    }

    /**
     * The status code stored now (it changes while the job runs on its own thread).
     */
    public int getJobStatus(JobConfiguration job)
    {
        return job.getStatus();
    }

    /**
     * Starts an enabled READY job as the user on a thread of its own: RUNNING with a current
     * process until its pipeline's start node returns (with the job's attributes as parameters),
     * then READY again with the last execution time and duration (milliseconds) set.
     * 
     * @return false if the job is unknown, disabled or not READY.
     */
    public boolean executeJob(JobConfiguration job, User user)
    {
        JobConfigurationPO po = start(job, user);
        if (po == null)
        {
            return false;
        }
        Map<String, Object> parameters = new HashMap<>();
        for (String name : po.getAttributeNames())
        {
            parameters.put(name, po.getAttribute(name));
        }
        Thread thread = new Thread(() -> run(po, user, po.getPipelineName(), po.getStartNodeName(), parameters),
                        "job-" + po.getName());
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /**
     * Runs an enabled READY job as the user on this thread, with the pipeline's start node and
     * parameters given, and returns it as it ends.
     * 
     * @throws IllegalStateException if the job is unknown, disabled or not READY.
     */
    public JobConfiguration runJob(JobConfiguration job, User user, String pipelineName, String startNodeName,
                    Map<String, Object> parameters)
    {
        JobConfigurationPO po = start(job, user);
        if (po == null)
        {
            throw new IllegalStateException("The job " + job.getName() + " is not ready to run.");
        }
        run(po, user, pipelineName, startNodeName, parameters);
        return po;
    }

    private JobConfigurationPO start(JobConfiguration job, User user)
    {
        synchronized (JOBS)
        {
            JobConfigurationPO po = (JobConfigurationPO) getJobConfigurationByUUID(job.getUUID());
            if (po == null || !po.isEnabled() || po.getStatus() != 0)
            {
                return null;
            }
            Process process = processMgr.startProcess(po.getName(), new Date());
            po.setStatus(1);
            po.setCurrentProcessID(process.getUUID());
            po.setLogin(user == null ? null : user.getLogin());
            return po;
        }
    }

    private void run(JobConfigurationPO job, User user, String pipelineName, String startNodeName,
                    Map<String, Object> parameters)
    {
        Process process = job.getCurrentProcess();
        try
        {
            PipelineCall call = new PipelineCall(pipelineName, startNodeName, Object.class, "PipelineDictionary");
            call.getParams().putAll(parameters);
            call.setParameter("CurrentUser", user);
            call.setParameter("JobConfiguration", job);
            call.setParameter("JobConfigurationUUID", job.getUUID());
            call.getParams().putIfAbsent("DomainName", job.getDomain().getDomainName());
            call.invoke();
        }
        catch (RuntimeException e)
        {
            job.log("Error", "Pipeline " + pipelineName + "-" + startNodeName + " failed: " + e.getMessage());
            job.setAttribute("FinishedWithError", "true");
        }
        finally
        {
            job.setLastExecutionTime(process.getStartDate());
            job.setLastExecutionDuration((int) (System.currentTimeMillis() - process.getStartDate().getTime()));
            job.setCurrentProcessID(null);
            job.setStatus(0);
        }
    }

    private static void store(Map<String, Object> row)
    {
        synchronized (JOBS)
        {
            JOBS.put((String) row.get("UUID"), row);
        }
    }
}
