/* Part of the host that stands in for the commerce platform (not the platform's code): the engine of named pipelines. */
package com.cyrinor.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Pipelines
{
    /**
     * One start node of a pipeline: reads its parameters from the dictionary and leaves its results in it.
     */
    public interface Node
    {
        void run(Map<String, Object> dictionary) throws Exception;
    }

    private static final Map<String, Node> NODES = new ConcurrentHashMap<>();

    private Pipelines()
    {
    }

    static void clear()
    {
        NODES.clear();
    }

    /**
     * @param pipeline
     *            the pipeline's name, or "*" for every pipeline with this start node
     */
    public static void register(String pipeline, String startNode, Node node)
    {
        NODES.put(pipeline + "-" + startNode, node);
    }

    public static void run(String pipeline, String startNode, Map<String, Object> dictionary) throws Exception
    {
        Node node = NODES.get(pipeline + "-" + startNode);
        if (node == null)
        {
            node = NODES.get("*-" + startNode);
        }
        if (node == null)
        {
            throw new IllegalArgumentException("No pipeline " + pipeline + "-" + startNode);
        }
        HostData.putCurrentValues(dictionary);
        node.run(dictionary);
    }
}
