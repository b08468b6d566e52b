/* Stand-in for the commerce platform's attribute value (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

/**
 * The value of a persistent object's attribute.
 */
public class AttributeValue
{
    private final Object value;

    public AttributeValue(Object value)
    {
        this.value = value;
    }

    /**
     * The value as text, or null for no value.
     */
    public String getStringValue()
    {
        return value == null ? null : String.valueOf(value);
    }
}
