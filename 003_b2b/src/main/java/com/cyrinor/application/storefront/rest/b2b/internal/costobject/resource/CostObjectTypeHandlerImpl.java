/*
 * Creates, reads, updates and deletes cost object types of the current customer through that
 * customer's cost object type extension. getCostObjectTypeExtension looks the extension up afresh
 * on every call via the current customer provider. Creation builds a business object from the
 * resource object's name and then reuses updateCostObjectType to apply the localized display name
 * and description. Lookups return Optional results from the extension, and deletion goes through
 * the same ID lookup before removing a found entry. The provider must be set through its setter
 * before any other method is called.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.costobject.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource.CostObjectTypeHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectTypeRO;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.component.costobject.capi.BusinessObjectCostObjectTypeExtension;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.costobject.capi.CostObjectTypeBORepository;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

/**
 * Handler implementation of the {@link CostObjectTypeHandler} interface.
 */
public class CostObjectTypeHandlerImpl implements CostObjectTypeHandler
{
    // supplier to get the current customer
    private CurrentCustomerProvider currentCustomerProvider;

    @Override
    public CostObjectTypeBO createCostObjectType(CostObjectTypeRO costObjectTypeRO, LocaleInformation locale)
    {
        Objects.requireNonNull(costObjectTypeRO, "The cost object type resource object is null.");
        Objects.requireNonNull(locale, "The locale of the cost object type is unknown.");

        String id = costObjectTypeRO.getName();
        // The name from the request becomes the ID of the new business object.
        CostObjectTypeBO costObjectTypeBO = getCostObjectTypeExtension().createCostObjectTypeBO(id);

        updateCostObjectType(costObjectTypeBO, costObjectTypeRO, locale);
        return costObjectTypeBO;
    }

    @Override
    public CostObjectTypeBO updateCostObjectType(CostObjectTypeBO costObjectTypeBO, CostObjectTypeRO costObjectTypeRO, LocaleInformation locale)
    {
        Objects.requireNonNull(costObjectTypeRO, "The cost object type resource object is null.");
        Objects.requireNonNull(costObjectTypeBO, "The cost object type business object is null.");
        Objects.requireNonNull(locale, "The locale of the cost object type is unknown.");

        String displayName = costObjectTypeRO.getDisplayName();
        // Null fields are skipped, so an update only overwrites values sent in the request; each
        // value is stored for the given locale alone.
        if (displayName != null)
        {
            costObjectTypeBO.setDisplayName(displayName, locale);
        }

        String description = costObjectTypeRO.getDescription();
        if (description != null)
        {
            costObjectTypeBO.setDescription(description, locale);
        }

        return costObjectTypeBO;
    }

    @Override
    public Optional<CostObjectTypeBO> getCostObjectTypeByID(String id)
    {
        Objects.requireNonNull(id, "Null is not a valid cost object type id.");
        return getCostObjectTypeExtension().getCostObjectTypeBOByID(id);
    }

    @Override
    public Optional<CostObjectTypeBO> getCostObjectTypeByName(String name)
    {
        Objects.requireNonNull(name, "Null is not a valid cost object type name.");
        return getCostObjectTypeExtension().getCostObjectTypeBOByName(name);
    }

    @Override
    public Collection<CostObjectTypeBO> getCostObjectTypes()
    {
        return getCostObjectTypeExtension().getCostObjectTypeBOs();
    }

    @Override
    public void deleteCostObjectType(String id)
    {
        Objects.requireNonNull(id, "Null is not a valid cost object type id.");
        Optional<CostObjectTypeBO> costObjectTypeBOOptional = getCostObjectTypeByID(id);
        // An unknown ID does nothing; the extension is cast to CostObjectTypeBORepository because
        // the delete method is reached through that type.
        costObjectTypeBOOptional.ifPresent(((CostObjectTypeBORepository)getCostObjectTypeExtension())::deleteCostObjectTypeBO);
    }

    public void setCurrentCustomerProvider(CurrentCustomerProvider currentCustomerProvider)
    {
        this.currentCustomerProvider = currentCustomerProvider;
    }

    @SuppressWarnings("unchecked")
    private BusinessObjectCostObjectTypeExtension<CustomerBO> getCostObjectTypeExtension()
    {
        // Resolved on every call, so each operation works on whichever customer is current at that
        // moment; a null customer throws NullPointerException on the next line.
        CustomerBO customerBO = currentCustomerProvider.getCurrentCustomerBO();
        // The extension is fetched by its string key and cast unchecked to the expected generic
        // type.
        return customerBO.getExtension("CostObjectType");
    }
}
