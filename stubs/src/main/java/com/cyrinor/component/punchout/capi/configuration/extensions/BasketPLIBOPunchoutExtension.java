/* Stand-in for the commerce platform's punchout extension of a basket line item (not the platform's code). */
package com.cyrinor.component.punchout.capi.configuration.extensions;

import com.cyrinor.component.punchout.capi.CustomerBOPunchoutConfigurationExtension;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholderFormatterProvider;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;
import com.cyrinor.component.punchout.internal.PunchoutItemValues;

import java.util.function.Supplier;

/**
 * The punchout field values of a basket's product line item and of its warranty, made by the
 * configuration of the basket's customer. Hung on line items as their "Punchout" extension.
 */
public class BasketPLIBOPunchoutExtension
{
    private final CustomerBOPunchoutConfigurationExtension configuration;
    private final PunchoutPlaceholderFormatterProvider provider;
    private final Supplier<PunchoutItemValues> item;
    private final Supplier<PunchoutItemValues> warranty;

    /**
     * @param item the line item's current values
     * @param warranty the current values of the line item's warranty (null: it has none)
     */
    public BasketPLIBOPunchoutExtension(CustomerBOPunchoutConfigurationExtension configuration,
                    PunchoutPlaceholderFormatterProvider provider, Supplier<PunchoutItemValues> item,
                    Supplier<PunchoutItemValues> warranty)
    {
        this.configuration = configuration;
        this.provider = provider;
        this.item = item;
        this.warranty = warranty;
    }

    /**
     * The value of the field for the line item, or for its warranty when isWarranty is "true";
     * null for a field the customer's configuration does not have or a warranty there is not.
     */
    public String getValue(String field, String isWarranty)
    {
        PunchoutConfigurationDataEntry entry = configuration.getConfigurationData().getPunchoutConfigurationDataEntry(field);
        Supplier<PunchoutItemValues> values = Boolean.parseBoolean(isWarranty) ? warranty : item;
        if (entry == null || values == null)
        {
            return null;
        }
        return provider.getValue(entry, values.get());
    }
}
