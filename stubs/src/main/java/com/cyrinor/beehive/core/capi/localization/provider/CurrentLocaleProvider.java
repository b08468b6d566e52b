/* Stand-in for the commerce platform's current locale provider (not the platform's code). */
package com.cyrinor.beehive.core.capi.localization.provider;

import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.host.data.CommerceData;

/**
 * The locale of the current request: the data file's default locale.
 */
public class CurrentLocaleProvider
{
    public LocaleInformation getCurrentLocale()
    {
        return CommerceData.defaultLocale();
    }
}
