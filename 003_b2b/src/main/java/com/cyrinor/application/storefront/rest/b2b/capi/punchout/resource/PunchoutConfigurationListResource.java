/*
 * Serves the current customer's punchout configuration for one punchout standard. GET reads the
 * configuration and PUT updates it, both through the PunchoutConfigurationHandler given as the
 * resource's handler. Both wrap the result in a PunchoutConfigurationRO. The standard is read from
 * the parent resource's name, so the resource relies on its parent being named after that
 * standard. Exceptions thrown by the handler during an update become HTTP 400 responses.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resource;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler.PunchoutConfigurationHandler;
import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutConfigurationRO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.rest.capi.RestException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.security.InvalidParameterException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Api(tags = "Punchout")
public class PunchoutConfigurationListResource extends
                AbstractPunchoutRestCollectionResource<PunchoutConfigurationHandler>
{
    
    @ApiOperation(value = "Returns the Punchout related customer specific configurations",
                    response = PunchoutConfigurationRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = PunchoutConfigurationRO.class),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 403, message = "FORBIDDEN")})
    @GET
    @Produces({"application/json", "text/xml"})
    public Response getPunchoutConfiguration()
    {
        // The customer comes from the current-customer provider, so the configuration is read for
        // the customer of this request.
        CustomerBO aCustomer = getCurrentCustomerProvider().getCurrentCustomerBO();
        // The parent resource's name is the punchout standard key handed to the handler.
        String punchoutStandard = getParent().getName();
                                
        // No null check is made here; the handler's result goes straight into the resource object.
        final PunchoutConfigurationData configuration = getHandler().getPunchoutConfiguration(aCustomer, punchoutStandard);
        
        PunchoutConfigurationRO configurationRO = new PunchoutConfigurationRO(configuration);
        
        return getResponseBuilder().entity(configurationRO).build();        
    }    
       
    @ApiOperation(value = "Update the existing Punchout configuration",
                    response = PunchoutConfigurationRO.class)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "OK", response = PunchoutConfigurationRO.class),
                    @ApiResponse(code = 401, message = "Unauthorized"),
                    @ApiResponse(code = 403, message = "FORBIDDEN")})
    @PUT
    @Consumes({"application/json", "text/xml"})
    @Produces({"application/json", "text/xml"})
    public Response updatePunchoutConfiguration(PunchoutConfigurationRO punchoutConfiguration)
    {
        CustomerBO customerBO = getCurrentCustomerProvider().getCurrentCustomerBO();
        PunchoutConfigurationData data = null;
        // The handler interface declares NullPointerException for a missing value and
        // InvalidParameterException for an invalid one. Each is mapped to 400 Bad Request with its
        // own localization key, so clients can tell the two cases apart.
        try
        {
            // the actual update is delegated to the handler
            data = getHandler().updatePunchoutConfiguration(customerBO, getParent().getName(), punchoutConfiguration);            
        }
        catch (NullPointerException npe)
        {
            // If the exception carries no message, string concatenation appends the text "null"
            // after the fixed prefix.
            throw new RestException()
                .badRequest()
                .message("Punchout configuration - parameter missing." + npe.getMessage())
                .localizationKey("punchout.configuration_missing.error");            
        }
        catch (InvalidParameterException ipe)
        {
            throw new RestException()
                .badRequest()
                .message("Punchout configuration - parameter invalid.\n" + ipe.getMessage())
                .localizationKey("punchout.configuration_invalid.error");                        
        }
        
        // This line is reached only when the handler returned without throwing, so data holds the
        // handler's result.
        PunchoutConfigurationRO configurationRO = new PunchoutConfigurationRO(data);
        
        return getResponseBuilder().entity(configurationRO).build();        
    }
}
