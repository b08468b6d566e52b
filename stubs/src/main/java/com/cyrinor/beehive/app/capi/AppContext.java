/* Stand-in for the commerce platform's application context (not the platform's code). */
package com.cyrinor.beehive.app.capi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppContext
{
    private final Map<String, Object> variables = new ConcurrentHashMap<>();

    public Object getVariable(String name)
    {
        return variables.get(name);
    }

    public void setVariable(String name, Object value)
    {
        variables.put(name, value);
    }
}
