/* Stand-in helper of the host (not the platform's code): the application's repositories and named objects. */
package com.cyrinor.host.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registry
{
    private static final Map<String, Object> REPOSITORIES = new ConcurrentHashMap<>();
    private static final Map<String, Object> NAMED_OBJECTS = new ConcurrentHashMap<>();

    private Registry()
    {
    }

    static void clear()
    {
        REPOSITORIES.clear();
        NAMED_OBJECTS.clear();
    }

    public static void putRepository(String name, Object repository)
    {
        REPOSITORIES.put(name, repository);
    }

    public static Object getRepository(String name)
    {
        return REPOSITORIES.get(name);
    }

    public static void putNamedObject(String name, Object object)
    {
        NAMED_OBJECTS.put(name, object);
    }

    public static Object getNamedObject(String name)
    {
        return NAMED_OBJECTS.get(name);
    }
}
