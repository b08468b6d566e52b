/* Stand-in for the commerce platform's UUID manager (not the platform's code). */
package com.cyrinor.beehive.core.capi.util;

import java.util.UUID;

public final class UUIDMgr
{
    private static final UUIDMgr INSTANCE = new UUIDMgr();

    public static UUIDMgr getInstance()
    {
        return INSTANCE;
    }

    public String createUUIDString()
    {
        return UUID.randomUUID().toString();
    }
}
