package com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.beehive.core.capi.localization.LocaleInformation;
import com.cyrinor.component.costobject.capi.CostObjectTypeBO;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class CostObjectTypeRO.
 *
 */
@XmlRootElement(name = CostObjectTypeRO.TYPENAME)
@JsonTypeName(CostObjectTypeRO.TYPENAME)
public class CostObjectTypeRO
{
    /**
     * The Constant TYPENAME.
     */
    public static final String TYPENAME = "CostObjectType";

    /**
     * CostObjectType name.
     */
    private String name;

    /**
     * Display name of the CostObjectType.
     */
    private String displayName;

    /**
     * description.
     */
    private String description;


    /**
     * Instantiates a new CostObjectTypeRO.
     */
    public CostObjectTypeRO()
    {
        // Default constructor.
    }

    /**
     * Instantiates a new CostObjectTypeRO.
     *
     * @param costObjectTypeBO
     *            the costObjectType BO
     * @param locale
     *            the locale
     */
    public CostObjectTypeRO(CostObjectTypeBO costObjectTypeBO, LocaleInformation locale)
    {
        // A null business object fails at once with a NullPointerException carrying this message.
        Objects.requireNonNull(costObjectTypeBO, "Can't construct a RO from null.");

        // The name is copied whatever the locale. Display name and description depend on the
        // locale.
        this.name = costObjectTypeBO.getName();

        // Without a locale, display name and description stay null. Their getters are marked
        // NON_EMPTY, so JSON output then leaves them out.
        if (locale != null)
        {
            this.displayName = costObjectTypeBO.getDisplayName(locale);
            this.description = costObjectTypeBO.getDescription(locale);
        }
    }

    /**
     * Returns the name of the cost object type.
     *
     * @return the type name
     */
    @XmlElement
    @ApiModelProperty(value = "the name of the cost object type", example = "Project")
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name of the cost object type.
     *
     * @param name
     *            the new name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the display name of the cost object type.
     *
     * @return the display name
     */
    @XmlElement(required = false)
    @ApiModelProperty(value = "the display name of the cost object type",  example = "Project")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getDisplayName()
    {
        // NON_EMPTY drops this value from JSON when it is null or an empty string. In XML the
        // element is declared optional.
        return displayName;
    }

    /**
     * Sets the display name of the cost object type.
     *
     * @param displayName
     *            the new display name
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Returns the description of the cost object type.
     *
     * @return the description
     */
    @XmlElement(required = false)
    @ApiModelProperty(value = "the description of the cost object type",  example = "Project object type")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String getDescription()
    {
        // Like the display name, this is omitted from JSON when null or empty.
        return description;
    }

    /**
     * Sets the description.
     *
     * @param description
     *            the new description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
}
