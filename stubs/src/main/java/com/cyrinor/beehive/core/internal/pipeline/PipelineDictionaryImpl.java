/* Stand-in for the commerce platform's pipeline dictionary (not the platform's code). */
package com.cyrinor.beehive.core.internal.pipeline;

import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;

import java.util.HashMap;
import java.util.Map;

public class PipelineDictionaryImpl implements PipelineDictionary
{
    private final Map<String, Object> values;

    public PipelineDictionaryImpl()
    {
        this(new HashMap<>());
    }

    public PipelineDictionaryImpl(Map<String, Object> values)
    {
        this.values = values;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key)
    {
        return (T)values.get(key);
    }

    @Override
    public void put(String key, Object value)
    {
        values.put(key, value);
    }

    @Override
    public Map<String, Object> asMap()
    {
        return values;
    }
}
