/* Stand-in for the commerce platform's creation error (not the platform's code). */
package com.cyrinor.beehive.core.capi.common;

/**
 * Thrown when an object cannot be created.
 */
public class CreateException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CreateException(String message)
    {
        super(message);
    }
}
