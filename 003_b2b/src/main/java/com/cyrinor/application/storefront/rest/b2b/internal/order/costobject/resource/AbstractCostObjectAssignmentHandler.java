package com.cyrinor.application.storefront.rest.b2b.internal.order.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectAssignmentRO;
import com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource.CostObjectAssignmentHandler;
import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectAssignmentExtension;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContext;
import com.cyrinor.component.repository.capi.BusinessObjectRepositoryContextProvider;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

/**
 * This abstract CostObjectAssignmentHandler validates the requests, fetches the needed business objects from repository
 * and delegates the creation, deletion and fetch to the Business Object Extensions.
 * @param <B> The specific Business Object Type
 */
public abstract class AbstractCostObjectAssignmentHandler<B extends BusinessObject> implements CostObjectAssignmentHandler
{
    /**
     * Provider for the business object repository context.
     */
    @Inject
    private BusinessObjectRepositoryContextProvider boRepositoryContextProvider;

    @Override
    public Collection<CostObjectAssignmentBO> getCostObjectAssignmentBOs(String targetID)
    {
        BusinessObjectCostObjectAssignmentExtension<B> extension = getAssignmentExtension(targetID);
        return extension.getCostObjectAssignmentBOs();
    }

    /**
     * Matches the assignment by the RO's name and type, not by any ID.
     */
    @Override
    public Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByRO(String targetID, CostObjectAssignmentRO costObjectAssignmentRO)
    {
        BusinessObjectCostObjectAssignmentExtension<B> extension = getAssignmentExtension(targetID);
        return extension.getCostObjectAssignmentBOByNameAndType(costObjectAssignmentRO.getName(), costObjectAssignmentRO.getType());
    }

    @Override
    public Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByID(String targetID, String costObjectAssignmentID)
    {
        BusinessObjectCostObjectAssignmentExtension<B> extension = getAssignmentExtension(targetID);
        return extension.getCostObjectAssignmentBOByID(costObjectAssignmentID);
    }

    @Override
    public CostObjectAssignmentBO assignCostObject(String targetID, CostObjectAssignmentRO ro)
    {
        // The RO is checked before the target is resolved, so a null RO fails even if the target
        // does not exist.
        Objects.requireNonNull(ro, "Null is not a valid cost object assignment RO.");
        BusinessObjectCostObjectAssignmentExtension<B> extension = getAssignmentExtension(targetID);
        return extension.assignCostObject(ro.getName(), ro.getType());
    }

    @Override
    public void unassignCostObject(String targetID, CostObjectAssignmentBO costObjectAssignmentBO)
    {
        // Fails on a null ID before the business object lookup and before the BO argument is
        // inspected.
        Objects.requireNonNull(targetID, "The target id can't be null.");
        Objects.requireNonNull(costObjectAssignmentBO, "The cost object assignment BO can't be null.");

        BusinessObjectCostObjectAssignmentExtension<B> extension = getAssignmentExtension(targetID);
        extension.removeCostObject(costObjectAssignmentBO);
    }

    /**
     * Every public method resolves its target here. A null ID, an unknown business object or a
     * missing extension each throws a NullPointerException carrying a descriptive message.
     */
    private BusinessObjectCostObjectAssignmentExtension<B> getAssignmentExtension(String targetID)
    {
        Objects.requireNonNull(targetID, "The target id can't be null.");

        BusinessObjectRepositoryContext boRepositoryContext = boRepositoryContextProvider.getBusinessObjectRepositoryContext();
        // Subclasses return null when nothing matches, and the next check turns that into the
        // "Couldn't find" error.
        B bo = getBusinessObject(targetID, boRepositoryContext);

        Objects.requireNonNull(bo, "Couldn't find a " + getBOClass().getName() + " with id '" + targetID + "'.");

        // The extension is looked up by the name "CostObjectAssignment" and typed to B without a
        // runtime check.
        BusinessObjectCostObjectAssignmentExtension<B> extension = bo.getExtension("CostObjectAssignment");
        Objects.requireNonNull(extension, "There is no BusinessObjectCostObjectAssignmentExtension for " + getBOClass().getName() + "'.");
        return extension;
    }

    /**
     * Abstract method that fetches the BO for a given repository and ID.
     * @param id the ID of the requested BO
     * @param boRepositoryContext the repositoryContext to access the BO
     * @return the requested BO found in the repository, null when it can't be found
     */
    protected abstract B getBusinessObject(String id, BusinessObjectRepositoryContext boRepositoryContext);

    /**
     * Returns the class of Business Object type B.
     * @return Class of Business Object type B
     */
    protected abstract Class<B> getBOClass();
}
