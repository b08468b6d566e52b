/* Stand-in for the commerce platform's punchout extension of a product (not the platform's code). */
package com.cyrinor.component.punchout.capi.configuration.extensions;

import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.component.punchout.capi.CustomerBOPunchoutConfigurationExtension;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholderFormatterProvider;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;
import com.cyrinor.component.punchout.internal.PunchoutItemValues;
import com.cyrinor.component.user.capi.UserBO;

import java.util.function.Function;

/**
 * The punchout field values of a product (one unit of it) for a user, made by the configuration of
 * the user's customer, with the product's price in a currency. Hung on products.
 */
public class ProductBOPunchoutExtension
{
    private final PunchoutPlaceholderFormatterProvider provider;
    private final Function<UserBO, CustomerBOPunchoutConfigurationExtension> configurationOfUser;
    private final Function<Currency, PunchoutItemValues> valuesInCurrency;

    public ProductBOPunchoutExtension(PunchoutPlaceholderFormatterProvider provider,
                    Function<UserBO, CustomerBOPunchoutConfigurationExtension> configurationOfUser,
                    Function<Currency, PunchoutItemValues> valuesInCurrency)
    {
        this.provider = provider;
        this.configurationOfUser = configurationOfUser;
        this.valuesInCurrency = valuesInCurrency;
    }

    /**
     * The value of the field; null when the user's customer has no punchout configuration or its
     * configuration does not have the field.
     */
    public String getValue(String field, UserBO user, Currency currency)
    {
        CustomerBOPunchoutConfigurationExtension configuration = configurationOfUser.apply(user);
        PunchoutConfigurationDataEntry entry = configuration == null ? null
                        : configuration.getConfigurationData().getPunchoutConfigurationDataEntry(field);
        return entry == null ? null : provider.getValue(entry, valuesInCurrency.apply(currency));
    }
}
