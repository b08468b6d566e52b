/* Stand-in for the commerce platform's REST collection resource (not the platform's code): below it, a segment names an item. */
package com.cyrinor.component.rest.capi.resource;

import javax.ws.rs.container.ResourceContext;

public abstract class AbstractRestCollectionResource extends AbstractRestResource
{
    /**
     * The resource that serves each item of the collection; its request copy is named after the segment.
     */
    protected RestResource itemResource;

    public void setItemResource(RestResource itemResource)
    {
        this.itemResource = itemResource;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        AbstractRestCollectionResource copy = (AbstractRestCollectionResource)super.getRequestSpecificCopy(rc);
        copy.itemResource = itemResource;
        return copy;
    }

    @Override
    protected RestResource getItemCopy(String segment, ResourceContext rc)
    {
        if (itemResource == null)
        {
            return null;
        }
        RestResource copy = itemResource.getRequestSpecificCopy(rc);
        copy.setName(segment);
        return copy;
    }
}
