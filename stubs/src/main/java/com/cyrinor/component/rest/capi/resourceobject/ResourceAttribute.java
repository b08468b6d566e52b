/* Stand-in for the commerce platform's named attribute of a resource object (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

public class ResourceAttribute<T>
{
    private String name;
    private T value;

    public ResourceAttribute()
    {
    }

    public ResourceAttribute(String name, T value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return the simple class name of the value, e.g. "Boolean", or null without a value
     */
    public String getType()
    {
        return value == null ? null : value.getClass().getSimpleName();
    }

    public T getValue()
    {
        return value;
    }

    public void setValue(T value)
    {
        this.value = value;
    }
}
