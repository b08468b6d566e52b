package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for punchout data item.
 */
@JsonTypeName(PunchoutDataItemRO.TYPENAME)
@XmlRootElement(name = PunchoutDataItemRO.TYPENAME)
public class PunchoutDataItemRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutDataItem";

    /**
     * No constructor assigns this, so it stays null until setPunchoutDataItemFields is called.
     */
    private Collection<PunchoutDataItemFieldRO> dataItemFields;

    /**
     * Gets dataItemFields
     *
     * @return dataItemFields
     */
    @XmlElement(name = "PunchoutDataItemField")
    @ApiModelProperty(value = "The Data Item Fields as Collection of PunchoutDataItemFieldROs")
    public Collection<PunchoutDataItemFieldRO> getDataItemFields()
    {
        // In XML each field is written as a repeated PunchoutDataItemField element, with no
        // wrapper element around them.
        return dataItemFields;
    }

    /**
     * Sets punchout data item fields
     *
     * @param aDataItemFieldsList a punchout data item fields list
     */
    public void setPunchoutDataItemFields(List<PunchoutDataItemFieldRO> aDataItemFieldsList)
    {
        // Takes a List but exposes it as a Collection. The list is kept by reference, not copied.
        this.dataItemFields = aDataItemFieldsList;
    }

    /**
     * @return name of this resource object
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutDataItem")
    public String getType()
    {
        return TYPENAME;
    }
}
