/* Stand-in for the commerce platform's locale manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.localization;

import com.cyrinor.host.data.CommerceData;

/**
 * Looks up the locales of the data file.
 */
public class LocaleMgr
{
    /**
     * @return the locale with this ID (e.g. "en_US"), or null when the data file has none
     */
    public LocaleInformation getLocaleBy(String localeID)
    {
        return CommerceData.locale(localeID);
    }
}
