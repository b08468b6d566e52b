/* Stand-in for the commerce platform's currency (not the platform's code). */
package com.cyrinor.beehive.core.capi.currency;

/**
 * A currency of the data file, known by its ISO 4217 code (its mnemonic).
 */
public class Currency
{
    private final String mnemonic;
    private final String name;

    public Currency(String mnemonic, String name)
    {
        this.mnemonic = mnemonic;
        this.name = name;
    }

    public String getMnemonic()
    {
        return mnemonic;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return mnemonic;
    }
}
