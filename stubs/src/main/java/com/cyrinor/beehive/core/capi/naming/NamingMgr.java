/* Stand-in for the commerce platform's naming manager (not the platform's code): wraps one Guice injector. */
package com.cyrinor.beehive.core.capi.naming;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;

public class NamingMgr
{
    private static NamingMgr instance;

    private final Injector injector;

    private NamingMgr(Injector injector)
    {
        this.injector = injector;
    }

    public static void init(Iterable<Module> modules)
    {
        instance = new NamingMgr(Guice.createInjector(modules));
    }

    public static NamingMgr getInstance()
    {
        return instance;
    }

    public static <T> T getManager(Class<T> type)
    {
        return instance.injector.getInstance(type);
    }

    public static void injectMembers(Object object)
    {
        instance.injector.injectMembers(object);
    }

    /**
     * @return the bound manager whose type has this simple (or full) name, or null
     */
    public Object lookupManager(String name)
    {
        for (Key<?> key : injector.getBindings().keySet())
        {
            Class<?> type = key.getTypeLiteral().getRawType();
            if (key.getAnnotationType() == null && (type.getSimpleName().equals(name) || type.getName().equals(name)))
            {
                return injector.getInstance(key);
            }
        }
        return null;
    }
}
