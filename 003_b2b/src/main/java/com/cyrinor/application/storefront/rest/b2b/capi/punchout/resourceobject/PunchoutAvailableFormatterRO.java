package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for formatter information in Punchout Configuration.
 */
@XmlRootElement(name = PunchoutAvailableFormatterRO.TYPENAME)
@JsonTypeName(PunchoutAvailableFormatterRO.TYPENAME)
public class PunchoutAvailableFormatterRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutAvailableFormatter";

    /**
     * Serialized as "id" through the annotated getter in both XML and JSON. It stays null when
     * built with the no-argument constructor until setId is called.
     */
    private String id;

    /**
     * Instantiates a new punchout available formatter.
     */
    public PunchoutAvailableFormatterRO()
    {
        super();
    }

    /**
     * Instantiates a new punchout available formatter.
     *
     * @param id the ID
     */
    public PunchoutAvailableFormatterRO(String id)
    {
        this.id = id;
    }

    /**
     * Getter for ID
     *
     * @return ID
     */
    @XmlElement
    @JsonProperty
    @ApiModelProperty(value = "The id of the formatter", example = "Trim")
    public String getId()
    {
        return id;
    }

    /**
     * Sets the ID
     * @param id ID
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Gets the resource object type
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutAvailableFormatter")
    public String getType()
    {
        // Always the constant TYPENAME, the same name used for the XML root element and the JSON
        // type name, so it never depends on instance state.
        return PunchoutAvailableFormatterRO.TYPENAME;
    }
}
