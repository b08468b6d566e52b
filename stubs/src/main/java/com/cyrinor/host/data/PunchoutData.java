/* Stand-in helper of the host (not the platform's code): the punchout standards, configurations and extensions of the data file. */
package com.cyrinor.host.data;

import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketProductLineItemBO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.product.capi.ProductBORepository;
import com.cyrinor.component.punchout.capi.CustomerBOPunchoutConfigurationExtension;
import com.cyrinor.component.punchout.capi.CustomerBOPunchoutExtension;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholderFormatterProvider;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;
import com.cyrinor.component.punchout.capi.configuration.extensions.BasketPLIBOPunchoutExtension;
import com.cyrinor.component.punchout.capi.configuration.extensions.ProductBOPunchoutExtension;
import com.cyrinor.component.punchout.internal.PunchoutItemValues;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.warranty.capi.BasketProductLineItemBOWarrantyExtension;
import com.cyrinor.component.warranty.capi.BasketWarrantyLineItem;
import com.cyrinor.host.Pipelines;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Reads "punchout" (formatters and placeholders offered, standards with their punchout user roles
 * and default field configuration), each customer's "punchoutConfiguration" and each basket line
 * item's "warranty"; hangs the punchout extensions on customers, line items and products and
 * registers ProcessSearchREST-SimpleProductSearch.
 */
public final class PunchoutData
{
    private PunchoutData()
    {
    }

    public static void load(JsonNode root)
    {
        PunchoutConfigurationService.reset();
        JsonNode punchout = root.path("punchout");
        PunchoutPlaceholderFormatterProvider.offer(texts(punchout.get("formatters")), texts(punchout.get("placeholders")));
        for (JsonNode standard : punchout.path("standards"))
        {
            PunchoutConfigurationData data = new PunchoutConfigurationData(standard.path("type").asText(),
                            standard.path("catalogVersion").asText(null));
            for (JsonNode field : standard.path("fields"))
            {
                data.putEntry(field.path("field").asText(), new PunchoutConfigurationDataEntry(
                                field.path("transform").asText(""), field.path("formatter").asText(""),
                                field.path("configurable").asBoolean(true)));
            }
            List<String> roles = texts(standard.path("userRoles"));
            PunchoutConfigurationService.addStandard(data, roles == null ? new ArrayList<>() : roles);
        }
        PunchoutConfigurationService service = NamingMgr.getManager(PunchoutConfigurationService.class);
        PunchoutPlaceholderFormatterProvider provider = NamingMgr.getManager(PunchoutPlaceholderFormatterProvider.class);

        loadCustomers(root, service, provider);
        BasketBO.addLineItemListener(lineItem -> {
            CustomerBOPunchoutConfigurationExtension configuration = lineItem.getBasketBO().getCustomerBO()
                            .getExtension(CustomerBOPunchoutConfigurationExtension.class);
            if (configuration != null)
            {
                loadLineItem(lineItem, null, configuration, provider);
            }
        });

        ProductBORepository products = (ProductBORepository)Registry.getRepository("ProductBORepository");
        if (products != null)
        {
            for (ProductBO product : products.getProductBOs())
            {
                product.putExtension("Punchout", new ProductBOPunchoutExtension(provider, PunchoutData::configurationOf,
                                currency -> productValues(product, currency)));
            }
        }
        Pipelines.register("ProcessSearchREST", "SimpleProductSearch", PunchoutData::searchProducts);
    }

    /**
     * Each customer gets its punchout users and, when a standard is offered, its own configuration:
     * a copy of the default of its "punchoutConfiguration" "type" (else of the first standard) with
     * the transform and formatter of its "items"; each line item of its baskets gets its punchout
     * extension and, when it has a "warranty" ({"sku", "name", "price"}), its warranty.
     */
    private static void loadCustomers(JsonNode root, PunchoutConfigurationService service,
                    PunchoutPlaceholderFormatterProvider provider)
    {
        for (JsonNode customerNode : root.path("customers"))
        {
            CustomerBO customer = CommerceData.customer(customerNode.path("id").asText());
            customer.putExtension("Punchout", new CustomerBOPunchoutExtension(customer, service));
            JsonNode configurationNode = customerNode.path("punchoutConfiguration");
            String type = configurationNode.path("type").asText(
                            service.getAvailableStandards().stream().findFirst().orElse(null));
            if (type == null)
            {
                continue;
            }
            PunchoutConfigurationData defaultData = service.getDefaultPunchoutConfigurationDataByType(type);
            if (defaultData == null)
            {
                throw new IllegalArgumentException("Customer " + customer.getID() + ": unknown punchout standard " + type);
            }
            CustomerBOPunchoutConfigurationExtension configuration = new CustomerBOPunchoutConfigurationExtension(
                            defaultData.copy(), service);
            for (JsonNode item : configurationNode.path("items"))
            {
                configuration.setTransformer(item.path("field").asText(), item.path("transform").asText(""));
                configuration.setFormatter(item.path("field").asText(), item.path("formatter").asText(""));
            }
            customer.putExtension("PunchoutConfiguration", configuration);
            for (JsonNode basketNode : customerNode.path("baskets"))
            {
                BasketBO basket = CommerceData.baskets().getActiveBasketBO(basketNode.path("id").asText());
                Iterator<JsonNode> itemNodes = basketNode.path("items").iterator();
                for (BasketProductLineItemBO lineItem : basket.getProductLineItemBOs())
                {
                    JsonNode warranty = itemNodes.next().path("warranty");
                    loadLineItem(lineItem, warranty.isMissingNode() ? null : new BasketWarrantyLineItem(
                                    warranty.path("sku").asText(), warranty.path("name").asText(),
                                    new BigDecimal(warranty.path("price").asText())), configuration, provider);
                }
            }
        }
    }

    private static void loadLineItem(BasketProductLineItemBO lineItem, BasketWarrantyLineItem warranty,
                    CustomerBOPunchoutConfigurationExtension configuration, PunchoutPlaceholderFormatterProvider provider)
    {
        String currency = lineItem.getBasketBO().getCurrencyCode();
        Supplier<PunchoutItemValues> item = () -> {
            Money price = lineItem.getSinglePrice();
            return new PunchoutItemValues(lineItem.getProductSKU(), lineItem.getProductBO().getName(),
                            lineItem.getQuantity().getValue(), price == null ? null : price.getValue(), currency);
        };
        Supplier<PunchoutItemValues> warrantyItem = null;
        if (warranty != null)
        {
            lineItem.putExtension("Warranty", new BasketProductLineItemBOWarrantyExtension(warranty));
            warrantyItem = () -> new PunchoutItemValues(warranty.getSKU(), warranty.getName(),
                            lineItem.getQuantity().getValue(), warranty.getPrice(), currency);
        }
        lineItem.putExtension("Punchout", new BasketPLIBOPunchoutExtension(configuration, provider, item, warrantyItem));
    }

    private static CustomerBOPunchoutConfigurationExtension configurationOf(UserBO user)
    {
        CustomerBO customer = user == null ? null : user.getCustomerBO();
        return customer == null ? null : customer.getExtension(CustomerBOPunchoutConfigurationExtension.class);
    }

    private static PunchoutItemValues productValues(ProductBO product, Currency currency)
    {
        String code = currency == null ? null : currency.getMnemonic();
        Money price = product.getPrice(code);
        return new PunchoutItemValues(product.getSKU(), product.getName(), BigDecimal.ONE,
                        price == null ? null : price.getValue(), code);
    }

    /**
     * ProcessSearchREST-SimpleProductSearch: the products whose SKU, name or description contains
     * "SearchTerm" (ignoring case), one page ("PageSizeInteger", "PageNumberInteger" from 0) of them
     * as the iterator "ProductBOs".
     */
    private static void searchProducts(Map<String, Object> dictionary)
    {
        Object searchTerm = dictionary.get("SearchTerm");
        String term = searchTerm == null ? "" : searchTerm.toString().toLowerCase(Locale.ROOT);
        int pageSize = dictionary.get("PageSizeInteger") instanceof Integer ? (Integer)dictionary.get("PageSizeInteger")
                        : Integer.MAX_VALUE;
        int pageNumber = dictionary.get("PageNumberInteger") instanceof Integer
                        ? (Integer)dictionary.get("PageNumberInteger") : 0;
        ProductBORepository products = (ProductBORepository)Registry.getRepository("ProductBORepository");
        List<ProductBO> found = products == null ? new ArrayList<>() : products.getProductBOs().stream()
                        .filter(p -> contains(p.getSKU(), term) || contains(p.getName(), term)
                                        || contains(p.getDescription(), term))
                        .skip((long)pageNumber * pageSize).limit(pageSize).collect(Collectors.toList());
        Iterator<ProductBO> result = found.iterator();
        dictionary.put("ProductBOs", result);
    }

    private static boolean contains(String text, String term)
    {
        return text != null && text.toLowerCase(Locale.ROOT).contains(term);
    }

    private static List<String> texts(JsonNode array)
    {
        if (array == null || !array.isArray())
        {
            return null;
        }
        List<String> texts = new ArrayList<>();
        array.forEach(t -> texts.add(t.asText()));
        return texts;
    }
}
