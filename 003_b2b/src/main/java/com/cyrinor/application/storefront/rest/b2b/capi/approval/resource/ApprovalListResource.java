package com.cyrinor.application.storefront.rest.b2b.capi.approval.resource;

import com.cyrinor.beehive.businessobject.capi.BusinessObject;
import com.cyrinor.component.approval.capi.business.ApprovalStatus;
import com.cyrinor.component.basket.capi.BasketBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resource.AbstractRestCollectionResource;
import com.cyrinor.component.rest.capi.resource.RestResource;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;
import com.cyrinor.sellside.rest.common.capi.resource.basket.BasketResource;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Function;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ResourceContext;

/**
 * The ApprovalListResource is a list of approval status resources. In the B2B API, this resource is
 * accessible via <pre><i><b>&lt;customerID&gt;</b></i>/baskets/<i><b>&lt;basketID&gt;</b></i>/approvals</pre>.
 * The GET method serves links to the approval statuses of the basket.
 */
public class ApprovalListResource extends AbstractRestCollectionResource
{
    private ApprovalHandler handler;

    /**
     * This GET method serves the collection of approval statuses.
     * 
     * <p>
     * The collection comprises {@link LinkRO links} to the {@link ApprovalItemResource approval items}.<br>
     * In the B2B API, this method is accessible via <pre><i><b>&lt;customerID&gt;</b></i>/baskets/<i><b>&lt;basketID&gt;</b></i>/approvals/</pre>
     * </p>
     * 
     * @return a {@link ResourceCollectionRO} of links to the approval statuses retrieved from the
     *         {@link ApprovalHandler handler} used by this resource
     */
    @GET
    @Produces(
        {
            "application/json", "text/xml"
        })
    public ResourceCollectionRO<LinkRO> getApprovalStatuses()
    {
        // An empty collection yields an empty link list, not an error.
        Collection<ApprovalStatus> approvalStatuses = getHandler().getApprovalStatuses(getApprovalSubject());
        ResourceCollectionRO<LinkRO> links = new ResourceCollectionRO<LinkRO>(getName());

        // Each link is titled with the approval ID and built from the parent's path, the current
        // basket ID, this name and that ID. It therefore addresses the ApprovalItemResource whose
        // name is that ID.
        String path = RestUtils.addToURI(RestUtils.addToURI(getParent().getPath(),
                        ((BasketResource)getParent()).getCurrentBasketID()), getName());
        Function<ApprovalStatus, LinkRO> toLink =
                        status -> new LinkRO(status.getApprovalID(), RestUtils.addToURI(path, status.getApprovalID()));

        approvalStatuses.stream().map(toLink).forEach(links::addElement);

        return links;
    }

    /**
     * The parent must be a BasketResource, or the cast throws. A basket that cannot be validated
     * for the current basket ID throws NullPointerException, with that ID in the message.
     */
    BusinessObject getApprovalSubject()
    {
        BasketResource basketResource = (BasketResource)getParent();
        String basketID = basketResource.getCurrentBasketID();
        BasketBO basketBO = basketResource.getValidatedBasket(basketID);
        Objects.requireNonNull(basketBO, "There is no approval subject with id '" + basketID + "'.");
        return basketBO;
    }

    /**
     * Returns the {@link ApprovalHandler handler} which is used by this resource.
     * 
     * @return the {@link ApprovalHandler handler} which is used by this resource
     */
    public ApprovalHandler getHandler()
    {
        return handler;
    }

    /**
     * Set the {@link ApprovalHandler handler} which is used by this resource.
     * 
     * @param  handler
     *                         the {@link ApprovalHandler handler} which is used by this resource.
     */
    public void setHandler(ApprovalHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public RestResource getRequestSpecificCopy(ResourceContext rc)
    {
        // The per-request copy gets the same handler as this instance.
        ApprovalListResource copy = (ApprovalListResource)super.getRequestSpecificCopy(rc);
        copy.setHandler(handler);
        return copy;
    }
}
