/* Stand-in for the commerce platform's REST paging helper (not the platform's code). */
package com.cyrinor.component.rest.capi.paging;

import com.cyrinor.beehive.core.capi.paging.PageableIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PagingUtils
{
    private PagingUtils()
    {
    }

    /**
     * @return the elements [offset, offset + amount) of the pageable, read from its first element; none without
     *         a pageable (e.g. an unknown or expired pageable ID)
     */
    public static <T> Iterator<T> getRangeFromPageable(PageableIterator<T> pageable, int offset, int amount)
    {
        List<T> range = new ArrayList<>();
        if (pageable == null)
        {
            return range.iterator();
        }
        pageable.reset();
        for (int i = 0; pageable.hasNext() && i < offset + amount; i++)
        {
            T element = pageable.next();
            if (i >= offset)
            {
                range.add(element);
            }
        }
        return range.iterator();
    }
}
