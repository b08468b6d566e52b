/*
 * Exposes one punchout standard as a REST item resource, and the resource's name is that standard.
 * GET checks the standard against the handler's available standards and loads the current
 * customer's configuration through a separate PunchoutConfigurationHandler. It then answers with
 * one of three results: the transformed basket when basketId is given, field values for products
 * found by searchTerm, or only the standard and its catalog version. OPTIONS returns the ids of
 * the formatters and placeholders the handler offers. The configuration handler has no @Inject; it
 * is set through a setter and passed on explicitly when a per-request copy is made.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource;

import com.google.inject.Inject;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutConfigurationHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutAvailableFormatterRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutAvailablePlaceholderRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutConfigurationOptionsRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutDataItemFieldRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutDataItemRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutItemRO;
import com.cyrinor.beehive.core.capi.currency.Currency;
import com.cyrinor.beehive.core.capi.currency.CurrencyMgr;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.UserBOBasketExtension;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.punchout.capi.PunchoutFormatter;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholder;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.capi.configuration.extensions.ProductBOPunchoutExtension;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.user.capi.UserBO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.GET;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;

@Api(tags = "Punchout")
public class PunchoutItemResource extends AbstractPunchoutRestResource<PunchoutHandler>
{
    /**
     * This field is filled only through setConfigurationHandler; getRequestSpecificCopy forwards
     * it so each per-request copy holds the same instance.
     */
    private PunchoutConfigurationHandler configurationHandler;
    
    @Inject
    protected CurrentApplicationBOProvider applicationBOProvider;
    
    /**
     * Used by getCurrency to turn an explicit currency code into a Currency.
     */
    @Inject
    private CurrencyMgr currencyMgr;    
    
    @ApiOperation(value = "Returns details for the selected Punchout standard",
                    response = PunchoutItemRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = PunchoutItemRO.class),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 403, message = "FORBIDDEN")})
    @GET
    @Produces({"application/json", "text/xml"})
    public Response getPunchoutItemDetails(@QueryParam("basketId") String basketId, @QueryParam("searchTerm") String searchTerm)
    {   
        // A name that is not among the handler's standards yields 404 before any customer
        // configuration is loaded.
        String punchoutType = getName();
        
        if (!getHandler().getAvailablePunchoutStandards().contains(punchoutType))
        {
        	throw new RestException()
        	.notFound()
        	.message("The punchout type '" + punchoutType + "' was not found.");
            
        }
        
        // basketId and searchTerm exclude each other, so two non-empty values give 400.
        // StringUtils.isNotEmpty treats null and "" alike. For example, basketId="" with
        // searchTerm="pen" runs the search branch.
        if (StringUtils.isNotEmpty(basketId) &&  StringUtils.isNotEmpty(searchTerm))
        {
            throw new RestException()
            .badRequest()
            .message("Either 'basket_id' or 'search_term' is allowed")
            .localizationKey("punchoutrequest.invalid_parameters");
        }
        
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        // The configuration is loaded once, and whichever branch runs reads its catalog version
        // from it.
        PunchoutConfigurationData data = getConfigurationHandler().getPunchoutConfiguration(customerBO, punchoutType);
                
        PunchoutItemRO punchoutItemRO;
        
        if (StringUtils.isNotEmpty(basketId))
        {            
            // The cache expiry is set to zero only for basket responses; the search and plain
            // branches leave it unchanged.
            setCacheExpires(0l);            
            
            List<PunchoutDataItemRO> dataFields = transformBasket(basketId, data);
            punchoutItemRO = new PunchoutItemRO(punchoutType, data.getPunchoutCatalogVersion(), dataFields, uriInfo);
        }
        else if (StringUtils.isNotEmpty(searchTerm))
        {
            List<PunchoutDataItemRO> dataItems = doBackgroundSearch(data, searchTerm);
            punchoutItemRO = new PunchoutItemRO(punchoutType, data.getPunchoutCatalogVersion(), dataItems, uriInfo);
            
        }
        else
        {
            // With neither parameter, the response carries only the type and the catalog version,
            // with no data items.
            punchoutItemRO = new PunchoutItemRO(punchoutType, data.getPunchoutCatalogVersion(), uriInfo);
        }
        
        return getResponseBuilder().entity(punchoutItemRO).build();
    }    
    
    @ApiOperation(value = "shows all available configuration options for the selected Punchout standard",
                    response = PunchoutConfigurationOptionsRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = PunchoutConfigurationOptionsRO.class),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 403, message = "FORBIDDEN")})
    @OPTIONS
    @Produces({"application/json", "text/xml"})
    public Response getPunchoutConfigurationOptions()
    {              
        Collection<PunchoutAvailablePlaceholderRO> placeholderList = new ArrayList<PunchoutAvailablePlaceholderRO>();
        Collection<PunchoutAvailableFormatterRO> formatterList = new ArrayList<PunchoutAvailableFormatterRO>();
        
        Collection<PunchoutFormatter> punchoutFormatters = getHandler().getAvailablePunchoutFormatters();
        Collection<PunchoutPlaceholder> punchoutPlaceholders = getHandler().getAvailablePunchoutPlaceholders();
        
        // Each formatter and each placeholder is reduced to its id. An empty collection from the
        // handler gives an empty list in the response.
        formatterList = punchoutFormatters.stream()
                        .map(formatter -> new PunchoutAvailableFormatterRO(formatter.getId()))
                        .collect(Collectors.toList());
        
        placeholderList = punchoutPlaceholders.stream()
                        .map(placeholder -> new PunchoutAvailablePlaceholderRO(placeholder.getId()))
                        .collect(Collectors.toList());
        
        PunchoutConfigurationOptionsRO configOptionsRO = new PunchoutConfigurationOptionsRO(formatterList, placeholderList);
                
        return getResponseBuilder().entity(configOptionsRO).build();
    }
    
    
    public PunchoutConfigurationHandler getConfigurationHandler()
    {
        return configurationHandler;
    }
    
    public void setConfigurationHandler(PunchoutConfigurationHandler configurationHandler)
    {
        this.configurationHandler = configurationHandler;
    }
    
    
    /**
     * The superclass builds the copy. The configuration handler is not injected, so it is copied
     * here by hand to keep the same handler instance available in the copy.
     */
    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        PunchoutItemResource punchoutItemResourceCopy = (PunchoutItemResource) super.getRequestSpecificCopy(rc);
        punchoutItemResourceCopy.setConfigurationHandler(this.getConfigurationHandler());
        return punchoutItemResourceCopy;
    }
    
    /**
     * currencyCode is inherited from the superclass. When it is non-empty, the currency manager
     * resolves it; when it is null or "", the application's default currency is used instead.
     */
    protected Currency getCurrency()
    {
        Currency currency = null;

        if (StringUtils.isNotEmpty(currencyCode))
        {
            currency = currencyMgr.getCurrency(currencyCode);
        }
        // get default from application
        else
        {
            currency = applicationBOProvider.get().getDefaultCurrency();
        }
        
        return currency;
    }    
    
    /**
     * Builds one data item for each product the handler's search returns. The item's fields follow
     * the configuration's field list in order, and the product's punchout extension supplies each
     * value for the current user and currency. For example, fields [A, B] and 3 found products
     * give 3 items of 2 fields each. No products give an empty list.
     */
    private List<PunchoutDataItemRO> doBackgroundSearch(PunchoutConfigurationData data, String searchTerm)
    {
        
        Collection<ProductBO> productBos = getHandler().searchProducts(searchTerm);
        
        
        // Currency and user are resolved once before the loop, so every product is evaluated with
        // the same pair.
        Currency currency = getCurrency();
        
        UserBO userBo = getCurrentUserBO();
        
        List<PunchoutDataItemRO> dataItems = new ArrayList<PunchoutDataItemRO>();

        for (ProductBO productBo : productBos)
        {
            List<PunchoutDataItemFieldRO> dataFields = new ArrayList<PunchoutDataItemFieldRO>();
            ProductBOPunchoutExtension extension = productBo.getExtension(ProductBOPunchoutExtension.class);
            for (String field : data.getConfigurationFieldsList())
            {
                String value = extension.getValue(field, userBo, currency);
                PunchoutDataItemFieldRO itemField = new PunchoutDataItemFieldRO(field, value);
                dataFields.add(itemField);
            }
            PunchoutDataItemRO dataItemRO = new PunchoutDataItemRO();
            dataItemRO.setPunchoutDataItemFields(dataFields);
            dataItems.add(dataItemRO);
        }

        return dataItems;
    }     
    
    private List<PunchoutDataItemRO> transformBasket(String basketId, final PunchoutConfigurationData data)
    {    
        if (basketId!=null)
        {
            BasketBO basket = null;
            
            // The basket is looked up through the current user's basket extension rather than a
            // global repository.
            UserBOBasketExtension<UserBO> repository = getCurrentUserBO().getExtension("UserBOBasketExtension");
            {
                basket = repository.getBasketBO(basketId);
            }

            if (basket == null)
            {
                // An id that resolves to no basket is reported as 400 Bad Request, not 404.
                throw new RestException()
                .badRequest()
                .message("Basket with given id cannot be found.")
                .localizationKey("punchoutrequest.no_basket_found");
            }            
                        
            // The handler performs the final mapping from the basket to data items using the
            // customer's configuration.
            return getHandler().transformBasket(basket, data);
        }
        
        // This line is reached only for a null basketId; GET calls this method only after
        // isNotEmpty(basketId) holds, so it never gets here.
        return null;
    }
}
