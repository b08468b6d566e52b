package com.cyrinor.application.storefront.rest.b2b.capi.costobject.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class CostObjectAssignmentRO represents the assigned cost objects.
 *
 */
@XmlRootElement(name = CostObjectAssignmentRO.TYPENAME)
@JsonTypeName(CostObjectAssignmentRO.TYPENAME)
public class CostObjectAssignmentRO
{
    /**
     * The Constant TYPENAME.
     */
    public static final String TYPENAME = "CostObjectAssignment";
    
    /**
     * Name of CostObject.
     */
    private String name;

    /**
     * Type of CostObject.
     */
    private String type;


    /**
     * Instantiates a new Cost Object Assignment RO.
     */
    public CostObjectAssignmentRO()
    {
        // default constructor
    }

    /**
     * Instantiates a new Cost Object Assignment RO.
     *
     * @param name
     *            CostObject name
     * @param type
     *            CostObject type
     */
    public CostObjectAssignmentRO(String name, String type)
    {
        // Both values are stored as given, with no null or format check; validation happens
        // elsewhere.
        this.name = name;
        this.type = type;
    }

    /**
     * Returns the name of the costobject.
     *
     * @return the cost object name
     */
    @XmlElement
    @ApiModelProperty(value = "the name of the costobject", example = "451")
    public String getName()
    {
        // Name and type together identify the cost object. An assignment's own ID is not part of
        // this object.
        return name;
    }

    /**
     * Sets the name of the costobject.
     *
     * @param name
     *            the new name of the costobject
     */
    public void setName(String name)
    {
        // The no-argument constructor plus these setters let JAXB and Jackson fill the object from
        // a request body.
        this.name = name;
    }
    
    /**
     * Returns the type of the costobject.
     *
     * @return the costobject type
     */
    @XmlElement
    @ApiModelProperty(value = "the type of the costobject", example = "Project")
    public String getType()
    {
        return type;
    }

    /**
     * Sets the type of the costobject.
     *
     * @param type
     *            the type of  the costobject
     */
    public void setType(String type)
    {
        this.type = type;
    }

}
