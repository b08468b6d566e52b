/* Stand-in for the commerce platform's pageable iterator (not the platform's code). */
package com.cyrinor.beehive.core.capi.paging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

/**
 * A fixed result list with an ID under which the {@link PagingMgr} finds it again; {@link #reset()}
 * starts the iteration again, so a pageable found again can be read once more.
 */
public class PageableIterator<T> implements Iterator<T>
{
    private final String id = UUID.randomUUID().toString();

    private final List<T> elements;

    private int position;

    public PageableIterator(Collection<? extends T> elements)
    {
        this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
    }

    public String getID()
    {
        return id;
    }

    public int getElementCount()
    {
        return elements.size();
    }

    /**
     * Starts the iteration again at the first element.
     */
    public void reset()
    {
        position = 0;
    }

    @Override
    public boolean hasNext()
    {
        return position < elements.size();
    }

    @Override
    public T next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        return elements.get(position++);
    }
}
