/* Stand-in for the commerce platform's REST resource object base class (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class AbstractResourceObject implements ResourceObject
{
    private String name;

    protected AbstractResourceObject()
    {
    }

    protected AbstractResourceObject(String name)
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the type name of this resource object; subclasses name their own
     */
    @Override
    public String getType()
    {
        return getClass().getSimpleName();
    }
}
