package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for placeholder information in Punchout Configuration.
 */
@XmlRootElement(name = PunchoutAvailablePlaceholderRO.TYPENAME)
@JsonTypeName(PunchoutAvailablePlaceholderRO.TYPENAME)
public class PunchoutAvailablePlaceholderRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutAvailablePlaceholder";

    /**
     * Exposed to clients under the name "id", not "placeholderId", because the getter overrides
     * both the XML element name and the JSON property name.
     */
    private String placeholderId;

    /**
     * Instantiates a new punchout placeholder.
     */
    public PunchoutAvailablePlaceholderRO()
    {
        super();
    }

    /**
     * Instantiates a new punchout placeholder.
     *
     * @param placeholderId the placeholder ID
     */
    public PunchoutAvailablePlaceholderRO(String placeholderId)
    {
        this.placeholderId = placeholderId;
    }

    /**
     * Gets the resource object type
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutAvailablePlaceholder")
    public String getType()
    {
        // Always the constant TYPENAME, matching the XML root element and the JSON type name.
        return PunchoutAvailablePlaceholderRO.TYPENAME;
    }

    /**
     * Gets placeholder ID
     *
     * @return placeholder ID
     */
    @XmlElement(name = "id")
    @JsonProperty("id")
    @ApiModelProperty(value = "The id of the placeholder", example = "Currency")
    public String getPlaceholderId()
    {
        // Renaming this getter or field does not change the wire name, since the explicit "id" on
        // both annotations fixes it.
        return placeholderId;
    }

    /**
     * Sets the placeholder ID
     * @param placeholderId placeholder ID
     */
    public void setPlaceholderId(String placeholderId)
    {
        this.placeholderId = placeholderId;
    }
}
