/* Part of the host that stands in for the commerce platform (not the platform's code). */
package com.cyrinor.host;

/**
 * A part's registration: what the platform's configuration does for the part. The host finds it with
 * ServiceLoader.
 */
public interface PartRegistration
{
    void register(RestTree tree);
}
