/* Stand-in for the commerce platform's resource object with free attributes (not the platform's code): in JSON the attributes are plain properties. */
package com.cyrinor.component.rest.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

public abstract class ExtensibleResourceObject extends AbstractResourceObject
{
    private final Map<String, ResourceAttribute<Object>> attributes = new LinkedHashMap<>();

    protected ExtensibleResourceObject()
    {
    }

    protected ExtensibleResourceObject(String name)
    {
        super(name);
    }

    @JsonAnySetter
    public void setAttributeValue(String name, Object value)
    {
        attributes.put(name, new ResourceAttribute<>(name, value));
    }

    public Object getAttributeValue(String name)
    {
        ResourceAttribute<Object> attribute = attributes.get(name);
        return attribute == null ? null : attribute.getValue();
    }

    @SuppressWarnings("unchecked")
    public <T> ResourceAttribute<T> getAttribute(String name)
    {
        return (ResourceAttribute<T>)(ResourceAttribute<?>)attributes.get(name);
    }

    @JsonAnyGetter
    @XmlTransient
    public Map<String, Object> getAttributeValues()
    {
        Map<String, Object> values = new LinkedHashMap<>();
        attributes.forEach((name, attribute) -> values.put(name, attribute.getValue()));
        return values;
    }
}
