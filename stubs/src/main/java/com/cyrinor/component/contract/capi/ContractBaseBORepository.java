/* Stand-in for the commerce platform's contract repository (not the platform's code). */
package com.cyrinor.component.contract.capi;

import com.cyrinor.component.customer.capi.CustomerBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's contracts by their business object ID.
 */
public class ContractBaseBORepository
{
    private final Map<String, ContractBaseBO> contracts = new LinkedHashMap<>();

    public ContractBaseBORepository(Collection<ContractBaseBO> contracts)
    {
        for (ContractBaseBO contract : contracts)
        {
            this.contracts.put(contract.getID(), contract);
        }
    }

    /**
     * The contract with this business object ID, or null.
     */
    public ContractBaseBO getContractBO(String id)
    {
        return id == null ? null : contracts.get(id);
    }

    /**
     * The contracts of the customer (compared by ID).
     */
    public List<ContractBaseBO> getContractBOs(CustomerBO customerBO)
    {
        List<ContractBaseBO> result = new ArrayList<>();
        for (ContractBaseBO contract : contracts.values())
        {
            if (contract.getCustomerBO().getID().equals(customerBO.getID()))
            {
                result.add(contract);
            }
        }
        return result;
    }
}
