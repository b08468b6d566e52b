/* Stand-in for the commerce platform's money value (not the platform's code). */
package com.cyrinor.beehive.foundation.quantity;

import java.math.BigDecimal;

/**
 * An amount in a currency. A money without currency or value is not available.
 */
public class Money
{
    private final String currencyMnemonic;
    private final BigDecimal value;

    public Money(String currencyMnemonic, BigDecimal value)
    {
        this.currencyMnemonic = currencyMnemonic;
        this.value = value;
    }

    public String getCurrencyMnemonic()
    {
        return currencyMnemonic;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public boolean isAvailable()
    {
        return currencyMnemonic != null && value != null;
    }
}
