/* Stand-in for the commerce platform's punchout configuration entry (not the platform's code). */
package com.cyrinor.component.punchout.capi.configuration.data;

/**
 * One field of a punchout configuration: how its value is made (transform with placeholders, then
 * formatter) and whether a customer may change that.
 */
public class PunchoutConfigurationDataEntry
{
    private final boolean configurable;
    private String transform;
    private String formatter;

    public PunchoutConfigurationDataEntry(String transform, String formatter, boolean configurable)
    {
        this.transform = transform;
        this.formatter = formatter;
        this.configurable = configurable;
    }

    public boolean isConfigurable()
    {
        return configurable;
    }

    public String getTransformerConfigurationString()
    {
        return transform;
    }

    public void setTransformerConfigurationString(String transform)
    {
        this.transform = transform;
    }

    public String getFormatterConfigurationString()
    {
        return formatter;
    }

    public void setFormatterConfigurationString(String formatter)
    {
        this.formatter = formatter;
    }
}
