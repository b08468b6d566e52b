/* Stand-in for the commerce platform's quantity value (not the platform's code). */
package com.cyrinor.beehive.foundation.quantity;

import java.math.BigDecimal;

/**
 * An amount in a unit (the unit may be null for pieces).
 */
public class Quantity
{
    private final BigDecimal value;
    private final String unit;

    public Quantity(BigDecimal value, String unit)
    {
        this.value = value;
        this.unit = unit;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public String getUnit()
    {
        return unit;
    }
}
