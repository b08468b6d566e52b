package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

import javax.ws.rs.core.UriInfo;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Special resource object representing a punchout type and version.
 */
@XmlRootElement(name = PunchoutItemRO.TYPENAME)
@JsonTypeName(PunchoutItemRO.TYPENAME)
public class PunchoutItemRO extends AbstractResourceObject
{
    private String punchoutType;
    private String version;
    /**
     * Initialized at declaration, so every constructor path ends with a non-null punchoutData,
     * even when no data items are supplied.
     */
    private PunchoutDataRO punchoutData = new PunchoutDataRO();

    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutItem";

    /**
     * Standard constructor
     */
    public PunchoutItemRO()
    {
        super();
    }

    /**
     * Constructs a punchout item resource object instance based on the given punchout type and punchout version string.
     *
     * @param punchoutType punchout type
     * @param version punchout version
     * @param uriInfo URI information
     */
    public PunchoutItemRO(String punchoutType, String version, UriInfo uriInfo)
    {
        super();

        // The punchout type is mandatory here and fails fast with NullPointerException. The
        // version may be null.
        Objects.requireNonNull(punchoutType, "Can't construct a RO from null punchout type.");
        this.punchoutType = punchoutType;
        this.version = version;
    }

    /**
     * Constructs a punchout item resource object instance based on the given punchout type, and punchout dataItems.
     *
     * @param punchoutType punchout type
     * @param punchoutCatalogVersion punchout catalog version
     * @param punchoutDataItems punchout Data items
     * @param uriInfo URI information
     */
    public PunchoutItemRO(String punchoutType, String punchoutCatalogVersion,
                          List<PunchoutDataItemRO> punchoutDataItems, UriInfo uriInfo)
    {
        super();

        // Only the data items list is checked here. The punchout type and catalog version may both
        // be null.
        Objects.requireNonNull(punchoutDataItems, "Can't construct a RO from null punchoutDataItems.");
        this.punchoutType = punchoutType;
        this.version = punchoutCatalogVersion;
        // Replaces the instance created at declaration with a fresh one holding the given list.
        // The list is kept by reference.
        this.punchoutData = new PunchoutDataRO();
        this.punchoutData.setPunchoutDataItems(punchoutDataItems);

    }

    /**
     * Name of this resource object
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutItem")
    public String getType()
    {
        return TYPENAME;
    }

    /**
     * Gets punchout type
     *
     * @return the punchout type e.g. "oci"
     */
    @XmlElement(required = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @ApiModelProperty(value = "The punchout type", example = "oci")
    public String getPunchoutType()
    {
        // The XML schema marks this element as required, while JSON omits it when it is null or
        // empty. The same holds for the version.
        return punchoutType;
    }

    /**
     * Sets punchout type
     *
     * @param type punchout type
     */
    public void setPunchoutType(String type)
    {
        this.punchoutType = type;
    }

    /**
     * Gets version
     *
     * @return the punchout version
     */
    @XmlElement(required = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @ApiModelProperty(value = "The punchout version", example = "ver5")
    public String getVersion()
    {
        return version;
    }

    /**
     * Sets version
     *
     * @param version punchout version
     */
    public void setVersion(String version)
    {
        this.version = version;
    }
    
    /**
     * Gets punchout data
     *
     * @return punchout data
     */
    @XmlElement(name = "PunchoutData")
    @ApiModelProperty(value = "The Punchout Data as PunchoutDataRO")
    public PunchoutDataRO getPunchoutData()
    {
        // There is no setter. The data changes only through the list constructor or by mutating
        // the returned object.
        return this.punchoutData;
    }
}
