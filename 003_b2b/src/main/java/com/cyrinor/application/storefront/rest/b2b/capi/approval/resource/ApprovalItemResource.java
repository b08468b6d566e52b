package com.cyrinor.application.storefront.rest.b2b.capi.approval.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.approval.resourceobject.ApprovalStatusRO;
import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.component.approval.capi.business.ApprovalStatus;
import com.cyrinor.component.approval.capi.service.ApprovalResult;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.component.rest.capi.resource.RestResource;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;

/**
 * The ApprovalItemResource is an item of a collection of approval statuses. In the B2B API, this resource is
 * accessible via <pre><i><b>&lt;customerID&gt;</b></i>/baskets/<i><b>&lt;basketID&gt;</b></i>/approvals/<i><b>&lt;approvalID&gt;</b></i></pre>.
 * The resource name identifies the approval via the approval ID and its status may be retrieved by the GET method. The
 * PUT method is used to end an approval. The parent resource must be an {@link ApprovalListResource}.
 */
public class ApprovalItemResource extends AbstractRestResource
{
    /**
     * Collaborators are set from outside and passed on to each request copy in
     * getRequestSpecificCopy.
     */
    private ApprovalHandler handler;
    private ApprovalStatusROValidator validator;

    /**
     * Maps the client's status text to the result passed to endApproval. Keys are upper case
     * because updateApprovalStatus upper-cases the incoming status, so "approved" and "Approved"
     * both match APPROVED.
     */
    private static Map<String, ApprovalResult> resultMap = new HashMap<>();
    static
    {
        resultMap.put(ApprovalStatus.StatusValue.APPROVED.name(), ApprovalResult.APPROVED);
        // The client sends REJECTED, and the approval is ended with DECLINED.
        resultMap.put("REJECTED", ApprovalResult.DECLINED);
    }

    /**
     * This GET method is used to retrieve the current {@link ApprovalStatusRO approval status} which is identified by
     * the resource name as approval ID and by the approval subject which was delivered by the encompassing
     * {@link ApprovalListResource approval list resource}.
     * 
     * <p>
     * In the B2B API, this method is accessible via<br>
     * <ul>
     * <li><pre><i><b>&lt;customerID&gt;</b></i>/baskets/<i><b>&lt;basketID&gt;</b></i>/approvals/<i><b>&lt;approvalID&gt;</b></i></pre></li>
     * </ul>
     * </p>
     * 
     * @return the {@link ApprovalStatusRO approval status} which is identified by the resource name as approval ID and by the
     *         approval subject which was delivered by the encompassing {@link ApprovalListResource approval list
     *         resource}, or {@code null} if there is none.
     */
    @GET
    @Produces(
        {
            "application/json", "text/xml"
        })
    public ApprovalStatusRO getApprovalStatus()
    {
        // The resource name is the approval ID. The subject comes from the parent list resource,
        // so the subject and the ID together identify one status.
        Optional<ApprovalStatus> approvalStatus = getHandler().getApprovalStatus(getApprovalSubject(), getName());
        return approvalStatus.map(status -> new ApprovalStatusRO(status.getStatusValue().name())).orElse(null);
    }

    /**
     * This PUT method is used to end the approval which is identified by the resource name as approval ID and by the
     * approval subject which was delivered by the encompassing {@link ApprovalListResource approval list
     * ressource}. This requires a {@link ApprovalStatusRO REST resource object} in the put body containing the
     * resulting status of the approval.
     * 
     * <p>
     * In the B2B API, this method is accessible via<br>
     * <ul>
     * <li><pre><i><b>&lt;customerID&gt;</b></i>/baskets/<i><b>&lt;basketID&gt;</b></i>/approvals/<i><b>&lt;approvalID&gt;</b></i></pre></li>
     * </ul>
     * </p>
     * 
     * @param  approvalStatusRO
     *                          the {@link ApprovalStatusRO REST resource object} containing the resulting status for
     *                          the approval which should be ended.
     *
     * @return the given {@link ApprovalStatusRO}.
     */
    @PUT
    @Consumes(
        {
            "application/json", "text/xml"
        })
    @Produces(
        {
            "application/json", "text/xml"
        })
    public ApprovalStatusRO updateApprovalStatus(ApprovalStatusRO approvalStatusRO)
    {
        // The subject is resolved once and used for both validation and endApproval, so both see
        // the same basket.
        BusinessObject approvalSubject = getApprovalSubject();
        // Validation runs first because the next line dereferences the body and its status.
        validator.validateUpdate(approvalStatusRO, approvalSubject);
        String statusValue = approvalStatusRO.getStatus().toUpperCase();
        ApprovalResult approvalResult = resultMap.get(statusValue);

        getHandler().endApproval(approvalSubject, getName(), approvalResult);

        return approvalStatusRO;
    }

    /**
     * The parent must be an ApprovalListResource, or the cast throws ClassCastException.
     */
    BusinessObject getApprovalSubject()
    {
        ApprovalListResource listResource = (ApprovalListResource)getParent();
        return listResource.getApprovalSubject();
    }

    /**
     * Returns the {@link ApprovalHandler handler} which is used by this resource.
     * 
     * @return the {@link ApprovalHandler handler} which is used by this resource
     */
    public ApprovalHandler getHandler()
    {
        return handler;
    }

    /**
     * Set the {@link ApprovalHandler handler} which is used by this resource.
     * 
     * @param  handler
     *                         the {@link ApprovalHandler handler} which is used by this resource.
     */
    public void setHandler(ApprovalHandler handler)
    {
        this.handler = handler;
    }

    public ApprovalStatusROValidator getValidator()
    {
        return validator;
    }

    public void setValidator(ApprovalStatusROValidator validator)
    {
        this.validator = validator;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The per-request copy gets the same handler and validator as this instance.
        ApprovalItemResource copy = (ApprovalItemResource)super.getRequestSpecificCopy(rc);
        copy.setHandler(handler);
        copy.setValidator(validator);
        return copy;
    }
}
