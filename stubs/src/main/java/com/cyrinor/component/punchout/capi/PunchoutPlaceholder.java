/* Stand-in for the commerce platform's punchout placeholder (not the platform's code). */
package com.cyrinor.component.punchout.capi;

import com.cyrinor.component.punchout.internal.PunchoutItemValues;

import java.util.function.Function;

/**
 * A name that a field's transform holds in braces, e.g. {ProductSKU}, and that stands for a value
 * of the transferred item.
 */
public class PunchoutPlaceholder
{
    private final String id;
    private final Function<PunchoutItemValues, String> function;

    public PunchoutPlaceholder(String id, Function<PunchoutItemValues, String> function)
    {
        this.id = id;
        this.function = function;
    }

    public String getId()
    {
        return id;
    }

    public String getValue(PunchoutItemValues item)
    {
        return function.apply(item);
    }
}
