/* Stand-in for the commerce platform's locale (not the platform's code). */
package com.cyrinor.beehive.core.capi.localization;

/**
 * A locale of the data file: its ID (e.g. "en_US") and the currency used with it.
 */
public class LocaleInformation
{
    private final String localeID;
    private final String currencyCode;

    public LocaleInformation(String localeID, String currencyCode)
    {
        this.localeID = localeID;
        this.currencyCode = currencyCode;
    }

    public String getLocaleID()
    {
        return localeID;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }
}
