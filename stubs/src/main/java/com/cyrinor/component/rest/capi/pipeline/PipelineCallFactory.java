/* Stand-in for the commerce platform's pipeline call factory (not the platform's code). */
package com.cyrinor.component.rest.capi.pipeline;

public final class PipelineCallFactory
{
    private PipelineCallFactory()
    {
    }

    public static PipelineCall createPipelineCall(String pipelineName, String startNode, Class<?> resultClass,
                    String resultKey)
    {
        return new PipelineCall(pipelineName, startNode, resultClass, resultKey);
    }
}
