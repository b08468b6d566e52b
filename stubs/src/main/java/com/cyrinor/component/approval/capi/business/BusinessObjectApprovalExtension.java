/* Stand-in for the commerce platform's approval extension of a business object (not the platform's code). */
package com.cyrinor.component.approval.capi.business;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The approval statuses of an approval subject of type T (hung on it under the extension name "Approval").
 *
 * @param <T> the type of the approval subject
 */
public class BusinessObjectApprovalExtension<T>
{
    private final List<ApprovalStatus> approvalStatuses;

    /**
     * @param approvalStatuses the subject's approval statuses
     */
    public BusinessObjectApprovalExtension(Collection<ApprovalStatus> approvalStatuses)
    {
        this.approvalStatuses = new ArrayList<>(approvalStatuses);
    }

    /**
     * @return all approval statuses of the subject, empty if there are none
     */
    public Collection<ApprovalStatus> getApprovalStatuses()
    {
        return Collections.unmodifiableList(approvalStatuses);
    }
}
