/* Stand-in for the commerce platform's persistent object base class (not the platform's code). */
package com.cyrinor.beehive.core.capi.domain;

import com.cyrinor.beehive.orm.capi.common.ORMEngine;
import com.cyrinor.beehive.orm.capi.transaction.Transaction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An in-memory persistent object. Every instance of one object shares the stored row; each
 * instance keeps its own copy of the values. A change is written to the row at once, or when the
 * thread's active transaction commits (a rollback drops it). {@link #refresh()} re-reads the row.
 */
public abstract class PersistentObjectPO
{
    private final Map<String, Object> row;

    private final Map<String, Object> values = new HashMap<>();

    protected PersistentObjectPO(Map<String, Object> row)
    {
        this.row = row;
        refresh();
    }

    public String getUUID()
    {
        return (String) get("UUID");
    }

    /**
     * Re-reads the stored values, so changes made meanwhile by other instances (for example a
     * running job's thread) become visible.
     */
    public void refresh()
    {
        synchronized (row)
        {
            values.clear();
            values.putAll(row);
        }
    }

    protected Set<String> getKeys()
    {
        return values.keySet();
    }

    protected Object get(String key)
    {
        return values.get(key);
    }

    protected void set(String key, Object value)
    {
        values.put(key, value);
        Transaction transaction = ORMEngine.getInstance().getTransactionManager().getCurrentTransaction();
        if (transaction.isActive())
        {
            transaction.afterCommit(() -> write(row, key, value));
        }
        else
        {
            write(row, key, value);
        }
    }

    /**
     * Reads a value of the stored row directly, without refreshing this instance.
     */
    protected Object getStored(String key)
    {
        synchronized (row)
        {
            return row.get(key);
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
