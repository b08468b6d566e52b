/* Stand-in for the commerce platform's sales target of a contract (not the platform's code). */
package com.cyrinor.component.contract.capi;

import com.cyrinor.beehive.foundation.quantity.Money;

/**
 * The revenue a revenue based contract aims at and the revenue reached so far.
 */
public class ContractSalesTarget
{
    private final Money actual;
    private final Money target;

    public ContractSalesTarget(Money actual, Money target)
    {
        this.actual = actual;
        this.target = target;
    }

    /**
     * The revenue reached so far.
     */
    public Money getActual()
    {
        return actual;
    }

    /**
     * The revenue aimed at.
     */
    public Money getTarget()
    {
        return target;
    }
}
