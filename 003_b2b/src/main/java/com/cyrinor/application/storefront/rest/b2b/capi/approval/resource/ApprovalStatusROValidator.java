package com.cyrinor.application.storefront.rest.b2b.capi.approval.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.approval.resourceobject.ApprovalStatusRO;
import com.cyrinor.beehive.businessobject.capi.BusinessObject;

/**
 * This interface declares the methods which are necessary to validate {@link ApprovalStatusRO approval statuses} which
 * are delivered by an {@link ApprovalItemResource approval item ressource}.
 */
public interface ApprovalStatusROValidator
{
    /**
     * Error keys that implementations report for a missing body, a missing attribute or an invalid
     * attribute.
     */
    String ERROR_KEY_MISSING_BODY = "approval_status.missing_body.error";
    String ERROR_KEY_MISSING_ATTRIBUTES = "approval_status.missing_attributes.error";
    String ERROR_KEY_INVALID_ATTRIBUTES = "approval_status.invalid_attributes.error";
    /**
     * The name of the attribute that those errors refer to.
     */
    String ATTRIBUTE_STATUS = "status";

    /**
     * Validates the given {@link ApprovalStatusRO approval status} for updating it within the given {@link BusinessObject
     * approval subject}.
     * 
     * @param approvalStatusRO
     *            the {@link ApprovalStatusRO} which should be validated.
     * @param approvalSubject
     *            the {@link BusinessObject} the given {@link ApprovalStatusRO} should be used for.
     */
    void validateUpdate(ApprovalStatusRO approvalStatusRO, BusinessObject approvalSubject);
}
