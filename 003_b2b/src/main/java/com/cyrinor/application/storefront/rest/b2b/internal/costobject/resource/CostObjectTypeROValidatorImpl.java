package com.cyrinor.application.storefront.rest.b2b.internal.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource.CostObjectTypeROValidator;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectTypeRO;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.rest.capi.RestException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * ROValidator implementation of the {@link CostObjectTypeROValidator} interface.
 */
public class CostObjectTypeROValidatorImpl implements CostObjectTypeROValidator
{
    @Override
    public void validateCreation(CostObjectTypeRO costObjectTypeRO, CostObjectTypeBOSupplier supplier)
    {
        // The order matters: the name must be present before it is passed to the supplier for the
        // duplicate check.
        checkForMissingRO(costObjectTypeRO);
        Objects.requireNonNull(supplier, "The cost object type business object supplier can't be null.");

        checkForMissingAttributes(costObjectTypeRO);

        Optional<CostObjectTypeBO> costObjectTypeBOOptional = supplier.getCostObjectTypeBO(costObjectTypeRO.getName());

        // Names must be unique among the types the supplier can see; a duplicate yields a bad
        // request.
        if (costObjectTypeBOOptional.isPresent())
        {
            throw new RestException("A cost object type with this name already exists.")
                .badRequest()
                .localizationKey("cost_object_type.already_exists.error");
        }

        // Passing null skips the immutability check, so on creation this never rejects.
        checkForInvalidAttributes(costObjectTypeRO, null);
    }

    @Override
    public void validateUpdate(CostObjectTypeRO costObjectTypeRO, CostObjectTypeBO costObjectTypeBO)
    {
        checkForMissingRO(costObjectTypeRO);
        Objects.requireNonNull(costObjectTypeBO, "The cost object type BO can't be null.");

        checkForMissingAttributes(costObjectTypeRO);
        checkForInvalidAttributes(costObjectTypeRO, costObjectTypeBO);
    }

    /**
     * Check if the required body is missing. If the body is missing a rest exception is thrown.
     *
     * @param costObjectTypeRO Request body resource object.
     */
    private void checkForMissingRO(CostObjectTypeRO costObjectTypeRO)
    {
        if (costObjectTypeRO == null)
        {
            throw new RestException("There is no body in the request.")
                .badRequest()
                .localizationKey("cost_object_type.missing_body.error");
        }
    }

    /**
     * Check if the required attributes are missing. If a required attribute is missing a rest exception is thrown.
     *
     * @param costObjectTypeRO Request body resource object.
     */
    private void checkForMissingAttributes(CostObjectTypeRO costObjectTypeRO)
    {
        List<String> missingAttributes = new ArrayList<>();
        String name = costObjectTypeRO.getName();
        // Only null and empty are rejected; a whitespace-only name passes.
        if (name == null || name.isEmpty())
        {
            missingAttributes.add("name");
        }

        // Missing attributes are collected into one list so they are reported together.
        if (!missingAttributes.isEmpty())
        {
            throw new RestException()
                .missingAttributes(missingAttributes)
                .localizationKey("cost_object_type.missing_attributes.error");
        }
    }

    /**
     * Handles the invalid attributes. The name of a cost object type can't be changed. If this
     * is the case a rest exception is thrown.
     *
     * @param costObjectTypeRO Request body resource object.
     * @param costObjectTypeBO Cost object type business object.
     */
    private void checkForInvalidAttributes(CostObjectTypeRO costObjectTypeRO, CostObjectTypeBO costObjectTypeBO)
    {
        List<String> invalidAttributes = new ArrayList<>();

        // check for bo is relevant because the name is immutable
        if (costObjectTypeBO != null && !costObjectTypeRO.getName().equals(costObjectTypeBO.getName()))
        {
            invalidAttributes.add("name");
        }

        if (!invalidAttributes.isEmpty())
        {
            // Thrown with the invalid-attributes localization key, like the other errors here.
            throw new RestException().invalidAttributes(invalidAttributes).localizationKey(ERROR_KEY_INVALID_ATTRIBUTES);
        }
    }
}
