package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for item of Punchout Configuration.
 */
@XmlRootElement(name = PunchoutConfigurationItemRO.TYPENAME)
@JsonTypeName(PunchoutConfigurationItemRO.TYPENAME)
public class PunchoutConfigurationItemRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutConfigurationItem";

    /**
     * All three values are stored as given with no checks, so any of them may be null. The
     * no-argument constructor leaves all three null until their setters are called.
     */
    private String field;
    private String transform;
    private String formatter;

    /**
     * Instantiates a new punchout configuration item.
     */
    public PunchoutConfigurationItemRO()
    {
        super();
    }

    /**
     * Instantiates a new punchout configuration item.
     *
     * @param aField field
     * @param aTransformValue transform value
     * @param aFormatter formatter
     */
    public PunchoutConfigurationItemRO(String aField, String aTransformValue, String aFormatter)
    {
        // Argument order is field, transform, formatter. All three are Strings, so swapping two
        // still compiles and only shows up as wrong values in the output.
        this.field = aField;
        this.transform = aTransformValue;
        this.formatter = aFormatter;
    }

    /**
     * Gets the resource object type
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutConfigurationItem")
    public String getType()
    {
        return PunchoutConfigurationItemRO.TYPENAME;
    }

    /**
     * Gets field
     *
     * @return field
     */
    @XmlElement
    @ApiModelProperty(value = "The field of the Configuration Item", example = "NEW_ITEM-MATGROUP")
    public String getField()
    {
        // Neither this getter nor the other two carries an explicit JSON name, so their JSON keys
        // follow the bean property names field, transform and formatter.
        return field;
    }

    /**
     * Sets field
     *
     * @param field field
     */
    public void setField(String field)
    {
        this.field = field;
    }

    /**
     * Gets transform
     *
     * @return transform
     */
    @XmlElement
    @ApiModelProperty(value = "The transform of the Configuration Item", example = "{ManufacturerName}")
    public String getTransform()
    {
        // The transform string is passed through unchanged. The documented example shows it may
        // contain braced placeholders.
        return transform;
    }

    /**
     * Sets transform
     *
     * @param value transform
     */
    public void setTransform(String value)
    {
        this.transform = value;
    }

    /**
     * Gets formatter
     *
     * @return formatter
     */
    @XmlElement
    @ApiModelProperty(value = "The formatter for the Configuration Item", example = "UpperCase")
    public String getFormatter()
    {
        return formatter;
    }

    /**
     * Sets formatter
     *
     * @param formatter formatter
     */
    public void setFormatter(String formatter)
    {
        this.formatter = formatter;
    }
}
