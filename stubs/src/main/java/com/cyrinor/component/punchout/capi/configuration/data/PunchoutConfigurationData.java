/* Stand-in for the commerce platform's punchout configuration data (not the platform's code). */
package com.cyrinor.component.punchout.capi.configuration.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one punchout standard's configuration, in their order, with the standard's type
 * and catalog version.
 */
public class PunchoutConfigurationData
{
    private final String punchoutType;
    private final String catalogVersion;
    private final Map<String, PunchoutConfigurationDataEntry> entries = new LinkedHashMap<>();

    public PunchoutConfigurationData(String punchoutType, String catalogVersion)
    {
        this.punchoutType = punchoutType;
        this.catalogVersion = catalogVersion;
    }

    /**
     * A copy with copies of all entries, e.g. a customer's own configuration made from a default.
     */
    public PunchoutConfigurationData copy()
    {
        PunchoutConfigurationData copy = new PunchoutConfigurationData(punchoutType, catalogVersion);
        entries.forEach((field, e) -> copy.putEntry(field, new PunchoutConfigurationDataEntry(
                        e.getTransformerConfigurationString(), e.getFormatterConfigurationString(), e.isConfigurable())));
        return copy;
    }

    public void putEntry(String field, PunchoutConfigurationDataEntry entry)
    {
        entries.put(field, entry);
    }

    public String getPunchoutType()
    {
        return punchoutType;
    }

    public String getPunchoutCatalogVersion()
    {
        return catalogVersion;
    }

    public Collection<String> getConfigurationFieldsList()
    {
        return new ArrayList<>(entries.keySet());
    }

    /**
     * The entry of the field, or null when the configuration has no such field.
     */
    public PunchoutConfigurationDataEntry getPunchoutConfigurationDataEntry(String field)
    {
        return entries.get(field);
    }
}
