/* Stand-in for the commerce platform's currency (not the platform's code). */
package com.cyrinor.beehive.core.capi.currency;

/**
 * A currency of the data file, known by its ISO 4217 code (its mnemonic).
 */
public class Currency
{
    private final String mnemonic;

    public Currency(String mnemonic)
    {
        this.mnemonic = mnemonic;
    }

    public String getMnemonic()
    {
        return mnemonic;
    }
}
