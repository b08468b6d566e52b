/*
 * Serves the collection of cost object types. GET lists every type from the handler as a link, and
 * POST validates a body and then creates a type from it. Each link is titled with the type's name
 * and points to this resource's path extended by the type's ID. The item resource treats that last
 * path segment as the ID to look up. Locale choice and passing the validator to request copies
 * follow the same steps as in the item resource.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource;

import com.google.inject.Inject;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectTypeRO;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.beehive.core.capi.localization.LocaleMgr;
import com.cyrinor.beehive.core.capi.localization.provider.CurrentLocaleProvider;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestCollectionResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Response;

/**
 * A CostObjectTypeListResource represents a collection of costobjecttype entities.
 * 
 */
@Api(tags = "Costobjecttypes")
public class CostObjectTypeListResource
                extends AbstractCustomerRestCollectionResource<CostObjectTypeHandler>
{

    /**
     * Not injected; it arrives through setValidator and is used only by createCostObjectType.
     */
    private CostObjectTypeROValidator validator;

    @Inject
    private LocaleMgr localeMgr;
    @Inject
    private CurrentLocaleProvider currentLocaleProvider;

    /**
     * Creates a new Cost object type via POST method.
     *
     * @param  costObjectTypeRO
     *                              the {@link CostObjectTypeRO} containing the values of the new cost object type.
     * @return                      the {@link Response} returned when the creation is successful.
     */
    @ApiOperation(value = "Create new cost object type")
    @ApiResponses(
        {
            @ApiResponse(code = 201, message = "Created"),
            @ApiResponse(code = 401, message = "Unauthorized"),
            @ApiResponse(code = 403, message = "FORBIDDEN\n Requires authentication with user having assigned"
                            + " the following permissions:\n - Create Cost Object Types (APP_B2B_CREATE_COSTOBJECTTYPE)"),
            @ApiResponse(code = 400,
                            message = "Bad request\n"
                                            + " possible values for header error-key:\n"
                                            + " - cost_object_type.missing_body.error\n"
                                            + " - cost_object_type.missing_attributes.error\n"
                                            + " - cost_object_type.invalid_attributes.error\n"
                                            + " - cost_object_type.already_exists.error")
        })

    @POST
    @Consumes(
        {
            "application/json", "text/xml"
        })
    @Produces(
        {
            "application/json", "text/xml"
        })
    public Response createCostObjectType(CostObjectTypeRO costObjectTypeRO)
    {
        // The handler's getCostObjectTypeByName fits CostObjectTypeBOSupplier, because both take a
        // name and return an Optional. The validator can therefore look up existing types by name
        // before anything is created.
        validator.validateCreation(costObjectTypeRO, getHandler()::getCostObjectTypeByName);
        // Creation happens only after validation returns without throwing, and it uses the same
        // locale rule as the item resource.
        CostObjectTypeBO costObjectTypeBO = getHandler().createCostObjectType(costObjectTypeRO, getLocale());
        // The link is titled with the new type's name but addressed by its ID. For example, ID 7
        // under this resource's path P gives P with 7 appended, which is the URI the item resource
        // answers.
        LinkRO link = new LinkRO(costObjectTypeBO.getName(),
                        RestUtils.addToURI(getPath(), costObjectTypeBO.getID()));
        // The response is built with created(link), which matches the 201 answer declared above.
        return getResponseBuilder().created(link).build();
    }

    /**
     * Returns the {@link ResourceCollectionRO} of all costobjecttype entities.
     *
     * @return the {@link ResourceCollectionRO} of all costobjecttype entities.
     */
    @ApiOperation(value = "Get cost object types", response = ResourceCollectionRO.class, notes = "ResourceCollectionRO contains objects of type LinkRO")
    @ApiResponses(
        {
            @ApiResponse(code = 200, message = "OK", response = ResourceCollectionRO.class),
            @ApiResponse(code = 401, message = "Unauthorized"),
            @ApiResponse(code = 403, message = "FORBIDDEN\n Requires authentication with user having assigned"
                            + " the following permissions:\n - View Cost Object Types (APP_B2B_VIEW_COSTOBJECTTYPE)")
        })

    @GET
    @Produces(
        {
            "application/json", "text/xml"
        })
    public ResourceCollectionRO<LinkRO> getCostObjectTypes()
    {
        ResourceCollectionRO<LinkRO> links;

        // An empty collection from the handler gives an empty link list named after this resource,
        // not an error.
        Collection<CostObjectTypeBO> types = getHandler().getCostObjectTypes();
        links = new ResourceCollectionRO<>(getName());
        // Links are built exactly as in POST, name as title and ID as the last path segment, so
        // each one resolves to its item resource.
        types.stream()
                        .map(type -> new LinkRO(type.getName(), RestUtils.addToURI(getPath(), type.getID())))
                        .forEach(link -> links.addElement(link));

        return links;
    }

    public void setValidator(CostObjectTypeROValidator validator)
    {
        this.validator = validator;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The validator is handed to every request-specific copy, because the POST method on the
        // copy reads it.
        CostObjectTypeListResource resource = (CostObjectTypeListResource)super.getRequestSpecificCopy(rc);
        resource.setValidator(validator);
        return resource;
    }

    protected LocaleInformation getLocale()
    {
        // A set localeId is resolved through LocaleMgr. Otherwise the current locale from the
        // provider is used.
        return localeId == null ? currentLocaleProvider.getCurrentLocale() : localeMgr.getLocaleBy(localeId);
    }

}
