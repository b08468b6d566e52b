/*
 * Reads approval statuses from a business object's "Approval" extension and ends an approval by
 * running a pipeline. Both read methods cast that extension to BusinessObjectApprovalExtension,
 * then return either all its statuses or the first one whose ID matches. endApproval maps the
 * result to a string and gathers the current application, app context and request. It then runs
 * the ProcessOrderApprovalEnd pipeline from its ProcessApprovalCallback node through the injected
 * pipeline processor, and turns a failed run into a RuntimeException.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.approval.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.approval.resource.ApprovalHandler;
import com.cyrinor.beehive.app.capi.AppContext;
import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.beehive.core.capi.app.AppContextUtil;
import com.cyrinor.beehive.core.capi.domain.Application;
import com.cyrinor.beehive.core.capi.domain.CurrentApplicationProvider;
import com.cyrinor.beehive.core.capi.pipeline.PipelineProcessor;
import com.cyrinor.beehive.core.capi.pipeline.PipelineResult;
import com.cyrinor.beehive.core.capi.request.Request;
import com.cyrinor.component.approval.capi.business.ApprovalStatus;
import com.cyrinor.component.approval.capi.business.BusinessObjectApprovalExtension;
import com.cyrinor.component.approval.capi.service.ApprovalResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

/**
 * Handler for the approval statuses of a business object.
 */
public class ApprovalHandlerImpl implements ApprovalHandler
{
    @Inject
    private PipelineProcessor pipelineProcessor;

    @Inject
    private CurrentApplicationProvider applicationProvider;

    public ApprovalHandlerImpl()
    {
    }

    @Override
    public Collection<ApprovalStatus> getApprovalStatuses(BusinessObject approvalSubject)
    {
        // The extension is looked up by a string key and cast without a type check. Callers are
        // expected to pass subjects that carry an approval extension of this type, since the
        // result is used directly.
        @SuppressWarnings("unchecked")
        BusinessObjectApprovalExtension<BusinessObject> approvalExtension = approvalSubject.getExtension(
                        "Approval");
        return approvalExtension.getApprovalStatuses();
    }

    @Override
    public Optional<ApprovalStatus> getApprovalStatus(BusinessObject approvalSubject, String approvalID)
    {
        @SuppressWarnings("unchecked")
        BusinessObjectApprovalExtension<BusinessObject> approvalExtension = approvalSubject.getExtension(
                        "Approval");
        // Linear scan over the statuses. If IDs repeat, the first status in the collection's order
        // wins, and a null approvalID never matches because equals is called on each status's ID.
        return approvalExtension
                        .getApprovalStatuses()
                        .stream()
                        .filter(status -> status.getApprovalID().equals(approvalID))
                        .findFirst();
    }

    @Override
    public void endApproval(BusinessObject approvalSubject, String approvalID, ApprovalResult approvalResult)
    {
        String pipelineName = "ProcessOrderApprovalEnd";
        String startNode = "ProcessApprovalCallback";

        // Any value other than APPROVED becomes "rejected". For example, a rejected result maps to
        // "rejected", and so would any further enum constant.
        String result = approvalResult.equals(ApprovalResult.APPROVED) ? "approved" : "rejected";

        Application currentApplication = applicationProvider.get();
        AppContext appContext = AppContextUtil.getCurrentAppContext();
        Request currentRequest = Request.getCurrent();

        Map<String, Object> parameters = new HashMap<String, Object>();
        // The subject is passed under the "BasketBO" key whatever its actual business object type.
        parameters.put("BasketBO", approvalSubject);
        parameters.put("ApprovalResult", result);
        parameters.put("CurrentRequest", currentRequest);
        parameters.put("CurrentAppContext", appContext);

        // executes the given pipeline
        PipelineResult pipelineResult = pipelineProcessor.executePipeline(currentApplication, pipelineName, startNode,
                        parameters, true);

        // A run that ended with an exception is rethrown wrapped, with the pipeline's exception as
        // the cause.
        if (pipelineResult.hasFinishedWithException())
        {
            throw new RuntimeException(pipelineResult.getException());
        }

        // The end name is checked only after the exception case. A null name, or any name other
        // than "ERROR", counts as success and the method returns normally.
        String name = pipelineResult.getEndName();
        if ((name != null) && name.equals("ERROR"))
        {
            throw new RuntimeException("Error running the " + pipelineName + " pipeline.");
        }

    }
}
