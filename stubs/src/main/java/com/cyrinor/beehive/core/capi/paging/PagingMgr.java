/* Stand-in for the commerce platform's paging manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.paging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Keeps registered pageables by their ID.
 */
@Singleton
public class PagingMgr
{
    private static final Map<String, PageableIterator<?>> PAGEABLES = new ConcurrentHashMap<>();

    /**
     * Forgets every pageable (called by the host's data loader).
     */
    public static void reset()
    {
        PAGEABLES.clear();
    }

    public void registerPageable(PageableIterator<?> pageable)
    {
        PAGEABLES.put(pageable.getID(), pageable);
    }

    /**
     * The pageable registered under the ID, or null.
     */
    @SuppressWarnings("rawtypes")
    public PageableIterator lookupPageable(String id)
    {
        return id == null ? null : PAGEABLES.get(id);
    }
}
