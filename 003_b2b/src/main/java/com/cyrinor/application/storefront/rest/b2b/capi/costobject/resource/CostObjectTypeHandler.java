package com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectTypeRO;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;

import java.util.Collection;
import java.util.Optional;

/**
 * Interface for creation and maintenance of cost object type entities via REST API.
 * 
 */
public interface CostObjectTypeHandler
{
    /**
     * Creates a new {@link CostObjectTypeBO} using the values from the given {@link CostObjectTypeRO}.
     *
     * @param  costObjectTypeRO
     *                              The {@link CostObjectTypeRO} containing the values that will be used for the
     *                              {@link CostObjectTypeBO} creation
     * @param  locale
     *                              Locale for which costObjectTypeRO is provided
     *
     * @return                      The newly created {@link CostObjectTypeBO}.
     */
    CostObjectTypeBO createCostObjectType(CostObjectTypeRO costObjectTypeRO, LocaleInformation locale);

    /**
     * Updates the existing {@link CostObjectTypeBO} using the values from the given
     * {@link CostObjectTypeRO}.
     *
     * @param  costObjectTypeBO
     *                              the {@link CostObjectTypeBO} to be updated
     * @param  costObjectTypeRO
     *                              The {@link CostObjectTypeRO} containing the values that will be used for the
     *                              {@link CostObjectTypeBO} update
     * @param  locale
     *                              Locale for which costObjectTypeRO is provided
     *
     * @return                      The updated {@link CostObjectTypeBO}.
     */
    CostObjectTypeBO updateCostObjectType(CostObjectTypeBO costObjectTypeBO, CostObjectTypeRO costObjectTypeRO,
                    LocaleInformation locale);

    /**
     * Returns {@link CostObjectTypeBO} for the given ID.
     *
     * @param  ID
     *             the ID of the requested {@link CostObjectTypeBO}
     *
     * @return     the {@link Optional} object with the found {@link CostObjectTypeBO}
     */
    Optional<CostObjectTypeBO> getCostObjectTypeByID(String ID);

    /**
     * Returns {@link CostObjectTypeBO} for the given name.
     *
     * @param  name
     *                  the name of the requested {@link CostObjectTypeBO}
     *
     * @return          the {@link Optional} object with the found {@link CostObjectTypeBO}
     */
    Optional<CostObjectTypeBO> getCostObjectTypeByName(String name);

    /**
     * Returns all cost object types. CostObjectTypeListResource turns each one into a link titled
     * with its name and addressed by its ID. An empty collection gives an empty list.
     */
    Collection<CostObjectTypeBO> getCostObjectTypes();

    /**
     * Deletes a cost object type
     *
     * @param ID
     *               the ID of the {@link CostObjectTypeBO} to be deleted
     */
    void deleteCostObjectType(String ID);

}
