package com.cyrinor.application.backoffice.rest.batch.capi;

/**
 * A named type of batch process (e.g. "products") and the handler that runs its processes.
 */
public class BatchProcessType
{
    private final String name;

    private final BatchProcessHandler handler;

    public BatchProcessType(String name, BatchProcessHandler handler)
    {
        this.name = name;
        this.handler = handler;
    }

    public String getName()
    {
        return name;
    }

    public BatchProcessHandler getHandler()
    {
        return handler;
    }
}
