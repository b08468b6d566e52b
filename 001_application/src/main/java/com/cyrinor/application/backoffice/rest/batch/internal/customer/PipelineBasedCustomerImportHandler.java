/*
 * Runs a customer import as up to two pipeline calls on the same job configuration: an optional
 * Validate stage, then an Import stage. createProcessImpl builds the job and reads the optional
 * skipValidation parameter to decide whether to validate. After validation it reads the
 * FinishedWithError flag from the job and runs Import only when validation was skipped or passed.
 * The generic parameter builder is disabled in favour of two stage-specific builders, both
 * starting from the parent's generic parameters; the import builder adds DomainName, derived from
 * the unitname parameter.
 */
package com.cyrinor.application.backoffice.rest.batch.internal.customer;

import com.cyrinor.application.backoffice.rest.batch.internal.PipelineBasedImportHandler;
import com.cyrinor.beehive.core.capi.job.JobConfiguration;
import com.cyrinor.beehive.core.capi.log.Logger;
import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.component.rest.capi.resourceobject.ParameterRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceAttribute;

import java.util.Map;

public class PipelineBasedCustomerImportHandler extends PipelineBasedImportHandler
{
    /**
     * Start customer import job defined site.
     * Parameter "skipValidation" (boolean) (optional) is used to customize the process of import job.
     * 
     */
    @Override
    public JobConfiguration createProcessImpl(ParameterRO parameters)
    {   
        JobConfiguration job = createJobConfiguration(parameters);
        boolean runValidation = true;
        try
        {
            // Validation stays on unless skipValidation is present and typed Boolean, in which
            // case a true value turns it off; any exception while reading it is logged at debug
            // level and leaves validation on.
            ResourceAttribute<Boolean> skipValidationAttr = parameters.getAttribute("skipValidation");
            if (skipValidationAttr != null && "Boolean".equals(skipValidationAttr.getType()))
            {
                runValidation = !skipValidationAttr.getValue();
            }
            
        }
        catch (Exception e)
        {
            Logger.debug(this, "Received invalid value for parameter 'skipValidation', falling back to true");
        }
        boolean isValidationSuccessfull = false;
        if (runValidation)
        {
            PipelineCall call = new PipelineCall(importPipelineName, "Validate", PipelineDictionary.class, "PipelineDictionary");
            call.getParams().putAll(prepareValidateCallParameters(parameters, job));
            call.invoke();
            // A missing flag counts as success; otherwise the string is parsed as a boolean, so
            // only "true" in any letter case marks failure, e.g. "TRUE" blocks the import while
            // "yes" lets it run.
            String finishedWithError = job.getString("FinishedWithError");
            isValidationSuccessfull = finishedWithError != null ? !(new Boolean(finishedWithError)) : true; 
        }
        
        // Import runs when validation was skipped or succeeded; after a failed validation the job
        // is returned without importing.
        if (!runValidation || (runValidation && isValidationSuccessfull))
        {
            PipelineCall call = new PipelineCall(importPipelineName, "Import", PipelineDictionary.class, "PipelineDictionary");
            call.getParams().putAll(prepareImportCallParameters(parameters, job));
            call.invoke();
        }
        return job;
    }
    
    @Override
    protected Map<String, Object> prepareCallParameters(ParameterRO parameters, JobConfiguration job)
    {
        // Always throws, so nothing gets the undifferentiated parameters; the two stage methods
        // below reach the parent implementation through super, bypassing this override.
        throw new RuntimeException("Customers' import require fine graining of validate and import stages parameters. Please, use corresponding methods.");
    }
    
    protected Map<String, Object> prepareValidateCallParameters(ParameterRO parameters, JobConfiguration job)
    {
        return super.prepareCallParameters(parameters, job);
    }
    
    protected Map<String, Object> prepareImportCallParameters(ParameterRO parameters, JobConfiguration job)
    {
        // Same base parameters as validation plus DomainName, e.g. a unitname of "Shop" gives
        // DomainName "Shop-Anonymous".
        Map<String, Object> result = super.prepareCallParameters(parameters, job);
        final String unitName = (String) parameters.getAttributeValue("unitname");
        result.put("DomainName", getAnonymousDomainName(unitName));
        return result;
    }
    
    protected String getAnonymousDomainName(String domainName)
    {
        // Plain suffixing; a null name yields "null-Anonymous" through string concatenation.
        return domainName + "-Anonymous";
    }
}
