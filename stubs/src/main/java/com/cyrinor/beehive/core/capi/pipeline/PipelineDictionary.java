/* Stand-in for the commerce platform's pipeline dictionary (not the platform's code). */
package com.cyrinor.beehive.core.capi.pipeline;

import java.util.Map;

/**
 * The named values a pipeline reads and writes.
 */
public interface PipelineDictionary
{
    <T> T get(String key);

    void put(String key, Object value);

    Map<String, Object> asMap();
}
