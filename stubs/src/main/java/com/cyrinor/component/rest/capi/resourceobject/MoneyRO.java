/* Stand-in for the commerce platform's money resource object (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

import com.cyrinor.beehive.foundation.quantity.Money;

import java.math.BigDecimal;

public class MoneyRO extends AbstractResourceObject
{
    private String currency;
    private BigDecimal value;

    public MoneyRO()
    {
    }

    public MoneyRO(Money money)
    {
        if (money != null && money.isAvailable())
        {
            this.currency = money.getCurrencyMnemonic();
            this.value = money.getValue();
        }
    }

    @Override
    public String getType()
    {
        return "Money";
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public void setValue(BigDecimal value)
    {
        this.value = value;
    }
}
