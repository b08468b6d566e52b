package com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectTypeRO;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;

import java.util.Optional;

/**
 * Validator for {@link CostObjectTypeRO CostObjectTypeRO}.
 * 
 */
public interface CostObjectTypeROValidator
{
    /**
     * Among the documented responses, only POST lists this key, because only creation checks for
     * an existing name.
     */
    String ERROR_KEY_TYPE_ALREADY_EXISTS = "cost_object_type.already_exists.error";
    String ERROR_KEY_MISSING_ATTRIBUTES = "cost_object_type.missing_attributes.error";
    String ERROR_KEY_INVALID_ATTRIBUTES = "cost_object_type.invalid_attributes.error";
    String ERROR_KEY_MISSING_BODY = "cost_object_type.missing_body.error";
    /**
     * Attribute names that the error keys refer to.
     */
    String ATTRIBUTE_NAME = "name";
    String ATTRIBUTE_LOCALEID = "localeID";

    /**
     * Validates the {@link CostObjectTypeRO costObjectTypeRO Resource Object} that should be used for the creation of the
     * costobject type.
     *
     * @param costObjectTypeRO
     *            The CostObjectTypeRO to be validated.
     * @param getBOSupplier
     *            Method reference to locate an existing {@link CostObjectTypeBO}.
     */
    void validateCreation(CostObjectTypeRO costObjectTypeRO, CostObjectTypeBOSupplier getBOSupplier);

    /**
     * Validates {@link CostObjectTypeRO costObjectTypeRO Resource Object} that should be used for the update of the
     * costobject type.
     *
     * @param costObjectTypeRO
     *            The CostObjectTypeRO to be validated.
     * @param costObjectTypeBO
     *            The costObjectTypeBO to be updated.
     */
    void validateUpdate(CostObjectTypeRO costObjectTypeRO, CostObjectTypeBO costObjectTypeBO);

    /**
     * Looks up an existing {@link CostObjectTypeBO} by name.
     */
    @FunctionalInterface
    interface CostObjectTypeBOSupplier
    {

        /**
         * Returns an empty Optional when no type has the given name.
         * CostObjectTypeHandler::getCostObjectTypeByName fits this signature.
         */
        Optional<CostObjectTypeBO> getCostObjectTypeBO(String name);
    }

}
