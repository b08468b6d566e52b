/* Stand-in for the commerce platform's cost object and role data (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.component.b2b.role.internal.CustomerBOSecurityExtensionImpl;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.costobject.internal.CostObjectAssignmentExtensionImpl;
import com.cyrinor.component.costobject.internal.CostObjectTypeExtensionImpl;
import com.cyrinor.component.costobject.orm.capi.DefaultCostObjectTypes;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.order.capi.OrderBO;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Loads the key "defaultCostObjectTypes" of the data file and the cost object fields of the
 * customers, baskets and orders that {@link CommerceData} loaded:
 * <pre>
 * "defaultCostObjectTypes": [{"name", "displayName"?: {"en_US": "Project", ...}, "description"?: {...}}]
 * "customers": [{..., "costObjectTypes"?: [{"name", "id"? (name), "displayName"?: {...}, "description"?: {...}}],
 *                     "adminImplicitlyAssignedRoles"?: [role IDs],
 *                     "baskets": [{..., "costObjects"?: [{"name", "type", "id"? (generated)}]}],
 *                     "orders":  [{..., "costObjects"?: [{"name", "type", "id"? (generated)}]}]}]
 * </pre>
 * Hangs a "CostObjectType" extension (also the customer's cost object type repository) and a
 * "Security" extension on every customer, a "CostObjectAssignment" extension on every basket and
 * order, and registers the application's named object "CustomerDefaultCostObjectTypes".
 */
public final class CostObjectData
{
    private CostObjectData()
    {
    }

    public static synchronized void load(JsonNode root)
    {
        // the state lives on the business objects CommerceData has just created afresh
        DefaultCostObjectTypes defaults = new DefaultCostObjectTypes();
        for (JsonNode node : root.path("defaultCostObjectTypes"))
        {
            defaults.addDefinition(required(node, "name"), texts(node.path("displayName")),
                            texts(node.path("description")));
        }
        Registry.putNamedObject("CustomerDefaultCostObjectTypes", defaults);

        for (CustomerBO customer : CommerceData.customers())
        {
            customer.putExtension(CostObjectTypeExtensionImpl.EXTENSION_NAME, new CostObjectTypeExtensionImpl<CustomerBO>());
        }
        for (BasketBO basket : CommerceData.baskets().getBasketBOs())
        {
            basket.putExtension(CostObjectAssignmentExtensionImpl.EXTENSION_NAME, new CostObjectAssignmentExtensionImpl<BasketBO>());
        }
        for (OrderBO order : CommerceData.orders().getOrderBOs())
        {
            order.putExtension(CostObjectAssignmentExtensionImpl.EXTENSION_NAME, new CostObjectAssignmentExtensionImpl<OrderBO>());
        }

        for (JsonNode customerNode : root.path("customers"))
        {
            CustomerBO customer = CommerceData.customer(required(customerNode, "id"));
            List<String> implicitRoleIDs = new ArrayList<>();
            customerNode.path("adminImplicitlyAssignedRoles").forEach(role -> implicitRoleIDs.add(role.asText()));
            customer.putExtension(CustomerBOSecurityExtensionImpl.EXTENSION_NAME,
                            new CustomerBOSecurityExtensionImpl(customer, implicitRoleIDs));

            CostObjectTypeExtensionImpl<CustomerBO> types = customer.getExtension(CostObjectTypeExtensionImpl.EXTENSION_NAME);
            for (JsonNode typeNode : customerNode.path("costObjectTypes"))
            {
                String name = required(typeNode, "name");
                CostObjectTypeBO type = types.addCostObjectTypeBO(typeNode.path("id").asText(name), name);
                texts(typeNode.path("displayName")).forEach(type::putDisplayName);
                texts(typeNode.path("description")).forEach(type::putDescription);
            }
            for (JsonNode basketNode : customerNode.path("baskets"))
            {
                readCostObjects(CommerceData.baskets().getActiveBasketBO(required(basketNode, "id")), basketNode);
            }
            for (JsonNode orderNode : customerNode.path("orders"))
            {
                readCostObjects(CommerceData.orders().getOrderBO(required(orderNode, "id")), orderNode);
            }
        }
    }

    private static void readCostObjects(AbstractBO target, JsonNode node)
    {
        CostObjectAssignmentExtensionImpl<?> assignments = target.getExtension(CostObjectAssignmentExtensionImpl.EXTENSION_NAME);
        for (JsonNode costObject : node.path("costObjects"))
        {
            assignments.addCostObjectAssignmentBO(costObject.path("id").asText(UUID.randomUUID().toString()),
                            required(costObject, "name"), required(costObject, "type"));
        }
    }

    private static Map<String, String> texts(JsonNode node)
    {
        Map<String, String> texts = new LinkedHashMap<>();
        node.fields().forEachRemaining(entry -> texts.put(entry.getKey(), entry.getValue().asText()));
        return texts;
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
