/* Stand-in for the commerce platform's cost center and approval data (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.component.approval.capi.business.ApprovalStatus;
import com.cyrinor.component.approval.capi.business.ApprovalStatus.StatusValue;
import com.cyrinor.component.approval.capi.business.BusinessObjectApprovalExtension;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.costcenter.capi.CostCenterBO;
import com.cyrinor.component.costcenter.capi.CustomerBOCostCenterExtension;
import com.cyrinor.component.costcenter.capi.basket.BasketBOCostCenterExtension;
import com.cyrinor.component.costcenter.capi.user.UserBOCostCenterExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.host.Pipelines;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the cost centers of the data file's customers and the cost center and approvals of their
 * baskets (extra fields on the objects of "customers"):
 * <pre>
 * "customers": [{"id", ...,
 *                "costCenters"?: [{"name", "displayName"? (name), "buyers"?: [user logins],
 *                                  "approvers"?: [user logins]}],
 *                "baskets": [{"id", ..., "costCenter"?: cost center name,
 *                             "approvals"?: [{"id", "status"? ("PENDING"; or "APPROVED", "REJECTED")}]}]}]
 * </pre>
 * A customer with the key "costCenters" (even an empty list) supports cost centers: it, each of its
 * users and each of its baskets get their cost center extension. Every basket gets the extension
 * "Approval" with its approvals; a basket awaits at most one approval ("PENDING") at a time. Registers
 * the pipeline ProcessOrderApprovalEnd-ProcessApprovalCallback.
 */
public final class CostCenterData
{
    private CostCenterData()
    {
    }

    public static synchronized void load(JsonNode root)
    {
        // the extensions live on CommerceData's objects, which its load() made anew
        Pipelines.register("ProcessOrderApprovalEnd", "ProcessApprovalCallback", CostCenterData::endApproval);
        for (JsonNode customerNode : root.path("customers"))
        {
            CustomerBO customer = CommerceData.customer(customerNode.path("id").asText());
            CustomerBOCostCenterExtension costCenters = null;
            if (customerNode.has("costCenters"))
            {
                costCenters = readCostCenters(customer, customerNode.path("costCenters"));
                customer.putExtension("CustomerBOCostCenterExtension", costCenters);
                for (UserBO user : customer.getUserBOs())
                {
                    user.putExtension("UserBOCostCenterExtension", new UserBOCostCenterExtension(user, costCenters));
                }
            }
            for (JsonNode basketNode : customerNode.path("baskets"))
            {
                BasketBO basket = CommerceData.baskets().getActiveBasketBO(basketNode.path("id").asText());
                readBasket(basket, basketNode, costCenters);
            }
        }
    }

    private static CustomerBOCostCenterExtension readCostCenters(CustomerBO customer, JsonNode nodes)
    {
        List<CostCenterBO> costCenters = new ArrayList<>();
        for (JsonNode node : nodes)
        {
            JsonNode name = node.get("name");
            if (name == null || name.asText().isEmpty())
            {
                throw new IllegalArgumentException("Missing \"name\" in " + node);
            }
            costCenters.add(new CostCenterBO(name.asText(), node.path("displayName").asText(name.asText()),
                            users(customer, node.path("buyers")), users(customer, node.path("approvers"))));
        }
        return new CustomerBOCostCenterExtension(costCenters);
    }

    private static List<UserBO> users(CustomerBO customer, JsonNode logins)
    {
        List<UserBO> users = new ArrayList<>();
        for (JsonNode login : logins)
        {
            UserBO user = CommerceData.userByLogin(login.asText());
            if (user == null || user.getCustomerBO() != customer)
            {
                throw new IllegalArgumentException("Customer " + customer.getID() + " has no user " + login.asText());
            }
            users.add(user);
        }
        return users;
    }

    private static void readBasket(BasketBO basket, JsonNode node, CustomerBOCostCenterExtension costCenters)
    {
        if (costCenters != null)
        {
            CostCenterBO costCenter = null;
            if (node.hasNonNull("costCenter"))
            {
                costCenter = costCenters.getCostCenterBOByName(node.get("costCenter").asText());
                if (costCenter == null)
                {
                    throw new IllegalArgumentException("Basket " + basket.getID() + ": unknown cost center "
                                    + node.get("costCenter").asText());
                }
            }
            basket.putExtension("BasketBOCostCenterExtension", new BasketBOCostCenterExtension(costCenter));
        }
        else if (node.has("costCenter"))
        {
            throw new IllegalArgumentException("Basket " + basket.getID() + ": its customer has no cost centers");
        }
        List<ApprovalStatus> approvals = new ArrayList<>();
        for (JsonNode approval : node.path("approvals"))
        {
            StatusValue status = StatusValue.valueOf(approval.path("status").asText("PENDING").toUpperCase(Locale.ROOT));
            approvals.add(new ApprovalStatus(approval.path("id").asText(), status));
        }
        if (approvals.stream().filter(a -> a.getStatusValue() == StatusValue.PENDING).count() > 1)
        {
            throw new IllegalArgumentException("Basket " + basket.getID() + " awaits more than one approval");
        }
        basket.putExtension("Approval", new BusinessObjectApprovalExtension<BasketBO>(approvals));
    }

    /**
     * ProcessOrderApprovalEnd-ProcessApprovalCallback: ends the approval the basket ("BasketBO") awaits
     * with the "ApprovalResult" ("approved" or "rejected").
     */
    private static void endApproval(Map<String, Object> dictionary)
    {
        BusinessObject basket = (BusinessObject)dictionary.get("BasketBO");
        Object result = dictionary.get("ApprovalResult");
        StatusValue status;
        if ("approved".equals(result))
        {
            status = StatusValue.APPROVED;
        }
        else if ("rejected".equals(result))
        {
            status = StatusValue.REJECTED;
        }
        else
        {
            throw new IllegalArgumentException("Unknown approval result " + result);
        }
        BusinessObjectApprovalExtension<?> approvals = basket.getExtension("Approval");
        ApprovalStatus pending = approvals.getApprovalStatuses().stream()
                        .filter(a -> a.getStatusValue() == StatusValue.PENDING).findFirst()
                        .orElseThrow(() -> new IllegalStateException("Basket " + basket.getID()
                                        + " awaits no approval."));
        pending.setStatusValue(status);
    }
}
