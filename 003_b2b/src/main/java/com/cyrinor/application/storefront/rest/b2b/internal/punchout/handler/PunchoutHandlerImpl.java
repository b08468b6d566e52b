/*
 * Serves the storefront's punchout lookups and basket transfer. The standards, formatters and
 * placeholders are passed through unchanged from the configuration service and the
 * placeholder/formatter provider. The basket transform turns each basket line item that is not a
 * hidden or free gift into a data item. Each data item holds one field per configured field name,
 * read from the line item's "Punchout" extension, and an attached warranty adds a second data item
 * right after its line item. The product search runs a search pipeline and collects the products
 * it returns into a list.
 */
package com.cyrinor.application.storefront.rest.b2b.internal.punchout.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutDataItemFieldRO;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutDataItemRO;
import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.core.capi.pipeline.PipelineDictionary;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.basket.capi.BasketProductLineItemBO;
import com.cyrinor.component.product.capi.ProductBO;
import com.cyrinor.component.punchout.capi.PunchoutFormatter;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholder;
import com.cyrinor.component.punchout.capi.PunchoutPlaceholderFormatterProvider;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationService;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.capi.configuration.extensions.BasketPLIBOPunchoutExtension;
import com.cyrinor.component.rest.capi.pipeline.PipelineCall;
import com.cyrinor.component.warranty.capi.BasketProductLineItemBOWarrantyExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections.IteratorUtils;

public class PunchoutHandlerImpl implements PunchoutHandler
{
    /**
     * Pipeline and start node that searchProducts invokes for the product search.
     */
    private static final String PIPELINE_PRODUCT_SEARCH = "ProcessSearchREST";
    private static final String STARTNODE_SEARCH_PRODUCTS = "SimpleProductSearch";

    @Inject
    private PunchoutConfigurationService punchoutConfigurationService;

    @Inject
    private PunchoutPlaceholderFormatterProvider punchoutPlaceholderFormatterProvider;

    @Override
    public Collection<String> getAvailablePunchoutStandards()
    {
        return punchoutConfigurationService.getAvailableStandards();
    }

    @Override
    public Collection<PunchoutFormatter> getAvailablePunchoutFormatters()
    {
        return punchoutPlaceholderFormatterProvider.getFormatters();
    }

    @Override
    public Collection<PunchoutPlaceholder> getAvailablePunchoutPlaceholders()
    {
        return punchoutPlaceholderFormatterProvider.getPlaceholders();
    }

    @Override
    public List<PunchoutDataItemRO> transformBasket(BasketBO aBasket, PunchoutConfigurationData configuration)
    {

        Collection<? extends BasketProductLineItemBO> plis = aBasket.getProductLineItemBOs();
        List<PunchoutDataItemRO> dataItems = new ArrayList<>();

        for (BasketProductLineItemBO pli : plis)
        {
            // Hidden and free gift items are skipped, so they produce no data item and neither
            // does any warranty attached to them.
            if (!pli.isHiddenGift() && !pli.isFreeGift())
            {
                final BasketPLIBOPunchoutExtension pliPunchoutExt = (BasketPLIBOPunchoutExtension) pli
                                .getExtension("Punchout");
                final List<PunchoutDataItemFieldRO> dataFields = new ArrayList<>();
                // The configured field list sets the order of fields in every data item, and that
                // order is the same for line items and warranties.
                for (String field : configuration.getConfigurationFieldsList())
                {
                    // The string "false" selects the line item's own values from the extension,
                    // and the warranty loop asks the same extension with "true".
                    String value = pliPunchoutExt.getValue(field, Boolean.FALSE.toString());
                    PunchoutDataItemFieldRO itemField = new PunchoutDataItemFieldRO(field, value);
                    dataFields.add(itemField);
                }

                final PunchoutDataItemRO dataItemRO = new PunchoutDataItemRO();
                dataItemRO.setPunchoutDataItemFields(dataFields);
                dataItems.add(dataItemRO);

                // an attached warranty is transferred as an additional data item
                final BasketProductLineItemBOWarrantyExtension warrantyExtension = pli.getExtension("Warranty");
                // A warranty item is added only when the extension exists and holds a warranty
                // line item. For example, product A with a warranty, a free gift B and product C
                // give the list [A, A's warranty, C].
                if(warrantyExtension != null &&  warrantyExtension.getBasketWarrantyLineItem()!= null) {
                    final List<PunchoutDataItemFieldRO> warrantyDataFields = new ArrayList<>();
                    for (String field : configuration.getConfigurationFieldsList())
                    {
                        // The same fields are read from the same line item extension, with only
                        // the flag changed to "true" to obtain the warranty's values.
                        final String value = pliPunchoutExt.getValue(field, Boolean.TRUE.toString());
                        final PunchoutDataItemFieldRO itemField = new PunchoutDataItemFieldRO(field, value);
                        warrantyDataFields.add(itemField);
                    }
            
                    final PunchoutDataItemRO warrantyDataItemRO = new PunchoutDataItemRO();
                    warrantyDataItemRO.setPunchoutDataItemFields(warrantyDataFields);
                    dataItems.add(warrantyDataItemRO);
                }
            }
        }

        return dataItems;
    }

    @Override
    public Collection<ProductBO> searchProducts(String searchTerm)
    {
        // The pipeline call names PageableIterator and the key "PipelineDictionary", but the
        // result is then used as a PipelineDictionary.
        final PipelineCall pipelineCall = new PipelineCall(PIPELINE_PRODUCT_SEARCH, STARTNODE_SEARCH_PRODUCTS,
                        PageableIterator.class, "PipelineDictionary");
        pipelineCall.setParameter("SearchTerm", searchTerm);
        // Only page 0 is requested, with a page size of 9999.
        pipelineCall.setParameter("PageSizeInteger", 9999);
        pipelineCall.setParameter("PageNumberInteger", 0);

        final PipelineDictionary dict = (PipelineDictionary) pipelineCall.invoke();
        // Products are read from the "ProductBOs" entry as an iterator and copied into a list,
        // which uses up the iterator.
        final Iterator<ProductBO> resultIter = (Iterator<ProductBO>) dict.get("ProductBOs");
        return IteratorUtils.toList(resultIter);
    }

}
