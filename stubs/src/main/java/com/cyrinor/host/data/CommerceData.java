/* Stand-in for the commerce platform's storefront data (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.beehive.core.capi.common.CreateException;
import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.beehive.core.capi.security.Role;
import com.cyrinor.beehive.foundation.quantity.Quantity;
import com.cyrinor.component.b2b.role.internal.UserBORoleExtensionImpl;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketBORepository;
import com.cyrinor.component.basket.capi.UserBOBasketExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.order.capi.OrderBO;
import com.cyrinor.component.order.capi.OrderBORepository;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.product.capi.ProductBORepository;
import com.cyrinor.component.user.capi.LoginNotUniqueException;
import com.cyrinor.component.user.capi.UserBO;
import com.cyrinor.component.user.internal.UserBORepositoryImpl;
import com.cyrinor.host.RestTree;
import com.cyrinor.sellside.rest.smb.capi.resource.customer.CustomerCreatedHandler;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Loads the keys "locales", "currencies", "products", "roles" and "customers" of the data file.
 * <pre>
 * "locales":    [{"id": "en_US", "currency": "USD", "default"?: true}]   (default: the first)
 * "currencies": ["USD", {"code": "EUR"}, ...]   (ISO codes; a locale's currency is known even when not
 *               listed)
 * "products":   [{"sku", "id"? (sku), "name"?, "description"?, "prices": {"USD": 10.5, ...}}]
 * "roles":      [{"id", "permissions": ["APP_B2B_VIEW_COSTOBJECTTYPE", ...]}]
 * "customers":  [{"id", "customerNo"? (id),
 *                 "users":   [{"login", "id"? (login), "password", "email"?, "firstName"?, "lastName"?,
 *                              "disabled"? (false), "roles"?: [role IDs]}],
 *                 "baskets": [{"id", "buyer"?: user login, "currency"? (default locale's),
 *                              "items": [{"sku", "quantity"? (1), "id"?, "hiddenGift"?, "freeGift"?}]}],
 *                 "orders":  [{"id", "documentNo"? (id)}]}]
 * </pre>
 * Logins are unique across customers. Registers the repositories "UserBORepository",
 * "BasketBORepository", "OrderBORepository" and "ProductBORepository"; hangs "UserBOBasketExtension"
 * and "UserBORoleExtension" on each user.
 */
public final class CommerceData
{
    private static final Map<String, LocaleInformation> LOCALES = new LinkedHashMap<>();
    private static final Map<String, Currency> CURRENCIES = new LinkedHashMap<>();
    private static final Map<String, Role> ROLES = new LinkedHashMap<>();
    private static final Map<String, CustomerBO> CUSTOMERS = new LinkedHashMap<>();
    private static final Map<String, UserBO> USERS_BY_ID = new LinkedHashMap<>();
    private static final Map<String, UserBO> USERS_BY_LOGIN = new LinkedHashMap<>();
    private static LocaleInformation defaultLocale;
    private static ProductBORepository products = new ProductBORepository();
    private static BasketBORepository baskets = new BasketBORepository();
    private static OrderBORepository orders = new OrderBORepository();

    private CommerceData()
    {
    }

    public static synchronized void load(JsonNode root)
    {
        reset();
        for (JsonNode node : root.path("currencies"))
        {
            String code = (node.isObject() ? required(node, "code") : node.asText()).toUpperCase();
            CURRENCIES.put(code, new Currency(code));
        }
        for (JsonNode node : root.path("locales"))
        {
            String currency = text(node, "currency");
            LocaleInformation locale = new LocaleInformation(required(node, "id"),
                            currency == null ? null : currency.toUpperCase());
            LOCALES.put(locale.getLocaleID(), locale);
            if (currency != null)
            {
                CURRENCIES.putIfAbsent(locale.getCurrencyCode(), new Currency(locale.getCurrencyCode()));
            }
            if (defaultLocale == null || node.path("default").asBoolean())
            {
                defaultLocale = locale;
            }
        }
        for (JsonNode node : root.path("products"))
        {
            String sku = required(node, "sku");
            Map<String, BigDecimal> prices = new LinkedHashMap<>();
            node.path("prices").fields().forEachRemaining(
                            price -> prices.put(price.getKey().toUpperCase(), new BigDecimal(price.getValue().asText())));
            products.addProductBO(new ProductBO(node.path("id").asText(sku), sku, text(node, "name"),
                            text(node, "description"), prices));
        }
        for (JsonNode node : root.path("roles"))
        {
            Set<String> permissions = new LinkedHashSet<>();
            node.path("permissions").forEach(permission -> permissions.add(permission.asText()));
            String id = required(node, "id");
            ROLES.put(id, new Role(id, permissions));
        }
        for (JsonNode node : root.path("customers"))
        {
            readCustomer(node);
        }
        Registry.putRepository("UserBORepository", new UserBORepositoryImpl(null));
        Registry.putRepository("BasketBORepository", baskets);
        Registry.putRepository("OrderBORepository", orders);
        Registry.putRepository("ProductBORepository", products);
    }

    /**
     * Calls every registered {@link CustomerCreatedHandler} with each customer of the data file, in
     * the order of the file.
     */
    public static void fireCustomersCreated()
    {
        RestTree tree = RestTree.current();
        if (tree == null)
        {
            return;
        }
        for (CustomerBO customer : customers())
        {
            for (CustomerCreatedHandler handler : tree.getCustomerCreatedHandlers())
            {
                handler.customerCreated(customer);
            }
        }
    }

    private static void reset()
    {
        LOCALES.clear();
        CURRENCIES.clear();
        ROLES.clear();
        CUSTOMERS.clear();
        USERS_BY_ID.clear();
        USERS_BY_LOGIN.clear();
        defaultLocale = null;
        products = new ProductBORepository();
        baskets = new BasketBORepository();
        orders = new OrderBORepository();
        BasketBO.clearLineItemListeners();
    }

    private static void readCustomer(JsonNode node)
    {
        String id = required(node, "id");
        CustomerBO customer = new CustomerBO(id, node.path("customerNo").asText(id));
        CUSTOMERS.put(id, customer);
        for (JsonNode userNode : node.path("users"))
        {
            String login = required(userNode, "login");
            UserBO user;
            try
            {
                user = addUser(customer, userNode.path("id").asText(login), login);
            }
            catch(LoginNotUniqueException e)
            {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            user.setPassword(text(userNode, "password"));
            user.setEmail(text(userNode, "email"));
            user.setFirstName(text(userNode, "firstName"));
            user.setLastName(text(userNode, "lastName"));
            user.setDisabled(userNode.path("disabled").asBoolean(false));
            List<String> roleIDs = new ArrayList<>();
            userNode.path("roles").forEach(role -> roleIDs.add(role.asText()));
            user.setRoleIDs(roleIDs);
        }
        for (JsonNode basketNode : node.path("baskets"))
        {
            String currency = basketNode.path("currency").asText(
                            defaultLocale == null ? null : defaultLocale.getCurrencyCode());
            BasketBO basket = new BasketBO(required(basketNode, "id"), customer,
                            buyer(customer, basketNode), currency == null ? null : currency.toUpperCase());
            for (JsonNode itemNode : basketNode.path("items"))
            {
                String sku = required(itemNode, "sku");
                ProductBO product = products.getProductBOBySKU(sku);
                if (product == null)
                {
                    throw new IllegalArgumentException("Basket " + basket.getID() + ": unknown product " + sku);
                }
                basket.addProductLineItemBO(itemNode.path("id").asText(UUID.randomUUID().toString()), product,
                                new Quantity(new BigDecimal(itemNode.path("quantity").asText("1")), null),
                                itemNode.path("hiddenGift").asBoolean(false), itemNode.path("freeGift").asBoolean(false));
            }
            baskets.addBasketBO(basket);
        }
        for (JsonNode orderNode : node.path("orders"))
        {
            String orderID = required(orderNode, "id");
            orders.addOrderBO(new OrderBO(orderID, orderNode.path("documentNo").asText(orderID), customer));
        }
    }

    private static UserBO buyer(CustomerBO customer, JsonNode node)
    {
        String login = text(node, "buyer");
        if (login == null)
        {
            return null;
        }
        UserBO user = USERS_BY_LOGIN.get(login);
        if (user == null || user.getCustomerBO() != customer)
        {
            throw new IllegalArgumentException("Customer " + customer.getID() + " has no user " + login);
        }
        return user;
    }

    private static synchronized UserBO addUser(CustomerBO customer, String id, String login)
                    throws LoginNotUniqueException
    {
        if (login == null || login.isEmpty())
        {
            throw new IllegalArgumentException("A user needs a login.");
        }
        if (USERS_BY_LOGIN.containsKey(login) || USERS_BY_ID.containsKey(id))
        {
            throw new LoginNotUniqueException(login);
        }
        UserBO user = new UserBO(id, login, customer);
        user.putExtension("UserBOBasketExtension", new UserBOBasketExtension<UserBO>(user, baskets));
        user.putExtension("UserBORoleExtension", new UserBORoleExtensionImpl(user));
        USERS_BY_ID.put(id, user);
        USERS_BY_LOGIN.put(login, user);
        if (customer != null)
        {
            customer.addUserBO(user);
        }
        return user;
    }

    /**
     * Creates an enabled user of the customer (null: of none) with this login as login and ID.
     *
     * @throws LoginNotUniqueException
     *             when the login is taken
     */
    public static UserBO createUser(CustomerBO customer, String login) throws CreateException
    {
        if (login == null || login.trim().isEmpty())
        {
            throw new CreateException("A user needs a login.");
        }
        return addUser(customer, login, login);
    }

    /**
     * Removes the user from its customer and from the users that can log in.
     */
    public static synchronized void deleteUser(UserBO user)
    {
        USERS_BY_ID.remove(user.getID(), user);
        USERS_BY_LOGIN.remove(user.getLogin(), user);
        if (user.getCustomerBO() != null)
        {
            user.getCustomerBO().removeUserBO(user);
        }
    }

    public static synchronized Collection<CustomerBO> customers()
    {
        return new ArrayList<>(CUSTOMERS.values());
    }

    public static synchronized CustomerBO customer(String id)
    {
        return id == null ? null : CUSTOMERS.get(id);
    }

    public static synchronized UserBO userByID(String id)
    {
        return id == null ? null : USERS_BY_ID.get(id);
    }

    public static synchronized UserBO userByLogin(String login)
    {
        return login == null ? null : USERS_BY_LOGIN.get(login);
    }

    public static synchronized Role role(String id)
    {
        return id == null ? null : ROLES.get(id);
    }

    public static synchronized Currency currency(String code)
    {
        return code == null ? null : CURRENCIES.get(code.toUpperCase());
    }

    public static synchronized LocaleInformation locale(String id)
    {
        return id == null ? null : LOCALES.get(id);
    }

    public static synchronized LocaleInformation defaultLocale()
    {
        return defaultLocale;
    }

    public static ProductBORepository products()
    {
        return products;
    }

    public static BasketBORepository baskets()
    {
        return baskets;
    }

    public static OrderBORepository orders()
    {
        return orders;
    }

    private static String required(JsonNode node, String field)
    {
        String value = text(node, field);
        if (value == null)
        {
            throw new IllegalArgumentException("Missing \"" + field + "\" in " + node);
        }
        return value;
    }

    private static String text(JsonNode node, String field)
    {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }
}
