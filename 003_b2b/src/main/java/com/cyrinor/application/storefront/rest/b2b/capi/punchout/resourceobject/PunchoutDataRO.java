package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for generic punchout data.
 */
@JsonTypeName(PunchoutDataRO.TYPENAME)
@XmlRootElement(name = PunchoutDataRO.TYPENAME)
public class PunchoutDataRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutData";

    /**
     * Null until setPunchoutDataItems is called, since no constructor assigns it.
     */
    private Collection<PunchoutDataItemRO> dataItems;

    /**
     * Gets data items
     *
     * @return data items
     */
    @XmlElementWrapper(name = "dataItems")
    @JsonProperty("dataItems")
    @XmlElementRefs(
                    {@XmlElementRef(type = PunchoutDataItemRO.class)})
    @ApiModelProperty(value = "The Punchout Data as Collection of PunchoutDataItemROs")
    public Collection<PunchoutDataItemRO> getDataItems()
    {
        // In XML the entries sit inside a dataItems wrapper element, each under the data item RO's
        // root element name. JSON uses the same dataItems key.
        return dataItems;
    }

    /**
     * Gets name of this resource object
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutData")
    public String getType()
    {
        return TYPENAME;
    }

    /**
     * Sets the punchout data items
     *
     * @param aDataItemsList data items list
     */
    public void setPunchoutDataItems(List<PunchoutDataItemRO> aDataItemsList)
    {
        // Takes a List but stores it by reference, so later changes to the caller's list appear in
        // the output.
        this.dataItems = aDataItemsList;
    }
}
