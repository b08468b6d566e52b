/* Stand-in for the commerce platform's approval status (not the platform's code). */
package com.cyrinor.component.approval.capi.business;

/**
 * The status of one approval of an approval subject (e.g. a basket), identified by its approval ID.
 */
public class ApprovalStatus
{
    /**
     * The states of an approval.
     */
    public enum StatusValue
    {
        PENDING, APPROVED, REJECTED
    }

    private final String approvalID;
    private StatusValue statusValue;

    /**
     * @param approvalID the ID of the approval
     * @param statusValue its current state
     */
    public ApprovalStatus(String approvalID, StatusValue statusValue)
    {
        this.approvalID = approvalID;
        this.statusValue = statusValue;
    }

    public String getApprovalID()
    {
        return approvalID;
    }

    public StatusValue getStatusValue()
    {
        return statusValue;
    }

    public void setStatusValue(StatusValue statusValue)
    {
        this.statusValue = statusValue;
    }
}
