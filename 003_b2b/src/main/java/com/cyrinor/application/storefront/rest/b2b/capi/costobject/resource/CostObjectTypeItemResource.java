/*
 * Serves one cost object type through GET, PUT and DELETE, and uses the resource name as the
 * type's ID. Each method first looks the type up through the handler from the customer-scoped
 * superclass. When that lookup is empty, the method throws a not-found RestException carrying
 * ERROR_NOT_FOUND. PUT runs the validator between the lookup and the handler's update. Results are
 * converted to CostObjectTypeRO in the locale chosen by getLocale.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.costobject.resource;

import com.google.inject.Inject;
import com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject.CostObjectTypeRO;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.beehive.core.capi.localization.LocaleMgr;
import com.cyrinor.beehive.core.capi.localization.provider.CurrentLocaleProvider;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.sellside.rest.common.capi.resource.customer.AbstractCustomerRestResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Optional;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Response;

/**
 * A CostObjectTypeItemResource represents a single cost object type entity.
 * 
 */
@Api(tags = "Costobjecttypes")
public class CostObjectTypeItemResource extends AbstractCustomerRestResource<CostObjectTypeHandler>
{
    /**
     * Localization key for the not-found RestException that GET, PUT and DELETE throw for an
     * unknown ID.
     */
    public static final String ERROR_NOT_FOUND = "costobjecttype.not_found.error";

    /**
     * Not injected; it arrives through setValidator and is used only by updateCostObjectType.
     */
    private CostObjectTypeROValidator validator;

    @Inject
    private LocaleMgr localeMgr;
    @Inject
    private CurrentLocaleProvider currentLocaleProvider;

    /**
     * Returns the {@link CostObjectTypeRO} which is identified by the name of the resource.
     *
     * @return the {@link CostObjectTypeRO} which is identified by the name of the resource.
     */
    @ApiOperation(value = "Get cost object type", response = CostObjectTypeRO.class, notes = "updates the attribute values of a cost object type")
    @ApiResponses(
        {
            @ApiResponse(code = 200, message = "OK", response = CostObjectTypeRO.class),
            @ApiResponse(code = 401, message = "Unauthorized"),
            @ApiResponse(code = 404, message = "Not found"),
            @ApiResponse(code = 403, message = "FORBIDDEN\n Requires authentication with user having assigned"
                            + " the following permissions:\n - View Cost Object Types (APP_B2B_VIEW_COSTOBJECTTYPE)")
        })

    @GET
    @Produces(
        {
            "application/json", "text/xml"
        })
    public CostObjectTypeRO getCostObjectType()
    {
        String id = getName();
        // The resource name is passed as the ID; a name that matches no type gives an empty
        // Optional, not null.
        Optional<CostObjectTypeBO> costObjectTypeOptional = getHandler().getCostObjectTypeByID(id);

        // A found type is converted in the resolved locale, and an empty Optional throws the
        // not-found exception, so this method never returns null.
        return costObjectTypeOptional.map(typeBO -> new CostObjectTypeRO(typeBO, getLocale())).orElseThrow(() -> new RestException().notFound()
                        .localizationKey(ERROR_NOT_FOUND));
    }

    /**
     * Updates a cost object type via PUT method.
     *
     * @return the updated {@link CostObjectTypeRO} which is identified by the name of the resource.
     */
    @ApiOperation(value = "Update cost object type", response = CostObjectTypeRO.class)
    @ApiResponses(
        {
            @ApiResponse(code = 200, message = "OK", response = CostObjectTypeRO.class),
            @ApiResponse(code = 401, message = "Unauthorized"),
            @ApiResponse(code = 404, message = "Not found"),
            @ApiResponse(code = 403, message = "FORBIDDEN\n Requires authentication with user having assigned"
                            + " the following permissions:\n - Create Cost Object Types (APP_B2B_CREATE_COSTOBJECTTYPE)"),
            @ApiResponse(code = 400, message = "Bad request\n"
                            + " possible values for header error-key:\n"
                            + " - cost_object_type.missing_body.error\n"
                            + " - cost_object_type.missing_attributes.error\n"
                            + " - cost_object_type.invalid_attributes.error")
        })

    @PUT
    @Consumes(
        {
            "application/json", "text/xml"
        })
    @Produces(
        {
            "application/json", "text/xml"
        })
    public CostObjectTypeRO updateCostObjectType(CostObjectTypeRO costObjectTypeRO)
    {
        String id = getName();
        // The lookup runs before validation, so an unknown ID gives the not-found error even when
        // the request body is also invalid.
        Optional<CostObjectTypeBO> costObjectTypeOptional = getHandler().getCostObjectTypeByID(id);
        CostObjectTypeBO costObjectTypeBO = costObjectTypeOptional
                        .orElseThrow(() -> new RestException().notFound().localizationKey(ERROR_NOT_FOUND));

        // The validator receives the stored business object together with the body, so it can
        // check the update against the existing type.
        validator.validateUpdate(costObjectTypeRO, costObjectTypeBO);

        // The locale is resolved once and used for both the update and the response, so the
        // returned object is rendered in the same locale as the values written.
        LocaleInformation locale = getLocale();
        CostObjectTypeBO updatedCostObjectTypeBO = getHandler().updateCostObjectType(costObjectTypeBO, costObjectTypeRO, locale);
        return new CostObjectTypeRO(updatedCostObjectTypeBO, locale);
    }

    /**
     * Deletes a cost objectType via DELETE method.
     *
     * @return a {@link Response} with no content if the cost object type was deleted.
     */
    @ApiOperation(value = "Delete cost object type", notes = "Deletes the cost object type with the same ID as the resource name")
    @ApiResponses(
        {
            @ApiResponse(code = 204, message = "No content"),
            @ApiResponse(code = 401, message = "Unauthorized"),
            @ApiResponse(code = 404, message = "Not found"),
            @ApiResponse(code = 403, message = "FORBIDDEN\n Requires authentication with user having assigned"
                            + " the following permissions:\n - Delete Cost Object Types (APP_B2B_DELETE_COSTOBJECTTYPE)")
        })

    @DELETE
    @Produces(
        {
            "application/json", "text/xml"
        })
    public Response deleteCostObjectType()
    {
        CostObjectTypeHandler handler = getHandler();
        String id = getName();
        Optional<CostObjectTypeBO> costObjectTypeOptional = handler.getCostObjectTypeByID(id);

        // Deletion is reached only for an existing ID. A found type gives a 204 response with no
        // body, and anything else throws the not-found exception.
        if (costObjectTypeOptional.isPresent())
        {
            handler.deleteCostObjectType(id);
            return getResponseBuilder().noContent().build();
        }
        throw new RestException().notFound().localizationKey(ERROR_NOT_FOUND);
    }

    public void setValidator(CostObjectTypeROValidator validator)
    {
        this.validator = validator;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The validator is handed to every request-specific copy, because the PUT method on the
        // copy reads it.
        CostObjectTypeItemResource resource = (CostObjectTypeItemResource)super.getRequestSpecificCopy(rc);
        resource.setValidator(validator);
        return resource;
    }

    protected LocaleInformation getLocale()
    {
        // A set localeId wins and is resolved through LocaleMgr. When localeId is null, the locale
        // comes from the current locale provider.
        return localeId == null ? currentLocaleProvider.getCurrentLocale() : localeMgr.getLocaleBy(localeId);
    }

}
