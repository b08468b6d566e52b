/* Stand-in for the commerce platform's contract data (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.contract.capi.ContractBaseBORepository;
import com.cyrinor.component.contract.capi.ContractConstants.ContractType;
import com.cyrinor.component.contract.capi.ContractSalesTarget;
import com.cyrinor.component.contract.capi.OrderBOContractExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.customer.internal.CustomerBOGroupCustomerExtensionImpl;
import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.host.Pipelines;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Loads the key "contracts" of the data file and the field "group" of each customer.
 * <pre>
 * "customers": [{"id", ..., "group"? (false)}]   a group customer gets the "GroupCustomer" extension
 * "contracts": [{"id", "contractID"? (id), "customer": customer ID, "name", "description"?,
 *                "type"? ("RevenueBased"), "startDate", "endDate" (e.g. "2015-01-01T00:00:00", server time zone),
 *                "currency"?, "targetRevenue"?, "currentRevenue"?   (a sales target when targetRevenue is given),
 *                "orders"?: [{"id": order ID of the same customer, "revenue"?: the order's revenue for the contract}]}]
 * </pre>
 * Registers the repository "ContractBaseBORepository", hangs the "Contract" extension on every order
 * and registers the pipeline ProcessContractsREST-GetContracts.
 */
public final class ContractData
{
    private static ContractBaseBORepository contracts = new ContractBaseBORepository(new ArrayList<>());

    private ContractData()
    {
    }

    public static synchronized void load(JsonNode root)
    {
        contracts = new ContractBaseBORepository(new ArrayList<>());
        for (JsonNode node : root.path("customers"))
        {
            CustomerBO customer = CommerceData.customer(node.path("id").asText(null));
            if (customer != null && node.path("group").asBoolean(false))
            {
                customer.putExtension("GroupCustomer", new CustomerBOGroupCustomerExtensionImpl(customer));
            }
        }
        for (OrderBO order : CommerceData.orders().getOrderBOs())
        {
            order.putExtension("Contract", new OrderBOContractExtension());
        }
        List<ContractBaseBO> list = new ArrayList<>();
        for (JsonNode node : root.path("contracts"))
        {
            list.add(readContract(node));
        }
        contracts = new ContractBaseBORepository(list);
        Registry.putRepository("ContractBaseBORepository", contracts);
        Pipelines.register("ProcessContractsREST", "GetContracts", ContractData::getContracts);
    }

    /**
     * ProcessContractsREST-GetContracts: all contracts of "CustomerBO", sorted by name and ID, as a
     * pageable under "SortedContracts". The pageable holds the whole result, so its element count is
     * the total; the caller cuts the page ("PageSizeInteger", "PageNumber") out of it.
     */
    private static void getContracts(Map<String, Object> dictionary)
    {
        CustomerBO customer = (CustomerBO)dictionary.get("CustomerBO");
        if (customer == null)
        {
            throw new IllegalArgumentException("ProcessContractsREST-GetContracts needs a CustomerBO.");
        }
        List<ContractBaseBO> sorted = contracts.getContractBOs(customer);
        sorted.sort(Comparator.comparing(ContractBaseBO::getName, String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(ContractBaseBO::getID));
        dictionary.put("SortedContracts", new PageableIterator<>(sorted));
    }

    private static ContractBaseBO readContract(JsonNode node)
    {
        String id = required(node, "id");
        CustomerBO customer = CommerceData.customer(required(node, "customer"));
        if (customer == null)
        {
            throw new IllegalArgumentException("Contract " + id + ": unknown customer " + node.get("customer"));
        }
        String typeName = node.path("type").asText(ContractType.REVENUE_BASED.getName());
        ContractType type = null;
        for (ContractType candidate : ContractType.values())
        {
            if (candidate.getName().equals(typeName))
            {
                type = candidate;
            }
        }
        if (type == null)
        {
            throw new IllegalArgumentException("Contract " + id + ": unknown type " + typeName);
        }
        String currency = node.path("currency").asText(null);
        ContractSalesTarget salesTarget = null;
        if (node.hasNonNull("targetRevenue"))
        {
            salesTarget = new ContractSalesTarget(money(currency, node.get("currentRevenue"), id),
                            money(currency, node.get("targetRevenue"), id));
        }
        List<String> orderIDs = new ArrayList<>();
        List<Money> revenues = new ArrayList<>();
        for (JsonNode orderNode : node.path("orders"))
        {
            String orderID = required(orderNode, "id");
            OrderBO order = CommerceData.orders().getOrderBO(orderID);
            if (order == null || order.getCustomerBO() != customer)
            {
                throw new IllegalArgumentException("Contract " + id + ": customer " + customer.getID()
                                + " has no order " + orderID);
            }
            orderIDs.add(orderID);
            revenues.add(money(currency, orderNode.get("revenue"), id));
        }
        ContractBaseBO contract = new ContractBaseBO(id, node.path("contractID").asText(id), customer,
                        required(node, "name"), node.path("description").asText(null), type.getValue(),
                        date(node, "startDate", id), date(node, "endDate", id), salesTarget, orderIDs);
        for (int i = 0; i < orderIDs.size(); i++)
        {
            OrderBOContractExtension extension = CommerceData.orders().getOrderBO(orderIDs.get(i))
                            .getExtension("Contract");
            extension.putContractRevenue(id, revenues.get(i));
        }
        return contract;
    }

    /**
     * An amount in the contract's currency; not available when the amount is missing.
     */
    private static Money money(String currency, JsonNode amount, String contractID)
    {
        if (amount == null || amount.isNull())
        {
            return new Money(null, null);
        }
        if (currency == null)
        {
            throw new IllegalArgumentException("Contract " + contractID + " has amounts but no \"currency\".");
        }
        return new Money(currency.toUpperCase(), new BigDecimal(amount.asText()));
    }

    private static Date date(JsonNode node, String field, String contractID)
    {
        String text = required(node, field);
        try
        {
            return Date.from(LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant());
        }
        catch(DateTimeParseException e)
        {
            throw new IllegalArgumentException("Contract " + contractID + ": \"" + field
                            + "\" is no date like 2015-01-01T00:00:00: " + text, e);
        }
    }

    private static String required(JsonNode node, String field)
    {
        JsonNode value = node.get(field);
        if (value == null || value.isNull())
        {
            throw new IllegalArgumentException("Missing \"" + field + "\" in " + node);
        }
        return value.asText();
    }
}
