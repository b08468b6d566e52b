/* Stand-in for the commerce platform's punchout formatter (not the platform's code). */
package com.cyrinor.component.punchout.capi;

import java.util.function.UnaryOperator;

/**
 * Formats the value of a punchout field after its placeholders were replaced.
 */
public class PunchoutFormatter
{
    private final String id;
    private final UnaryOperator<String> function;

    public PunchoutFormatter(String id, UnaryOperator<String> function)
    {
        this.id = id;
        this.function = function;
    }

    public String getId()
    {
        return id;
    }

    public String format(String value)
    {
        return function.apply(value);
    }
}
