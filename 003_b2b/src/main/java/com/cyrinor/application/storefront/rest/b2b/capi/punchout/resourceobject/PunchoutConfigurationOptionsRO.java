/*
 * Carries the formatters and placeholders a client may choose from when setting up OCI punchout,
 * plus a fixed description, for output as JSON and XML. A caller either passes both lists to the
 * two-argument constructor or creates an empty instance and fills it through the setters. Either
 * way, the description starts as the DESCRIPTION text. The getters hand the stored collections
 * straight to the serializers, which wrap each list in a named element and write every entry under
 * its own root element name.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for available punchout configurations.
 */
@XmlRootElement(name = PunchoutConfigurationOptionsRO.TYPENAME)
@JsonTypeName(PunchoutConfigurationOptionsRO.TYPENAME)
public class PunchoutConfigurationOptionsRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutConfigurationOptions";

    /**
     * Default description set by both constructors; a later setDescription call replaces it for
     * that instance only.
     */
    private static final String DESCRIPTION = "Show available configurations for OCI punchout.";

    /**
     * Both collections stay null until they are set, so an instance built with the no-argument
     * constructor and never filled has no formatter or placeholder lists.
     */
    private Collection<PunchoutAvailableFormatterRO> availableFormatters;
    private Collection<PunchoutAvailablePlaceholderRO> availablePlaceholders;
    private String description;

    /**
     * Instantiates a new punchout configuration options.
     */
    public PunchoutConfigurationOptionsRO()
    {
        super();
        // Set here as in the other constructor, so instances created empty, for example during
        // deserialization, start with the same description.
        this.description = PunchoutConfigurationOptionsRO.DESCRIPTION;
    }

    /**
     * Instantiates a new punchout configuration options.
     *
     * @param formatterList formatter list
     * @param placeholderList placeholder list
     */
    public PunchoutConfigurationOptionsRO(Collection<PunchoutAvailableFormatterRO> formatterList,
                                          Collection<PunchoutAvailablePlaceholderRO> placeholderList)
    {
        super();
        // The given collections are kept by reference, so later changes the caller makes to them
        // show up in this object's output.
        this.availableFormatters = formatterList;
        this.availablePlaceholders = placeholderList;
        this.description = PunchoutConfigurationOptionsRO.DESCRIPTION;
    }

    /**
     * Gets the resource object type
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutConfigurationOptions")
    public String getType()
    {
        return PunchoutConfigurationOptionsRO.TYPENAME;
    }

    /**
     * Gets available formatters
     *
     * @return available formatters
     */
    @XmlElementWrapper(name = "availableFormatters")
    @JsonProperty("availableFormatters")
    @XmlElementRefs(
                    {@XmlElementRef(type = PunchoutAvailableFormatterRO.class)})
    @ApiModelProperty(value = "The available formatters for the Configuration as Collection of PunchoutAvailableFormatterROs")
    public Collection<PunchoutAvailableFormatterRO> getAvailableFormatters()
    {
        // XML output wraps the entries in availableFormatters and names each entry after
        // PunchoutAvailableFormatterRO's root element, PunchoutAvailableFormatter; JSON uses the
        // same availableFormatters key.
        return availableFormatters;
    }

    /**
     * Sets available formatters
     *
     * @param availableFormattersRO available formatters
     */
    public void setAvailableFormatters(Collection<PunchoutAvailableFormatterRO> availableFormattersRO)
    {
        this.availableFormatters = availableFormattersRO;
    }

    /**
     * Gets available placeholders
     *
     * @return available placeholders
     */
    @XmlElementWrapper(name = "availablePlaceholders")
    @JsonProperty("availablePlaceholders")
    @XmlElementRefs(
                    {@XmlElementRef(type = PunchoutAvailablePlaceholderRO.class)})
    @ApiModelProperty(value = "The available placeholders for the Configuration as Collection of PunchoutAvailablePlaceholderROs")
    public Collection<PunchoutAvailablePlaceholderRO> getAvailablePlaceholders()
    {
        // Same layout as the formatters: an availablePlaceholders wrapper holding
        // PunchoutAvailablePlaceholder elements.
        return availablePlaceholders;
    }

    /**
     * Sets available placeholders
     *
     * @param availablePlaceholdersRO available placeholders
     */
    public void setAvailablePlaceholders(Collection<PunchoutAvailablePlaceholderRO> availablePlaceholdersRO)
    {
        this.availablePlaceholders = availablePlaceholdersRO;
    }

    /**
     * Gets description
     *
     * @return description
     */
    @XmlElement
    @ApiModelProperty(value = "The description of the Configuration", example = "Show available configurations for OCI punchout")
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets description
     *
     * @param description description
     */
    public void setDescription(String description)
    {
        // Overwrites the DESCRIPTION default for this instance.
        this.description = description;
    }
}
