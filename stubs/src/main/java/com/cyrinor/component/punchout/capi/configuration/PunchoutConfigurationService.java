/* Stand-in for the commerce platform's punchout configuration service (not the platform's code). */
package com.cyrinor.component.punchout.capi.configuration;

import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.inject.Singleton;

/**
 * The punchout standards the platform offers, with the roles of their punchout users and their
 * default configuration. Filled from the data file.
 */
@Singleton
public class PunchoutConfigurationService
{
    private static final Map<String, PunchoutConfigurationData> defaults = new LinkedHashMap<>();
    private static final Map<String, List<String>> userRoles = new LinkedHashMap<>();

    public static synchronized void reset()
    {
        defaults.clear();
        userRoles.clear();
    }

    /**
     * Offers a standard with its default configuration and the roles of its punchout users (the
     * first one is given to new punchout users).
     */
    public static synchronized void addStandard(PunchoutConfigurationData defaultData, List<String> roleIDs)
    {
        defaults.put(defaultData.getPunchoutType(), defaultData);
        userRoles.put(defaultData.getPunchoutType(), new ArrayList<>(roleIDs));
    }

    public Collection<String> getAvailableStandards()
    {
        synchronized (PunchoutConfigurationService.class)
        {
            return new ArrayList<>(defaults.keySet());
        }
    }

    /**
     * The punchout user roles of the standard, none for an unknown standard.
     */
    public Collection<String> getPunchoutUserRolesByType(String punchoutType)
    {
        synchronized (PunchoutConfigurationService.class)
        {
            List<String> roles = userRoles.get(punchoutType);
            return roles == null ? Collections.emptyList() : new ArrayList<>(roles);
        }
    }

    /**
     * The standard's default configuration, null for an unknown standard. Not to be changed: a
     * customer's configuration is a copy.
     */
    public PunchoutConfigurationData getDefaultPunchoutConfigurationDataByType(String punchoutType)
    {
        synchronized (PunchoutConfigurationService.class)
        {
            return defaults.get(punchoutType);
        }
    }
}
