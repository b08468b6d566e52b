package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutHandler;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Collection;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * Resource for supported Punchout standards.
 */
@Api( tags = { "Punchout" } )
public class PunchoutListResource extends AbstractPunchoutRestCollectionResource<PunchoutHandler>
{
    /**
     * punchout resource
     */
    private static final String AVAILABLE_PUNCHOUTS = "supportedPunchoutStandards";

    /**
     * SubResource method for the the supported Punchout standards. For each supported Punchout type a
     * link will be provided.
     *
     * @return response containing a collection of links to the Punchout types
     */
    @ApiOperation( value = "Returns all supported Punchout standards",
                   notes = "The Returned Resource Collection contains objets of type LinkRO",
                   response = ResourceCollectionRO.class )
    @ApiResponses( {
        @ApiResponse( code = 200, message = "OK", response = ResourceCollectionRO.class ),
        @ApiResponse( code = 401, message = "Unauthorized" ),
        @ApiResponse( code = 403, message = "FORBIDDEN" )
    } )
    @GET
    @Produces( { "application/json", "text/xml" } )
    public Response getAvailablePunchouts( )
    {
        // construct the response
        ResourceCollectionRO<LinkRO> availablePunchoutStandards = new ResourceCollectionRO(AVAILABLE_PUNCHOUTS);
        // Each standard name becomes one link, so an empty collection from the handler yields an
        // empty collection response rather than an error.
        Collection<String> punchoutStandards = getHandler().getAvailablePunchoutStandards();

        // add all supported standards to the resource collection
        for(String punchoutStandard : punchoutStandards)
        {
            // The link is the request path with the standard name appended, so each entry
            // addresses a sub-resource below this one.
            String punchoutURI = RestUtils.addToURI(uriInfo.getPath(), punchoutStandard);
            LinkRO punchoutLink = new LinkRO(punchoutStandard, punchoutURI);

            availablePunchoutStandards.addElement(punchoutLink);
        }
        return getResponseBuilder().entity( availablePunchoutStandards ).build();
    }
}
