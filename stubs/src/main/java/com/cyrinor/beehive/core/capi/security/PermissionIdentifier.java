/* Stand-in for the commerce platform's permission identifier (not the platform's code). */
package com.cyrinor.beehive.core.capi.security;

/**
 * Names a permission by its ID, e.g. "APP_B2B_VIEW_COSTOBJECTTYPE".
 */
public class PermissionIdentifier
{
    private final String id;

    public PermissionIdentifier(String id)
    {
        this.id = id;
    }

    public String getID()
    {
        return id;
    }
}
