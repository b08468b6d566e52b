/* Stand-in for the commerce platform's persistent object base class (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

import com.cyrinor.beehive.orm.capi.common.ORMEngine;
import com.cyrinor.beehive.orm.capi.transaction.Transaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An in-memory persistent object. Every instance of one object reads the one stored row, so a
 * change stored by one instance (for example on a running job's thread) is seen by all. A change
 * is stored at once, or when the thread's active transaction commits (a rollback drops it); until
 * then only the instance that made it sees it.
 */
public abstract class PersistentObjectPO
{
    private final Map<String, Object> row;

    private final Map<String, Object> uncommitted = new HashMap<>();

    protected PersistentObjectPO(Map<String, Object> row)
    {
        this.row = row;
    }

    public String getUUID()
    {
        return (String) get("UUID");
    }

    /**
     * Drops the changes of this instance that are not stored yet, so it reads the stored values
     * again.
     */
    public void refresh()
    {
        uncommitted.clear();
    }

    protected Set<String> getKeys()
    {
        Set<String> keys = new HashSet<>(uncommitted.keySet());
        synchronized (row)
        {
            keys.addAll(row.keySet());
        }
        return keys;
    }

    protected Object get(String key)
    {
        if (uncommitted.containsKey(key))
        {
            return uncommitted.get(key);
        }
        synchronized (row)
        {
            return row.get(key);
        }
    }

    protected void set(String key, Object value)
    {
        Transaction transaction = ORMEngine.getInstance().getTransactionManager().getCurrentTransaction();
        if (transaction.isActive())
        {
            uncommitted.put(key, value);
            transaction.afterCommit(() -> write(row, key, value));
        }
        else
        {
            uncommitted.remove(key);
            write(row, key, value);
        }
    }

    private static void write(Map<String, Object> row, String key, Object value)
    {
        synchronized (row)
        {
            row.put(key, value);
        }
    }
}
