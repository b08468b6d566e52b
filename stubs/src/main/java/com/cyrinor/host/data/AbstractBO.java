/* Stand-in helper of the host (not the platform's code): a business object with named extensions. */
package com.cyrinor.host.data;

import com.cyrinor.beehive.businessobject.capi.BusinessObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractBO implements BusinessObject
{
    private final String id;
    private final Map<String, Object> extensions = new ConcurrentHashMap<>();

    protected AbstractBO(String id)
    {
        this.id = id;
    }

    @Override
    public String getID()
    {
        return id;
    }

    public void putExtension(String name, Object extension)
    {
        extensions.put(name, extension);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getExtension(String name)
    {
        return (T)extensions.get(name);
    }

    @Override
    public <T> T getExtension(Class<T> type)
    {
        return extensions.values().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
