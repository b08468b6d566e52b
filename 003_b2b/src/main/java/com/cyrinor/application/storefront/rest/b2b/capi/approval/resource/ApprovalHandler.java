package com.cyrinor.application.storefront.rest.b2b.capi.approval.resource;

import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.component.approval.capi.business.ApprovalStatus;
import com.cyrinor.component.approval.capi.service.ApprovalResult;

import java.util.Collection;
import java.util.Optional;

/**
 * This interface declares the methods to handle approvals.
 */
public interface ApprovalHandler {

    /**
     * Returns all {@link ApprovalStatus approval statuses} which exist for the given {@link BusinessObject approval
     * subject}. This collection will be empty if there is no {@link ApprovalStatus} for the given approval subject.
     * 
     * @param approvalSubject
     *            the {@link BusinessObject} for which all {@link ApprovalStatus approval statuses} should be returned
     * @return a collection containing all {@link ApprovalStatus approval statuses} which exist for the given {@link BusinessObject
     *         approval subject}
     */
    Collection<ApprovalStatus> getApprovalStatuses(BusinessObject approvalSubject);

    /**
     * Searches for the {@link ApprovalStatus approval status} that is defined by the given {@link BusinessObject approval
     * subject} and the given {@code approvalID}. The returned {@link Optional} will be empty if there is no
     * {@link ApprovalStatus} for the given values.
     * 
     * @param approvalSubject
     *            the {@link BusinessObject} characterizing the query together with the given {@code approvalID}
     * @param approvalID
     *            the ID characterizing the query together with the given {@code approvalSubject}
     * @return the {@link ApprovalStatus approval status} that is defined by the given {@link BusinessObject approval subject}
     *         and the given {@code approvalID}
     */
    Optional<ApprovalStatus> getApprovalStatus(BusinessObject approvalSubject, String approvalID);

    /**
     * Ends the approval for the {@link ApprovalStatus approval status} that is defined by the given {@link BusinessObject
     * approval subject} and the given {@code approvalID} using the given {@link ApprovalResult}.
     * 
     * @param approvalSubject
     *            the {@link BusinessObject} characterizing the {@link ApprovalStatus} together with the given
     *            {@code approvalID}
     * @param approvalID
     *            the ID characterizing the {@link ApprovalStatus} together with the given {@code approvalSubject}
     * @param result
     *            the {@link ApprovalResult} which should be used to end the approval
     */
    void endApproval(BusinessObject approvalSubject, String approvalID, ApprovalResult result);
}
