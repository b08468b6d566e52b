/* Stand-in for the commerce platform's product repository (not the platform's code). */
package com.cyrinor.component.product.capi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The products of the data file, found by SKU (the application's "ProductBORepository").
 */
public class ProductBORepository
{
    private final Map<String, ProductBO> bySKU = new ConcurrentHashMap<>();
    private final Collection<ProductBO> all = new ArrayList<>();

    public synchronized void addProductBO(ProductBO productBO)
    {
        bySKU.put(productBO.getSKU(), productBO);
        all.add(productBO);
    }

    /**
     * @return the product with this SKU, or null
     */
    public ProductBO getProductBOBySKU(String sku)
    {
        return sku == null ? null : bySKU.get(sku);
    }

    /**
     * @return all products in the order of the data file
     */
    public synchronized Collection<ProductBO> getProductBOs()
    {
        return new ArrayList<>(all);
    }
}
