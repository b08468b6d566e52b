/* Stand-in for the commerce platform's ORM engine (not the platform's code). */
package com.cyrinor.beehive.orm.capi.common;

import com.cyrinor.beehive.orm.capi.transaction.TransactionManager;

/**
 * The one ORM engine of the in-memory stores.
 */
public class ORMEngine
{
    private static final ORMEngine INSTANCE = new ORMEngine();

    private final TransactionManager transactionManager = new TransactionManager();

    public static ORMEngine getInstance()
    {
        return INSTANCE;
    }

    public TransactionManager getTransactionManager()
    {
        return transactionManager;
    }
}
