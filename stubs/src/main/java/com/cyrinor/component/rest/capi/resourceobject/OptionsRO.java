/* Stand-in for the commerce platform's OPTIONS answer (not the platform's code): what each method accepts. */
package com.cyrinor.component.rest.capi.resourceobject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsRO extends AbstractResourceObject
{
    private final Map<String, ParameterRO> methods = new LinkedHashMap<>();

    @Override
    public String getType()
    {
        return "Options";
    }

    public void setMethod(String method, ParameterRO parameters)
    {
        methods.put(method, parameters);
    }

    public Map<String, ParameterRO> getMethods()
    {
        return methods;
    }
}
