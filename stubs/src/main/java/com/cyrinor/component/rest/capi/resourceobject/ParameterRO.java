/* Stand-in for the commerce platform's parameter resource object (not the platform's code): a request's named parameters, or the description of accepted ones. */
package com.cyrinor.component.rest.capi.resourceobject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterRO extends ExtensibleResourceObject
{
    private String type = "Parameters";
    private final Map<String, Map<String, String>> parameters = new LinkedHashMap<>();

    @Override
    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Describes one accepted parameter.
     */
    public void addParameter(String name, String description, String type)
    {
        Map<String, String> parameter = new LinkedHashMap<>();
        parameter.put("description", description);
        if (type != null)
        {
            parameter.put("type", type);
        }
        parameters.put(name, parameter);
    }

    public Map<String, Map<String, String>> getParameters()
    {
        return parameters.isEmpty() ? null : parameters;
    }
}
