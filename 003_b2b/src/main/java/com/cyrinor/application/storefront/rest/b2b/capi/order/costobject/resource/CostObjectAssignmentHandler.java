package com.cyrinor.application.storefront.rest.b2b.capi.order.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectAssignmentRO;
import com.cyrinor.component.costobject.capi.CostObjectAssignmentBO;

import java.util.Collection;
import java.util.Optional;

/**
 * The interface CostObjectAssignmentHandler.
 *
 */
public interface CostObjectAssignmentHandler
{
    /**
     * Gets the cost object assignment BOs.
     *
     * @param targetID
     *            the target ID
     * @return the cost object assignment BOs
     */
    Collection<CostObjectAssignmentBO> getCostObjectAssignmentBOs(String targetID);


    /**
     * Gets the cost object assignment by RO or empty.
     *
     * @param targetID
     *            the target ID
     * @param costObjectAssignmentRO
     *            the cost object assignment RO
     * @return the optional of cost object assignment BO
     */
    Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByRO(String targetID, CostObjectAssignmentRO costObjectAssignmentRO);


    /**
     * Gets the cost object assignment by ID or empty.
     *
     * @param targetID
     *            the target ID
     * @param costObjectAssignmentID
     *            the cost object assignment ID
     * @return the optional of cost object assignment BO
     */
    Optional<CostObjectAssignmentBO> getCostObjectAssignmentBOByID(String targetID, String costObjectAssignmentID);


    /**
     * Assign cost object to the target.
     *
     * @param targetID
     *            the target ID
     * @param costObjectAssignmentRO
     *            the CostObjectAssignmentRO
     *
     * @return the assigned costobject assignment BO
     */
    CostObjectAssignmentBO assignCostObject(String targetID, CostObjectAssignmentRO costObjectAssignmentRO);


    /**
     * Unassigns cost object from the target.
     *
     * @param targetID
     *            the target ID
     * @param costObjectAssignmentBO
     *            the costobject assignment BO
     */
    void unassignCostObject(String targetID, CostObjectAssignmentBO costObjectAssignmentBO);

}
