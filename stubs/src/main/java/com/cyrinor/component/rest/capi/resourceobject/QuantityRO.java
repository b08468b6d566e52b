/* Stand-in for the commerce platform's quantity resource object (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

import com.cyrinor.beehive.foundation.quantity.Quantity;

import java.math.BigDecimal;

public class QuantityRO extends AbstractResourceObject
{
    private BigDecimal value;
    private String unit;

    public QuantityRO()
    {
    }

    public QuantityRO(Quantity quantity)
    {
        this.value = quantity.getValue();
        this.unit = quantity.getUnit();
    }

    @Override
    public String getType()
    {
        return "Quantity";
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public void setValue(BigDecimal value)
    {
        this.value = value;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }
}
