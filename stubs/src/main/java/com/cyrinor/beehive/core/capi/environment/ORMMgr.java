/* Stand-in for the commerce platform's ORM manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.environment;

import com.cyrinor.beehive.orm.capi.common.ORMEngine;

import javax.inject.Singleton;

@Singleton
public class ORMMgr
{
    public ORMEngine getORMEngine()
    {
        return ORMEngine.getInstance();
    }

    /**
     * Releases the thread's transaction, rolling back what it did not commit.
     */
    public void closeCurrentResources()
    {
        ORMEngine.getInstance().getTransactionManager().closeCurrentTransaction();
    }
}
