package com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Resource Object for a cost center of a user
 */
@XmlRootElement(name = UserCostCenterRO.TYPENAME)
@JsonTypeName(UserCostCenterRO.TYPENAME)
public class UserCostCenterRO extends AbstractResourceObject
{
    /**
     * Used as the XML root element name, the JSON type name and the value of getType.
     */
    public static final String TYPENAME = "UserCostCenter";

    /**
     * The resources fill id with the cost center's name and name with its display name.
     */
    private String id;
    private String name;
    private Collection<String> roles;

    /**
     * Creates an instance of a UserCostCenterRO
     */
    public UserCostCenterRO()
    {
    }

    /**
     * Creates an instance of a UserCostCenterRO with the given arguments
     *
     * @param id the id of the costcenter
     * @param name the name of the costcenter
     * @param roles the roles of the user on the costcenter
     */
    public UserCostCenterRO(String id, String name, Collection<String> roles)
    {
        this.id = id;
        this.name = name;
        this.roles = roles;
    }

    @ApiModelProperty(value = "the type of the returned element", example = UserCostCenterRO.TYPENAME)
    @Override
    public String getType()
    {
        return TYPENAME;
    }

    /**
     * The id of the costcenter.
     * @return the id of the costcenter
     */
    @ApiModelProperty(value = "the id of the costcenter", example = "511288")
    public String getId()
    {
        return id;
    }

    /**
     * Set the id of the costcenter
     * @param id the id of the costcenter
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * The human-readable name of the costcenter
     * @return the name
     */
    @ApiModelProperty(value = "the name of the costcenter", example = "Agro Net Central")
    public String getName()
    {
        return name;
    }

    /**
     * Set the human-readable name of the costcenter
     * @param name the new name of the costcenter
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * The roles of the user on the costcenter
     *
     * @return the roles of the user on the costcenter
     */
    @ApiModelProperty(value = "the roles of the user on the costcenter")
    public Collection<String> getRoles()
    {
        return roles;
    }

    /**
     * Set the roles of the user on the costcenter
     * @param roles the new roles
     */
    public void setRoles(Collection<String> roles)
    {
        this.roles = roles;
    }
}
