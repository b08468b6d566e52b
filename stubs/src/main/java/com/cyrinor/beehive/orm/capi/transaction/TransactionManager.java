/* Stand-in for the commerce platform's transaction manager (not the platform's code). */
package com.cyrinor.beehive.orm.capi.transaction;

/**
 * Hands each thread its own transaction.
 */
public class TransactionManager
{
    private final ThreadLocal<Transaction> current = ThreadLocal.withInitial(Transaction::new);

    public Transaction getCurrentTransaction()
    {
        return current.get();
    }

    /**
     * Rolls back the thread's active transaction and forgets it.
     */
    public void closeCurrentTransaction()
    {
        Transaction transaction = current.get();
        if (transaction.isActive())
        {
            transaction.rollback();
        }
        current.remove();
    }
}
