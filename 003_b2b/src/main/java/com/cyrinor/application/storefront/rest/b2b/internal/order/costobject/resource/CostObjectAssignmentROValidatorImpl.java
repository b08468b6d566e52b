/*
 * Checks a cost object assignment request body before creation or update, rejecting bad input with
 * RestException. Creation requires that the supplier reports no existing assignment, and update
 * requires that it reports one. Both then require a non-empty name and type, and a type that the
 * current customer's cost object type extension knows by name. Error localization keys are built
 * from a prefix given by setter, and the customer provider also comes by setter, so both setters
 * must run before validation.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectAssignmentRO;
import com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource.CostObjectAssignmentROValidator;
import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectTypeExtension;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Implementation of the CostObjectAssignmentROValidator for the cost object assignment resources.
 * fetches all necessary business objects and checks the resource RO (e.g. If all needed fields are set)
 */
public class CostObjectAssignmentROValidatorImpl implements CostObjectAssignmentROValidator
{

    /**
     * Prepended to every localization key suffix; if it is never set, the keys start with "null".
     */
    private String errorKeyPrefix;
    /**
     * Supplies the customer whose cost object types decide whether a type name is valid.
     */
    private CurrentCustomerProvider currentCustomerProvider;

    @Override
    public void validateCreation(CostObjectAssignmentRO costObjectAssignmentRO, Supplier<Optional<CostObjectAssignmentBO>> costObjectAssignmentBOSupplier)
    {
        // Runs first so that a null body becomes a bad request before the supplier or the
        // attributes are touched.
        checkForMissingRO(costObjectAssignmentRO);

        Objects.requireNonNull(costObjectAssignmentBOSupplier, "The cost object id supplier can't be null.");
        // The supplier is called once here; a present assignment rejects creation with a bad
        // request.
        if (costObjectAssignmentBOSupplier.get().isPresent())
        {
            throw new RestException("A cost object is already set.")
                            .badRequest().localizationKey(getErrorKey(".cost_object.already_set.error"));
        }
        // Attributes are checked only after the existence check, so a duplicate creation with
        // empty fields reports already_set rather than missing attributes.
        checkAttributes(costObjectAssignmentRO);
    }

    @Override
    public void validateUpdate(CostObjectAssignmentRO costObjectAssignmentRO, Supplier<Optional<CostObjectAssignmentBO>> costObjectAssignmentBOSupplier)
    {
        checkForMissingRO(costObjectAssignmentRO);

        Objects.requireNonNull(costObjectAssignmentBOSupplier, "The cost object id supplier can't be null.");
        if (!costObjectAssignmentBOSupplier.get().isPresent())
        {
            // Unlike the other failures, this one carries no message or localization key, only the
            // not found status.
            throw new RestException().notFound();
        }
        checkAttributes(costObjectAssignmentRO);
    }

    private void checkForMissingRO(CostObjectAssignmentRO costObjectAssignmentRO)
    {
        if (costObjectAssignmentRO == null)
        {
            throw new RestException("There is no body in the request.")
                            .badRequest().localizationKey(getErrorKey(".cost_object.missing_body.error"));
        }
    }

    private void checkAttributes(CostObjectAssignmentRO costObjectAssignmentRO)
    {
        // Both attributes are checked before throwing, so a body with name "" and type null
        // reports ["name", "type"] together.
        List<String> missingAttributes = new ArrayList<>();
        checkAttribute("name", costObjectAssignmentRO.getName(), missingAttributes);
        checkAttribute("type", costObjectAssignmentRO.getType(), missingAttributes);

        if (!missingAttributes.isEmpty())
        {
            throw new RestException().missingAttributes(missingAttributes)
                            .localizationKey(getErrorKey(".cost_object.missing_attributes.error"));
        }

        // Reached only when name and type are both non-empty; the type must exist for the current
        // customer, matched by name.
        CustomerBO customerBO = currentCustomerProvider.getCurrentCustomerBO();
        BusinessObjectCostObjectTypeExtension<CustomerBO> typeExtension =
                        customerBO.getExtension("CostObjectType");
        Optional<CostObjectTypeBO> costObjectTypeOptional = typeExtension.getCostObjectTypeBOByName(costObjectAssignmentRO.getType());
        if (!costObjectTypeOptional.isPresent())
        {
            List<String> invalidAttributeNames = Arrays.asList("type");
            throw new RestException().invalidAttributes(invalidAttributeNames).badRequest()
                            .localizationKey(getErrorKey(".cost_object.invalid_attributes.error"));
        }
    }

    private void checkAttribute(String attributeName, String value, List<String> missingAttributes)
    {
        // An empty string counts as missing, but whitespace such as " " does not.
        if (value == null || value.isEmpty())
        {
            missingAttributes.add(attributeName);
        }
    }

    private String getErrorKey(String suffix)
    {
        return errorKeyPrefix + suffix;
    }

    /**
     * Setter for the localization keys for error messages.
     * @param errorKeyPrefix String with the prefix for all error messages localizations
     */
    public void setErrorKeyPrefix(String errorKeyPrefix)
    {
        this.errorKeyPrefix = errorKeyPrefix;
    }

    /**
     * Setter for the provider of the current selected customer linked to the active session.
     * @param currentCustomerProvider Provider for the current selected customer
     */
    public void setCurrentCustomerProvider(CurrentCustomerProvider currentCustomerProvider) {
        this.currentCustomerProvider = currentCustomerProvider;
    }
}
