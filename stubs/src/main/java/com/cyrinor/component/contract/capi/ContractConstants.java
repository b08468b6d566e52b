/* Stand-in for the commerce platform's contract constants (not the platform's code). */
package com.cyrinor.component.contract.capi;

/**
 * Constants of contracts.
 */
public final class ContractConstants
{
    private ContractConstants()
    {
    }

    /**
     * The kinds of contract, each with its stored type code and its name.
     */
    public enum ContractType
    {
        REVENUE_BASED(1, "RevenueBased");

        private final int value;
        private final String name;

        ContractType(int value, String name)
        {
            this.value = value;
            this.name = name;
        }

        public int getValue()
        {
            return value;
        }

        public String getName()
        {
            return name;
        }

        /**
         * The type with this type code, or null when there is none.
         */
        public static ContractType forValue(int value)
        {
            for (ContractType type : values())
            {
                if (type.value == value)
                {
                    return type;
                }
            }
            return null;
        }
    }
}
