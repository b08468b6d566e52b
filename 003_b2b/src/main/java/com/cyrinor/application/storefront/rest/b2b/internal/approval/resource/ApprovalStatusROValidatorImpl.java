/*
 * Checks the request body of an approval status update and throws on the first problem found. The
 * body is checked first, so getStatus is never called on null. An absent body is a bad request, a
 * null subject raises NullPointerException, a null or empty status is a missing attribute, and any
 * status other than approved or rejected is an invalid attribute.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.approval.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.approval.resource.ApprovalStatusROValidator;
import com.cyrinor.application.storefront.rest.b2b.capi.approval.resourceobject.ApprovalStatusRO;
import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.component.approval.capi.business.ApprovalStatus;
import com.cyrinor.component.rest.capi.RestException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Validator for approval status resource objects.
 */
public class ApprovalStatusROValidatorImpl implements ApprovalStatusROValidator
{
    @Override
    public void validateUpdate(ApprovalStatusRO approvalStatusRO, BusinessObject approvalSubject)
    {
        if (approvalStatusRO == null)
        {
            throw new RestException("There is no body in the request.").badRequest().localizationKey(
                            "approval_status.missing_body.error");
        }
        // This check throws NullPointerException rather than a RestException.
        Objects.requireNonNull(approvalSubject, "There is no approval subject.");

        // validate mandatory fields
        final String status = approvalStatusRO.getStatus();
        // An empty string counts as missing. A blank value such as " " passes this check and is
        // then rejected as invalid below.
        if (status == null || status.isEmpty())
        {
            final List<String> missingAttributes = Collections.singletonList("status");
            throw new RestException().missingAttributes(missingAttributes)
                            .localizationKey("approval_status.missing_attributes.error");
        }
        // check whether status value is allowed
        // The comparison ignores case, so "approved" and "Rejected" both pass. Any other value is
        // reported as an invalid attribute, under the invalid-attributes localization key.
        if (!ApprovalStatus.StatusValue.APPROVED.name().equalsIgnoreCase(status)
                        && !"REJECTED".equalsIgnoreCase(status))
        {
            final List<String> invalidAttributes = Collections.singletonList("status");
            throw new RestException().invalidAttributes(invalidAttributes).localizationKey(
                            "approval_status.invalid_attributes.error");
        }
    }

}
