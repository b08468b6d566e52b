/* Stand-in for the commerce platform's request context (not the platform's code): one per HTTP request and thread. */
package com.cyrinor.beehive.core.capi.request;

import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;
import com.cyrinor.beehive.core.internal.pipeline.PipelineDictionaryImpl;
import com.cyrinor.host.HostData;

import java.util.HashMap;
import java.util.Map;

public class Request
{
    private static final ThreadLocal<Request> CURRENT = new ThreadLocal<>();

    private final String id;
    private final Session session;
    private final ExecutionSite executionSite;
    private final Map<String, Object> objects = new HashMap<>();
    private PipelineDictionary pipelineDictionary = new PipelineDictionaryImpl();

    public Request(String id, Session session, ExecutionSite executionSite)
    {
        this.id = id;
        this.session = session;
        this.executionSite = executionSite;
    }

    public static Request getCurrent()
    {
        return CURRENT.get();
    }

    public static void setCurrent(Request request)
    {
        if (request == null)
        {
            CURRENT.remove();
        }
        else
        {
            CURRENT.set(request);
        }
    }

    public String getID()
    {
        return id;
    }

    public Session getSession()
    {
        return session;
    }

    public ExecutionSite getExecutionSite()
    {
        return executionSite;
    }

    /**
     * @return the application the request runs in
     */
    public Application getExecutionApplication()
    {
        return HostData.application().getApplication();
    }

    public PipelineDictionary getPipelineDictionary()
    {
        return pipelineDictionary;
    }

    public void setPipelineDictionary(PipelineDictionary pipelineDictionary)
    {
        this.pipelineDictionary = pipelineDictionary;
    }

    public Object getObject(String name)
    {
        return objects.get(name);
    }

    public void putObject(String name, Object value)
    {
        objects.put(name, value);
    }
}
