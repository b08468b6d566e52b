/* Stand-in for the commerce platform's REST resource object type (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

/**
 * The representation of a resource in a request or an answer.
 */
public interface ResourceObject
{
    String getName();

    String getType();
}
