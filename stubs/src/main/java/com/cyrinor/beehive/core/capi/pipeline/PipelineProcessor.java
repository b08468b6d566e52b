/* Stand-in for the commerce platform's pipeline processor (not the platform's code): runs a named pipeline of the host's engine. */
package com.cyrinor.beehive.core.capi.pipeline;

import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.internal.pipeline.PipelineDictionaryImpl;
import com.cyrinor.host.Pipelines;

import java.util.HashMap;
import java.util.Map;

public class PipelineProcessor
{
    /**
     * Runs the pipeline's start node on a copy of the parameters; an exception of the pipeline ends up in the result.
     */
    public PipelineResult executePipeline(Application application, String pipeline, String startNode,
                    Map<String, Object> parameters, boolean transactional)
    {
        PipelineDictionary dictionary = new PipelineDictionaryImpl(new HashMap<>(parameters));
        dictionary.put("CurrentApplication", application);
        try
        {
            Pipelines.run(pipeline, startNode, dictionary.asMap());
            return new PipelineResult(dictionary, null);
        }
        catch(Exception e)
        {
            return new PipelineResult(dictionary, e);
        }
    }
}
