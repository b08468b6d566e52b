/* Stand-in for the commerce platform's storefront REST helpers (not the platform's code). */
package com.cyrinor.sellside.rest.common.capi;

import com.cyrinor.beehive.core.capi.naming.NamingMgr;
import com.cyrinor.beehive.core.capi.paging.PageableIterator;
import com.cyrinor.beehive.core.capi.paging.PagingMgr;
import com.cyrinor.component.rest.capi.paging.PagingUtils;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Paging and attribute-list helpers of the storefront resources.
 */
public final class RestAPIUtils
{
    private RestAPIUtils()
    {
    }

    /**
     * @return the page size for a window of "amount" elements starting at "offset": the amount
     */
    public static Integer calcPageSize(Integer offset, Integer amount)
    {
        return amount;
    }

    /**
     * @return the (0-based) number of the page of {@link #calcPageSize} elements the offset falls on
     */
    public static Integer calcPageNumber(Integer offset, Integer amount)
    {
        if (offset == null || amount == null || amount <= 0)
        {
            return 0;
        }
        return offset / amount;
    }

    /**
     * Selects the window [offset, offset + amount) of the elements, a {@link PageableIterator} that holds
     * the whole result, and puts the paging figures on the collection: offset, amount, the total element
     * count and the pageable's ID, under which the paging manager finds it again.
     *
     * @param pageableID
     *            the pageable ID of the request; the pageable's own ID replaces it
     * @param offset
     *            the first element of the window (null: 0)
     * @param amount
     *            the size of the window (null: defaultAmount)
     * @param elementCount
     *            the total number of elements (null: the pageable's count)
     * @param sortKey
     *            the attribute the elements are sorted by, noted nowhere else (null: as given)
     * @return the elements of the window
     */
    public static <T> Iterator<T> prepareCollection(ResourceCollectionRO<?> collection, Iterator<T> elements,
                    String pageableID, Integer offset, Integer amount, Integer elementCount, String sortKey,
                    int defaultAmount)
    {
        int first = offset == null || offset < 0 ? 0 : offset;
        int size = amount == null || amount < 0 ? defaultAmount : amount;
        PageableIterator<T> pageable = (PageableIterator<T>)elements;
        NamingMgr.getManager(PagingMgr.class).registerPageable(pageable);
        collection.setPageable(pageable.getID());
        collection.setOffset(first);
        collection.setAmount(size);
        collection.setTotal(elementCount == null ? pageable.getElementCount() : elementCount);
        return PagingUtils.getRangeFromPageable(pageable, first, size);
    }

    /**
     * @return the trimmed, non-empty entries of a comma-separated list, in their order (none for null)
     */
    public static Set<String> getSplittedAttributes(String attributes)
    {
        if (attributes == null)
        {
            return Collections.emptySet();
        }
        return Arrays.stream(attributes.split(",")).map(String::trim).filter(a -> !a.isEmpty())
                        .collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
