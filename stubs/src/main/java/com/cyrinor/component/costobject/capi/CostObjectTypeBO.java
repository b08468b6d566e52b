/* Stand-in for the commerce platform's cost object type (not the platform's code). */
package com.cyrinor.component.costobject.capi;

import com.cyrinor.beehive.core.capi.localization.LocaleInformation;

import java.util.HashMap;
import java.util.Map;

/**
 * A cost object type of a customer: an ID, a name and, per locale, a display name and a
 * description.
 */
public class CostObjectTypeBO
{
    private final String id;
    private final String name;
    private final Map<String, String> displayNames = new HashMap<>();
    private final Map<String, String> descriptions = new HashMap<>();

    public CostObjectTypeBO(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the display name stored for the given locale, or null when none is stored for it.
     */
    public String getDisplayName(LocaleInformation locale)
    {
        return displayNames.get(localeKey(locale));
    }

    public void setDisplayName(String displayName, LocaleInformation locale)
    {
        putDisplayName(localeKey(locale), displayName);
    }

    /**
     * Returns the description stored for the given locale, or null when none is stored for it.
     */
    public String getDescription(LocaleInformation locale)
    {
        return descriptions.get(localeKey(locale));
    }

    public void setDescription(String description, LocaleInformation locale)
    {
        putDescription(localeKey(locale), description);
    }

    /**
     * Stores a display name for a locale ID (used when loading data).
     */
    public void putDisplayName(String localeID, String displayName)
    {
        displayNames.put(localeID, displayName);
    }

    /**
     * Stores a description for a locale ID (used when loading data).
     */
    public void putDescription(String localeID, String description)
    {
        descriptions.put(localeID, description);
    }

    private static String localeKey(LocaleInformation locale)
    {
        return locale == null ? null : locale.getLocaleID();
    }
}
