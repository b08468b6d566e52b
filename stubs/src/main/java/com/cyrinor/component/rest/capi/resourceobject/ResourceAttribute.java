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

    public T getValue()
    {
        return value;
    }

    public void setValue(T value)
    {
        this.value = value;
    }
}
