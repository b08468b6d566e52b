/* Stand-in for the commerce platform's resource object with free attributes (not the platform's code): in JSON the attributes are plain properties. */
package com.cyrinor.component.rest.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

public abstract class ExtensibleResourceObject extends AbstractResourceObject
{
    private final Map<String, ResourceAttribute<Object>> attributes = new LinkedHashMap<>();

    /**
     * Attributes that keep their first value.
     */
    protected final Set<String> immutableAttributes = new HashSet<>();

    protected ExtensibleResourceObject()
    {
        initImmutableAttributesSet();
    }

    protected ExtensibleResourceObject(String name)
    {
        super(name);
        initImmutableAttributesSet();
    }

    /**
     * Fills immutableAttributes; by default no attribute is immutable.
     */
    protected void initImmutableAttributesSet()
    {
    }

    @JsonAnySetter
    public void setAttributeValue(String name, Object value)
    {
        if (!(immutableAttributes.contains(name) && attributes.containsKey(name)))
        {
            attributes.put(name, new ResourceAttribute<>(name, value));
        }
    }

    public boolean hasAttribute(String name)
    {
        return attributes.containsKey(name);
    }

    public Object getAttributeValue(String name)
    {
        ResourceAttribute<Object> attribute = attributes.get(name);
        return attribute == null ? null : attribute.getValue();
    }

    @SuppressWarnings("rawtypes")
    public ResourceAttribute getAttribute(String name)
    {
        return attributes.get(name);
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
