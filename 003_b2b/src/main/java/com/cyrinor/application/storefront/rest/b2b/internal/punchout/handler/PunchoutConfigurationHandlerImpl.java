/*
 * Reads and updates a customer's punchout configuration, which is held by the customer's
 * "PunchoutConfiguration" extension. A read passes the punchout type straight to that extension.
 * An update builds one validator per request from the type's default configuration, then validates
 * each submitted item and writes its formatter and transform under its field name. The update
 * returns the extension's configuration data after all items are applied. Items are checked one by
 * one, and the first invalid item ends the update with an exception.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.punchout.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutConfigurationHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutConfigurationItemRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutConfigurationRO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.punchout.capi.CustomerBOPunchoutConfigurationExtension;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholderFormatterProvider;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationValidator;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.internal.configuration.PunchoutConfigurationValidatorImpl;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class PunchoutConfigurationHandlerImpl implements PunchoutConfigurationHandler {

    @Inject
    private PunchoutPlaceholderFormatterProvider punchoutPlaceholderFormatterProvider;

    @Inject
    private PunchoutConfigurationService punchoutConfigurationService;

    @Override
    public PunchoutConfigurationData getPunchoutConfiguration(CustomerBO aCustomer, String punchoutType)
    {
        return getPunchoutConfigurationExtension(aCustomer).getConfigurationData(punchoutType);
    }

    @Override
    public PunchoutConfigurationData updatePunchoutConfiguration(CustomerBO aCustomer, String punchoutType, PunchoutConfigurationRO punchoutConfiguration)
                    throws NullPointerException, InvalidParameterException
    {
        // The resource object is checked before the customer, so when both are null the message
        // names the resource object.
        Objects.requireNonNull(punchoutConfiguration, "The punchout object type resource object is null.");
        Objects.requireNonNull(aCustomer, "The customer object is null.");
        final CustomerBOPunchoutConfigurationExtension ext = getPunchoutConfigurationExtension(aCustomer);

        final Collection<PunchoutConfigurationItemRO> configurationItems = punchoutConfiguration.getItems();

        // A null or empty item list skips validation entirely, and the method just returns the
        // extension's current configuration data.
        if (configurationItems != null && !configurationItems.isEmpty())
        {
            // The validator is built once per request, from the punchout standard of the request
            // path (the resource object's own type is its type name, not a standard).
            final PunchoutConfigurationValidator configValidator = getPunchoutConfigurationValidator(punchoutType);

            // Each item is validated and then written before the next one is looked at, so if a
            // later item fails, the earlier items are already set on the extension when the
            // exception propagates.
            configurationItems.forEach(punchoutConfigItemRO -> {
                Objects.requireNonNull(punchoutConfigItemRO, "The configurationItem object is null.");

                // The field is required
                validate(configValidator, punchoutConfigItemRO);

                // populate Data object with configured ROs
                ext.setFormatter(punchoutConfigItemRO.getField(), punchoutConfigItemRO.getFormatter());
                // The field name is the key for both the formatter and the transform, so two items
                // with the same field leave the values of the later one.
                ext.setTransformer(punchoutConfigItemRO.getField(), punchoutConfigItemRO.getTransform());
            });
        }

        // The data is read back only after the loop, so it includes every item written above.
        return ext.getConfigurationData();
    }

    /**
     * Validates the field and its transformation formatters.
     *
     * @param configValidator      the validator returning invalid formatters and placeholders
     * @param punchoutConfigItemRO the configuration item holding field name, formatter and transformation
     * @throws NullPointerException In case of missing information in payload
     * @throws InvalidParameterException In case of an invalid field name, formatter or placeholder
     */
    protected void validate(PunchoutConfigurationValidator configValidator, PunchoutConfigurationItemRO punchoutConfigItemRO)
                    throws NullPointerException, InvalidParameterException
    {
        // The flag collects failures from both the formatter and placeholder checks, so one
        // exception can report both problems for the same field.
        boolean isValid = true;
        Collection<String> invalidFormatter = null;
        Collection<String> invalidPlaceholder = null;

        String fieldName = punchoutConfigItemRO.getField();
        String formatter = punchoutConfigItemRO.getFormatter();
        String transform = punchoutConfigItemRO.getTransform();

        StringBuffer exceptionMessage = new StringBuffer();

        // A blank name covers null, empty and whitespace-only values, and it is reported as a
        // NullPointerException rather than an InvalidParameterException.
        if (StringUtils.isBlank(fieldName))
        {
            throw new NullPointerException("The required attribute 'field' is missing.");
        }

        // With a null validator only the blank-name check applies, and any non-blank field passes.
        if (configValidator != null)
        {
            // An unknown field name goes to the else branch, so its formatter and transform are
            // never checked.
            if (configValidator.validateConfigurableFieldName(fieldName))
            {
                // A null formatter is validated as an empty string, but the message quotes the
                // original formatter as supplied, not the invalid parts the validator returned.
                invalidFormatter = configValidator.validateFormatter(formatter != null ? formatter : StringUtils.EMPTY);
                if (!invalidFormatter.isEmpty())
                {
                    exceptionMessage.append("Field name '").append(fieldName).append("' has invalid formatter: '")
                                    .append(formatter).append("'");
                    isValid = false;
                }

                // Leave the placeholder as is to validate all the supplied placeholders, raise exception if invalid placeholders exist
                invalidPlaceholder = configValidator.validatePlaceholder(transform != null ? transform : StringUtils.EMPTY);
                // Unlike the formatter message, this one lists only the invalid placeholders the
                // validator returned, joined with ", ". For example, invalid A and B give 'A, B'.
                if (!invalidPlaceholder.isEmpty())
                {
                    // Add new line in case of invalid formatter exists
                    if (exceptionMessage.length() > 0)
                    {
                        exceptionMessage.append("\n");
                    }
                    exceptionMessage.append("Field name '").append(fieldName).append("' has invalid placeholder: '");
                    exceptionMessage.append(invalidPlaceholder.stream().collect(Collectors.joining(", ")));
                    exceptionMessage.append("'");
                    isValid = false;
                }
            } else
            {
                exceptionMessage.append("Field name '").append(fieldName).append("' is invalid.");
                isValid = false;
            }

            if (!isValid)
            {
                throw new InvalidParameterException(exceptionMessage.toString());
            }
        }
    }

    /**
     * A new validator is built on each call, and its rules come from the type's default
     * configuration data rather than the customer's stored configuration.
     */
    protected PunchoutConfigurationValidator getPunchoutConfigurationValidator(String punchoutType)
    {
        return new PunchoutConfigurationValidatorImpl(punchoutPlaceholderFormatterProvider,
                        punchoutConfigurationService.getDefaultPunchoutConfigurationDataByType(punchoutType));
    }

    protected CustomerBOPunchoutConfigurationExtension getPunchoutConfigurationExtension(CustomerBO aCustomer)
    {
        // The extension is cast by name, so an extension of another type under this name throws
        // ClassCastException.
        return (CustomerBOPunchoutConfigurationExtension) aCustomer
                        .getExtension("PunchoutConfiguration");
    }
}
