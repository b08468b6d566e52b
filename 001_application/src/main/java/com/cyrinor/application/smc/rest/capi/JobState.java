/*
 * Maps the four job states to fixed integer codes and back, using a static lookup table filled
 * from values() when the enum is initialised.
 */
package com.cyrinor.application.smc.rest.capi;

import java.util.HashMap;
import java.util.Map;

public enum JobState
{
    READY(0),
    RUNNING(1), 
    PENDING(2),
    DISABLED(3);
    
    private static Map<Integer, JobState> stateMap = new HashMap<>();

    // initialize the lookup map.
    static
    {
        for (final JobState state : values())
        {
            stateMap.put(state.value, state);
        }
    }
    
    private int value;
    String stringValue;

    JobState(final int value)
    {
        this.value = value;
        // Decimal text of the code, e.g. PENDING gives "2".
        this.stringValue = value + "";
    }
    
    /**
     * Returns null for any integer without a state, e.g. 7.
     */
    public static JobState valueOf(final int intVal)
    {
        return stateMap.get(intVal);
    }
    
    public int getValue()
    {
        return value;
    }
    
    public String getStringValue()
    {
        return stringValue;
    }
}
