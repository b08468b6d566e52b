package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectAssignmentRO;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * The CostObjectAssignmentROValidator.
 *
 */
public interface CostObjectAssignmentROValidator
{
    /**
     * The ERROR_KEY_ASSIGNMENT_ALREADY_EXISTS_SUFFIX value is a suffix for an error key indicating that a cost object
     * assignment already exists.
     */
    public String ERROR_KEY_ASSIGNMENT_ALREADY_EXISTS_SUFFIX = ".cost_object.already_set.error";

    /**
     * The ERROR_KEY_MISSING_ATTRIBUTES_SUFFIX value is a suffix for an error key indicating that required attributes
     * are missing.
     */
    public String ERROR_KEY_MISSING_ATTRIBUTES_SUFFIX = ".cost_object.missing_attributes.error";

    /**
     * The ERROR_KEY_INVALID_ATTRIBUTES_SUFFIX value is a suffix for an error key indicating that the used attributes
     * are invalid.
     */
    public String ERROR_KEY_INVALID_ATTRIBUTES_SUFFIX = ".cost_object.invalid_attributes.error";

    /**
     * The ERROR_KEY_MISSING_BODY_SUFFIX value is a suffix for an error key indicating that body is missing.
     */
    public String ERROR_KEY_MISSING_BODY_SUFFIX = ".cost_object.missing_body.error";

    /**
     * The ATTRIBUTE_NAME value is for validating the name.
     */
    public String ATTRIBUTE_NAME = "name";

    /**
     * The ATTRIBUTE_TYPE value is for validating the type.
     */
    public String ATTRIBUTE_TYPE = "type";

    /**
     * Validates if the cost object assignment needs to be created.
     *
     * @param costObjectAssignmentRO the CostObjectAssignmentRO
     * @param costObjectAssignmentBOSupplier the supplier for existing assigned cost object assignment
     */
    void validateCreation(CostObjectAssignmentRO costObjectAssignmentRO,
                    Supplier<Optional<CostObjectAssignmentBO>> costObjectAssignmentBOSupplier);


    /**
     * Validates if the cost object assignment needs to be updated.
     *
     * @param costObjectAssignmentRO the CostObjectAssignmentRO
     * @param costObjectAssignmentBOSupplier the supplier for existing assigned cost object assignment
     */
    void validateUpdate(CostObjectAssignmentRO costObjectAssignmentRO,
                    Supplier<Optional<CostObjectAssignmentBO>> costObjectAssignmentBOSupplier);
}
