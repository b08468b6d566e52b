/* Stand-in for the commerce platform's pipeline result (not the platform's code). */
package com.cyrinor.beehive.core.capi.pipeline;

public class PipelineResult
{
    private final PipelineDictionary dictionary;
    private final Exception exception;

    public PipelineResult(PipelineDictionary dictionary, Exception exception)
    {
        this.dictionary = dictionary;
        this.exception = exception;
    }

    public PipelineDictionary getPipelineDictionary()
    {
        return dictionary;
    }

    public boolean hasFinishedWithException()
    {
        return exception != null;
    }

    public Exception getException()
    {
        return exception;
    }

    /**
     * @return the name of the end node the pipeline left by; the stand-in's nodes have none
     */
    public String getEndName()
    {
        return null;
    }
}
