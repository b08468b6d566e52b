/* Stand-in for the commerce platform's currency manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.currency;

import com.cyrinor.host.data.CommerceData;

/**
 * Looks up the currencies of the data file.
 */
public class CurrencyMgr
{
    /**
     * @return the currency with this ISO code (any case), or null when the data file has none
     */
    public Currency getCurrency(String mnemonic)
    {
        return CommerceData.currency(mnemonic);
    }
}
