/* Part of the host that stands in for the commerce platform (not the platform's code): loads the data file. */
package com.cyrinor.host;

import com.cyrinor.host.data.ApplicationData;
import com.cyrinor.host.data.CatalogData;
import com.cyrinor.host.data.CommerceData;
import com.cyrinor.host.data.ContractData;
import com.cyrinor.host.data.CostCenterData;
import com.cyrinor.host.data.CostObjectData;
import com.cyrinor.host.data.PunchoutData;
import com.cyrinor.host.data.QuoteData;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the data file to the loaders of the stand-in's areas, in this order; each one first drops what an
 * earlier load left.
 */
final class DataFile
{
    private DataFile()
    {
    }

    /**
     * @return the bindings of the managers the parts look up by name
     */
    static List<Module> modules()
    {
        List<Module> modules = new ArrayList<>();
        modules.add(ApplicationData.module());
        return modules;
    }

    static void load(JsonNode root)
    {
        HostData.load(root);
        ApplicationData.load(root);
        CatalogData.load(root);
        CommerceData.load(root);
        CostObjectData.load(root);
        CostCenterData.load(root);
        PunchoutData.load(root);
        QuoteData.load(root);
        ContractData.load(root);
        CommerceData.fireCustomersCreated();
    }
}
