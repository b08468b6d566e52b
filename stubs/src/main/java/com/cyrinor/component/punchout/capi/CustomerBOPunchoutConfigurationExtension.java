/* Stand-in for the commerce platform's punchout configuration of a customer (not the platform's code). */
package com.cyrinor.component.punchout.capi;

import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;

/**
 * A customer's own punchout configuration, for the customer's punchout standard: a copy of that
 * standard's default configuration that the customer may change. Hung on customers as their
 * "PunchoutConfiguration" extension.
 */
public class CustomerBOPunchoutConfigurationExtension
{
    private final PunchoutConfigurationData data;
    private final PunchoutConfigurationService service;

    public CustomerBOPunchoutConfigurationExtension(PunchoutConfigurationData data, PunchoutConfigurationService service)
    {
        this.data = data;
        this.service = service;
    }

    /**
     * The customer's configuration when it is of this standard, else the standard's default
     * configuration (null for a standard that is not offered).
     */
    public PunchoutConfigurationData getConfigurationData(String punchoutType)
    {
        if (data.getPunchoutType().equals(punchoutType))
        {
            return data;
        }
        return service.getDefaultPunchoutConfigurationDataByType(punchoutType);
    }

    public PunchoutConfigurationData getConfigurationData()
    {
        return data;
    }

    public void setFormatter(String field, String formatter)
    {
        entry(field).setFormatterConfigurationString(formatter);
    }

    public void setTransformer(String field, String transform)
    {
        entry(field).setTransformerConfigurationString(transform);
    }

    private PunchoutConfigurationDataEntry entry(String field)
    {
        PunchoutConfigurationDataEntry entry = data.getPunchoutConfigurationDataEntry(field);
        if (entry == null)
        {
            throw new IllegalArgumentException("The customer's " + data.getPunchoutType()
                            + " configuration has no field '" + field + "'.");
        }
        return entry;
    }
}
