/* Part of the host that stands in for the commerce platform (not the platform's code): loads the data file. */
package com.cyrinor.host;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Module;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the data file to the loaders of the stand-in's areas, in this order. Each loader is a class
 * com.cyrinor.host.data.XxxData with "public static void load(JsonNode)" and, when it binds managers,
 * "public static Module module()".
 */
final class DataFile
{
    private static final String[] LOADERS = { "ApplicationData", "CatalogData", "CommerceData", "CostObjectData",
                    "CostCenterData", "PunchoutData", "QuoteData", "ContractData" };

    private DataFile()
    {
    }

    static List<Module> modules()
    {
        List<Module> modules = new ArrayList<>();
        for (String loader : LOADERS)
        {
            Object module = call(loader, "module", new Class<?>[0]);
            if (module != null)
            {
                modules.add((Module)module);
            }
        }
        return modules;
    }

    static void load(JsonNode root)
    {
        HostData.load(root);
        for (String loader : LOADERS)
        {
            call(loader, "load", new Class<?>[] { JsonNode.class }, root);
        }
        call("CommerceData", "fireCustomersCreated", new Class<?>[0]);
    }

    private static Object call(String loader, String method, Class<?>[] types, Object... args)
    {
        Method m;
        try
        {
            m = Class.forName("com.cyrinor.host.data." + loader).getMethod(method, types);
        }
        catch(ClassNotFoundException | NoSuchMethodException e)
        {
            return null;
        }
        try
        {
            return m.invoke(null, args);
        }
        catch(InvocationTargetException e)
        {
            throw new IllegalStateException(loader + "." + method + " failed: " + e.getCause(), e.getCause());
        }
        catch(IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
