/* Stand-in for the commerce platform's attribute value (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

/**
 * A named attribute of a persistent object and its value.
 */
public class AttributeValue
{
    private final String name;

    private final Object value;

    public AttributeValue(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The value as text, or null for no value.
     */
    public String getStringValue()
    {
        return value == null ? null : String.valueOf(value);
    }
}
