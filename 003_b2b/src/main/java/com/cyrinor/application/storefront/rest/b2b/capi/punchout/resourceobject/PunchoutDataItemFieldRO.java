package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for a single field of punchout data item.
 */
@JsonTypeName(PunchoutDataItemFieldRO.TYPENAME)
@XmlRootElement(name = PunchoutDataItemFieldRO.TYPENAME)
public class PunchoutDataItemFieldRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutDataItemField";

    /**
     * The field name
     */
    protected String name;

    /**
     * The value
     */
    protected String value;

    /**
     * Standard constructor
     */
    public PunchoutDataItemFieldRO()
    {
        // Leaves name and value null until they are set. value has no setter, so it is filled only
        // through the two-argument constructor or by a subclass using the protected field.
        super();
    }

    /**
     * Construct a specific punchout data item field with passed field name and value.
     *
     * @param aFieldName field name
     * @param aValue value
     */
    public PunchoutDataItemFieldRO(String aFieldName, String aValue)
    {
        super();
        // Name and value are stored as given, without validation.
        this.name = aFieldName;
        this.value = aValue;
    }

    /**
     * Gets value
     *
     * @return the value (replacement string)
     */
    @XmlElement
    @ApiModelProperty(value = "The value of the Data Item Field", example = "0.0")
    public String getValue()
    {
        // The value is always a String, so numeric fields such as prices arrive already rendered
        // as text, as in the "0.0" example.
        return value;
    }

    /**
     * Sets name
     *
     * @param name name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the name (and type specifier) of the field
     */
    @ApiModelProperty(value = "The name of the Data Item Field", example = "NEW_ITEM-PRICE")
    public String getName()
    {
        return name;
    }

    /**
     * Returns the type.
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutDataItemField")
    public String getType()
    {
        return TYPENAME;
    }
}
