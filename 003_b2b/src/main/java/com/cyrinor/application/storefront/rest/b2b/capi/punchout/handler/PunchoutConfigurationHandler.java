package com.cyrinor.application.storefront.rest.b2b.capi.punchout.handler;

import com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject.PunchoutConfigurationRO;
import com.cyrinor.component.customer.capi.CustomerBO;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;

import java.security.InvalidParameterException;

/**
 * Reads and updates the customer-specific punchout configuration of one punchout standard. The
 * update reports a missing value with NullPointerException and an invalid one with
 * InvalidParameterException, and PunchoutConfigurationListResource turns both into a bad request.
 */
public interface PunchoutConfigurationHandler
{

    /**
     * Returns a {@link PunchoutConfigurationData} for the selected punchout standard
     * 
     * @param currentCustomer
     * @param punchoutStandard
     * @return
     */
    public PunchoutConfigurationData getPunchoutConfiguration(CustomerBO currentCustomer, String punchoutStandard);

    /**
     * Updates {@link PunchoutConfigurationData} based on a {@link PunchoutConfigurationRO}
     * 
     * @param customerBO
     * @param punchoutStandard the punchout standard of the request path
     * @param punchoutConfigurationRO
     * @return
     * @throws InvalidParameterException
     * @throws NullPointerException
     */
    public PunchoutConfigurationData updatePunchoutConfiguration(CustomerBO customerBO, String punchoutStandard,
                    PunchoutConfigurationRO punchoutConfigurationRO) throws NullPointerException, InvalidParameterException;
}
