package com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutDataItemRO;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.punchout.capi.PunchoutFormatter;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholder;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;

import java.util.Collection;
import java.util.List;

/**
 * Handler behind PunchoutItemResource. The standards returned here decide whether a punchout type
 * exists, and a name that is not among them is answered with not found. The formatter and
 * placeholder lists feed the OPTIONS response, and transformBasket and searchProducts supply the
 * items of a punchout request.
 */
public interface PunchoutHandler
{

    /**
     * Returns a {@link Collection} with all available Punchout standards
     * 
     * @return
     */
    public Collection<String> getAvailablePunchoutStandards();
    
    /**
     * Returns a {@link Collection} with all available Punchout formatter
     * @return
     */
    public Collection<PunchoutFormatter> getAvailablePunchoutFormatters();

    /**
     * Returns a {@link Collection} with all available Punchout Placeholder
     * @return
     */
    public Collection<PunchoutPlaceholder> getAvailablePunchoutPlaceholders();    
    
    /**
     * Does the final transformation of the basket to {@link PunchoutDataItemRO}s
     * 
     * @param basket
     * @param configuration
     * @return
     */
    public List<PunchoutDataItemRO> transformBasket(BasketBO basket, PunchoutConfigurationData configuration);
    
    /**
     * Returns a {@link Collection} of {@link ProductBO}s after the search has been executed.
     * @param searchTerm
     * @return A {@link Collection} of {@link ProductBO}s.
     */
    Collection<ProductBO> searchProducts(String searchTerm);    
}
