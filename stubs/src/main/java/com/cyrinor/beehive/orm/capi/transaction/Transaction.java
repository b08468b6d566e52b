/* Stand-in for the commerce platform's ORM transaction (not the platform's code). */
package com.cyrinor.beehive.orm.capi.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread's transaction: while it is active, the writes of persistent objects wait for
 * {@link #commit()}; {@link #rollback()} drops them.
 */
public class Transaction
{
    private final List<Runnable> pendingWrites = new ArrayList<>();

    private boolean active;

    public void begin()
    {
        if (active)
        {
            throw new IllegalStateException("The transaction is already active.");
        }
        active = true;
    }

    public void commit()
    {
        if (!active)
        {
            throw new IllegalStateException("The transaction is not active.");
        }
        active = false;
        List<Runnable> writes = new ArrayList<>(pendingWrites);
        pendingWrites.clear();
        writes.forEach(Runnable::run);
    }

    public void rollback()
    {
        if (!active)
        {
            throw new IllegalStateException("The transaction is not active.");
        }
        active = false;
        pendingWrites.clear();
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Queues a write until the transaction commits.
     */
    public void afterCommit(Runnable write)
    {
        pendingWrites.add(write);
    }
}
