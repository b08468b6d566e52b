/*
 * Builds three REST trees for the host: the domain list with a jobs list under each domain item, a
 * second jobs list mounted at the top level, and a batch process list holding two import types.
 * Both jobs lists come from the same factory method and are separate instances, each pointed at
 * the domain list. Each import handler gets its pipeline name and handled type through setters,
 * and only then is passed to NamingMgr.injectMembers.
 */
package com.cyrinor.application.smc.rest.internal;

import com.cyrinor.application.backoffice.rest.batch.capi.BatchProcessType;
import com.cyrinor.application.backoffice.rest.batch.internal.PipelineBasedImportHandler;
import com.cyrinor.application.backoffice.rest.batch.internal.TypedBatchProcessListResource;
import com.cyrinor.application.backoffice.rest.batch.internal.customer.PipelineBasedCustomerImportHandler;
import com.cyrinor.application.smc.rest.domain.internal.restresource.DomainListResource;
import com.cyrinor.application.smc.rest.domain.internal.restresource.DomainResource;
import com.cyrinor.application.smc.rest.job.internal.restresource.JobListResource;
import com.cyrinor.application.smc.rest.job.internal.restresource.JobResource;
import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.host.PartRegistration;
import com.cyrinor.host.RestTree;

/**
 * Creates the domain, job and batch process resources and their import handlers, sets what the
 * platform's configuration sets on them and hangs them on the host's resource tree:
 * domains[/{name}[/jobs[/{job}]]], jobs[/{uuid}] and batchprocesses[/customers|products[/{uuid}]].
 */
public class ApplicationRestRegistration implements PartRegistration
{
    @Override
    public void register(RestTree tree)
    {
        DomainListResource domains = new DomainListResource();
        domains.setName("domains");
        DomainResource domain = new DomainResource();
        // createJobListResource is called here and again for the top-level mount, so the nested
        // and the top-level jobs lists never share an instance.
        domain.addSubResource(createJobListResource(domains));
        domains.setItemResource(domain);
        tree.mount(domains);
        // the jobs of all domains link into the domains tree as well
        tree.mount(createJobListResource(domains));

        TypedBatchProcessListResource batchProcesses = new TypedBatchProcessListResource();
        batchProcesses.setName("batchprocesses");
        // The customer type uses its own handler subclass. Both types go through
        // createImportHandler, which sets up and returns the handler it was given.
        batchProcesses.addType(new BatchProcessType("customers",
                        createImportHandler(new PipelineBasedCustomerImportHandler(), "ProcessCustomerImport", "customers")));
        batchProcesses.addType(new BatchProcessType("products",
                        createImportHandler(new PipelineBasedImportHandler(), "ProcessProductImport", "products")));
        tree.mount(batchProcesses);
    }

    private JobListResource createJobListResource(RestResource domains)
    {
        JobListResource jobs = new JobListResource();
        jobs.setName("jobs");
        jobs.setItemResource(new JobResource());
        // Each jobs list keeps a reference to the domain list it was built for.
        jobs.setDomainListResource(domains);
        return jobs;
    }

    private PipelineBasedImportHandler createImportHandler(PipelineBasedImportHandler handler, String pipelineName,
                    String handledType)
    {
        // The pipeline name differs per type, ProcessCustomerImport or ProcessProductImport, while
        // the handled type repeats the type name given to BatchProcessType.
        handler.setImportPipelineName(pipelineName);
        handler.addHandledType(handledType);
        NamingMgr.injectMembers(handler);
        return handler;
    }
}
