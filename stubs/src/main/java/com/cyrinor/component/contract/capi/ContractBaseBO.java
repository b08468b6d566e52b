/* Stand-in for the commerce platform's contract business object (not the platform's code). */
package com.cyrinor.component.contract.capi;

import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.component.order.capi.OrderBORepository;
import com.cyrinor.host.data.AbstractBO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A contract of a customer: its business contract ID, name, description, type, validity and sales
 * target, and the IDs of the orders placed under it. getID() is the business object's ID, which
 * differs from the contract ID.
 */
public class ContractBaseBO extends AbstractBO
{
    private final String contractID;
    private final CustomerBO customerBO;
    private final String name;
    private final String description;
    private final int typeCode;
    private final Date startDate;
    private final Date endDate;
    private final ContractSalesTarget salesTarget;
    private final List<String> orderIDs;

    public ContractBaseBO(String id, String contractID, CustomerBO customerBO, String name, String description,
                    int typeCode, Date startDate, Date endDate, ContractSalesTarget salesTarget,
                    List<String> orderIDs)
    {
        super(id);
        this.contractID = contractID;
        this.customerBO = customerBO;
        this.name = name;
        this.description = description;
        this.typeCode = typeCode;
        this.startDate = startDate;
        this.endDate = endDate;
        this.salesTarget = salesTarget;
        this.orderIDs = Collections.unmodifiableList(new ArrayList<>(orderIDs));
    }

    public String getContractID()
    {
        return contractID;
    }

    public CustomerBO getCustomerBO()
    {
        return customerBO;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * The code of the contract's {@link ContractConstants.ContractType}.
     */
    public int getTypeCode()
    {
        return typeCode;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    /**
     * The sales target, or null when the contract has none.
     */
    public ContractSalesTarget getSalesTarget()
    {
        return salesTarget;
    }

    /**
     * The contract's orders that the repository knows, in the order they were placed under the
     * contract.
     */
    public Collection<OrderBO> getOrderBOs(OrderBORepository orderBORepository)
    {
        List<OrderBO> orders = new ArrayList<>();
        for (String orderID : orderIDs)
        {
            OrderBO order = orderBORepository.getOrderBO(orderID);
            if (order != null)
            {
                orders.add(order);
            }
        }
        return orders;
    }
}
