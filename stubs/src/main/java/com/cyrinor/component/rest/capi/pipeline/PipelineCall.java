/* Stand-in for the commerce platform's REST pipeline call (not the platform's code): runs a named pipeline of the host's engine. */
package com.cyrinor.component.rest.capi.pipeline;

import com.cyrinor.beehive.core.internal.pipeline.PipelineDictionaryImpl;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.host.Pipelines;

import java.util.HashMap;
import java.util.Map;

public class PipelineCall
{
    private final String pipelineName;
    private final String startNode;
    private final String resultKey;
    private final Map<String, Object> params = new HashMap<>();
    /**
     * The cartridge that holds the pipeline; the stand-in's engine has one namespace for all.
     */
    private String cartridgeName;
    private boolean resultMandatory = true;

    /**
     * @param resultClass
     *            the class the caller expects; not enforced, since the key "PipelineDictionary" answers the whole
     *            dictionary
     */
    public PipelineCall(String pipelineName, String startNode, Class<?> resultClass, String resultKey)
    {
        this.pipelineName = pipelineName;
        this.startNode = startNode;
        this.resultKey = resultKey;
    }

    public void setParameter(String name, Object value)
    {
        params.put(name, value);
    }

    public Map<String, Object> getParams()
    {
        return params;
    }

    public void setCartridgeName(String cartridgeName)
    {
        this.cartridgeName = cartridgeName;
    }

    public void setResultMandatory(boolean resultMandatory)
    {
        this.resultMandatory = resultMandatory;
    }

    /**
     * @return the value the pipeline left under the result key, or the whole dictionary for "PipelineDictionary"
     */
    public Object invoke()
    {
        Map<String, Object> dictionary = new HashMap<>(params);
        try
        {
            Pipelines.run(pipelineName, startNode, dictionary);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new RestException(500, "Pipeline " + pipelineName + "-" + startNode + " failed: " + e.getMessage(), e);
        }
        Object result = resultKey == null ? null
                        : "PipelineDictionary".equals(resultKey) ? new PipelineDictionaryImpl(dictionary)
                                        : dictionary.get(resultKey);
        if (result == null && resultKey != null && resultMandatory)
        {
            throw new RestException(500, "Pipeline " + pipelineName + "-" + startNode + " gave no " + resultKey + ".", null);
        }
        return result;
    }
}
