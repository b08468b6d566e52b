/* Stand-in for the commerce platform's storefront basket resource (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi.resource.basket;

import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.component.application.capi.CurrentApplicationBOProvider;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketBORepository;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.rest.capi.RestException;
import com.cyrinor.component.rest.capi.resource.AbstractRestResource;
import com.cyrinor.host.RestTree;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.ExtendedBasketDataHandler;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.ExtendedBasketUpdateHandler;
import com.cyrinor.sellside.rest.common.capi.resource.basket.handler.QuoteBasketLineItemHandler;
import com.cyrinor.sellside.rest.common.capi.resource.customer.provider.CurrentCustomerProvider;
import com.cyrinor.sellside.rest.common.capi.resourceobject.basket.BasketRO;
import com.google.inject.ConfigurationException;
import com.google.inject.Inject;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * The baskets of the current customer, customers/{c}/baskets. Its path ends in "baskets"; the next
 * segment is the basket ID, which this resource keeps as the current basket ID (an unknown basket or
 * one of another customer answers 404), and the segments after it name its children.
 * GET and PUT baskets/{b} answer a {@link BasketRO} after the host's extended basket data handlers
 * (and, for PUT, first the update handlers) ran; POST baskets/{b}/items?quoteID= adds a quote's
 * products through the {@link QuoteBasketLineItemHandler} of the injector.
 */
public class BasketResource extends AbstractRestResource
{
    @Inject
    private CurrentApplicationBOProvider applicationBOProvider;

    private final CurrentCustomerProvider currentCustomerProvider = new CurrentCustomerProvider();

    private String currentBasketID;

    /**
     * @return the ID of the basket the request addresses, or null on baskets itself
     */
    public String getCurrentBasketID()
    {
        return currentBasketID;
    }

    /**
     * @return the basket with this ID when it is one of the current customer's, else null
     */
    public BasketBO getValidatedBasket(String basketID)
    {
        CustomerBO customerBO = currentCustomerProvider.getCurrentCustomerBO();
        BasketBORepository repository = (BasketBORepository)applicationBOProvider.get()
                        .getRepository("BasketBORepository");
        BasketBO basketBO = repository == null ? null : repository.getActiveBasketBO(basketID);
        return basketBO != null && customerBO != null && basketBO.getCustomerBO() == customerBO ? basketBO : null;
    }

    @Override
    @Path("{segment}")
    public Object getSubResource(@PathParam("segment") String segment, @Context ResourceContext rc)
    {
        if (currentBasketID != null)
        {
            return super.getSubResource(segment, rc);
        }
        if (getValidatedBasket(segment) == null)
        {
            throw new RestException().notFound().message("Basket " + segment + " not found.")
                            .localizationKey("basket.not_found.error");
        }
        currentBasketID = segment;
        return this;
    }

    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public BasketRO getBasket()
    {
        return toRO(getCurrentBasket());
    }

    @PUT
    @Consumes({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public BasketRO updateBasket(BasketRO basketRO)
    {
        BasketBO basketBO = getCurrentBasket();
        if (basketRO == null)
        {
            throw new RestException().badRequest().message("There is no body in the request.")
                            .localizationKey("basket.missing_body.error");
        }
        for (ExtendedBasketUpdateHandler handler : RestTree.current().getBasketUpdateHandlers())
        {
            handler.updateBasket(basketRO, basketBO);
        }
        return toRO(basketBO);
    }

    @POST
    @Path("items")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_XML })
    public BasketRO addItems(@QueryParam("quoteID") String quoteID)
    {
        BasketBO basketBO = getCurrentBasket();
        if (quoteID == null || quoteID.isEmpty())
        {
            throw new RestException().badRequest().message("Missing quoteID.")
                            .localizationKey("basket.quote_id_required.error");
        }
        QuoteBasketLineItemHandler handler;
        try
        {
            handler = NamingMgr.getManager(QuoteBasketLineItemHandler.class);
        }
        catch(ConfigurationException e)
        {
            throw new RestException(404).message("Adding quotes to baskets is not supported.");
        }
        handler.addProducts(basketBO, quoteID);
        return toRO(basketBO);
    }

    private BasketBO getCurrentBasket()
    {
        BasketBO basketBO = currentBasketID == null ? null : getValidatedBasket(currentBasketID);
        if (basketBO == null)
        {
            throw new RestException().notFound().message("Missing or wrong basketID.")
                            .localizationKey("basket.not_found.error");
        }
        return basketBO;
    }

    private BasketRO toRO(BasketBO basketBO)
    {
        BasketRO basketRO = new BasketRO(basketBO);
        for (ExtendedBasketDataHandler handler : RestTree.current().getBasketDataHandlers())
        {
            handler.setAdditionalBasketData(basketRO, basketBO);
        }
        return basketRO;
    }
}
