/* Stand-in for the commerce platform's contract extension of an order (not the platform's code). */
package com.cyrinor.component.contract.capi;

import com.cyrinor.beehive.foundation.quantity.Money;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hung on every order as its "Contract" extension: the revenue the order brings to each contract it
 * was placed under.
 */
public class OrderBOContractExtension
{
    private final Map<String, Money> revenues = new ConcurrentHashMap<>();

    /**
     * Records the order's revenue for the contract with this business object ID.
     */
    public void putContractRevenue(String contractID, Money revenue)
    {
        revenues.put(contractID, revenue);
    }

    /**
     * The order's revenue for the contract; a money that is not available when none is known.
     */
    public Money getContractRevenue(ContractBaseBO contract)
    {
        Money revenue = revenues.get(contract.getID());
        return revenue != null ? revenue : new Money(null, null);
    }
}
