/* Stand-in for the commerce platform's logger (not the platform's code): writes to standard error. */
package com.cyrinor.beehive.core.capi.log;

public final class Logger
{
    private Logger()
    {
    }

    public static void debug(Object source, String message)
    {
        log("DEBUG", source, message, null);
    }

    public static void warn(Object source, String message)
    {
        log("WARN", source, message, null);
    }

    public static void error(Object source, String message, Throwable t)
    {
        log("ERROR", source, message, t);
    }

    private static void log(String level, Object source, String message, Throwable t)
    {
        String name = source instanceof Class ? ((Class<?>)source).getName() : source.getClass().getName();
        System.err.println(level + " " + name + ": " + message + (t == null ? "" : " (" + t + ")"));
    }
}
