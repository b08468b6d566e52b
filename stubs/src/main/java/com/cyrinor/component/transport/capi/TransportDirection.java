/* Stand-in for the commerce platform's transport direction (not the platform's code). */
package com.cyrinor.component.transport.capi;

/**
 * PULL fetches a remote file into the local import folder.
 */
public enum TransportDirection
{
    PULL
}
