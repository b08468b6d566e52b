/* Stand-in for the commerce platform's REST resource type (not the platform's code). */
package com.cyrinor.component.rest.capi.resource;

import java.util.Map;

import javax.ws.rs.container.ResourceContext;

/**
 * A named node of the REST resource tree.
 */
public interface RestResource
{
    String getName();

    void setName(String name);

    RestResource getParent();

    void setParent(RestResource parent);

    /**
     * @return the parent's path plus this name, relative to the REST base
     */
    String getPath();

    Map<String, RestResource> getChildren();

    /**
     * @return a fresh instance for one request, members injected, name, parent, children and handler carried over
     */
    RestResource getRequestSpecificCopy(ResourceContext rc);

    /**
     * Runs on each request copy once its parent is set, before a request method.
     */
    void init();
}
