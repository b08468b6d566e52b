package com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;

import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Resource Object for a link to a cost center of a user
 */
@XmlRootElement(name = UserCostCenterLinkRO.TYPENAME)
@JsonTypeName(UserCostCenterLinkRO.TYPENAME)
public class UserCostCenterLinkRO extends AbstractResourceObject
{
    /**
     * Used as the XML root element name, the JSON type name and the value of getType, so changing
     * it changes the serialized form.
     */
    public static final String TYPENAME = "UserCostCenterLink";

    /**
     * The resources fill id with the cost center's name and name with its display name.
     */
    private String id;
    private String name;
    private Collection<String> roles;
    private LinkRO link;

    /**
     * Creates an instance of a UserCostCenterLinkRO
     */
    public UserCostCenterLinkRO()
    {
    }

    /**
     * Creates an instance of a UserCostCenterLinkRO with the given arguments
     *
     * @param id the id of the costcenter
     * @param name the name of the costcenter
     * @param roles the roles of the user on the costcenter
     * @param link link to details of costcenter
     */
    public UserCostCenterLinkRO(String id, String name, Collection<String> roles, LinkRO link)
    {
        // The roles collection is stored by reference, not copied, so later changes made by the
        // caller show through.
        this.id = id;
        this.name = name;
        this.roles = roles;
        this.link = link;
    }

    @ApiModelProperty(value = "the type of the returned element", example = UserCostCenterLinkRO.TYPENAME)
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
     * A collection (not actually list) of roles defined business permissions of user
     *
     * @return the roles of the costcenter
     */
    @ApiModelProperty(value = "the roles of the costcenter")
    public Collection<String> getRoles()
    {
        // Returns the stored collection itself, so changes made through it alter this object.
        return roles;
    }

    /**
     * Set the roles of the costcenter
     * @param roles the new roles of the costcenter
     */
    public void setRoles(Collection<String> roles)
    {
        this.roles = roles;
    }

    /**
     * Link to detail of costcenter
     * @return the link to costcenter detail
     */
    @ApiModelProperty(value = "link to the costcenter")
    public LinkRO getLink()
    {
        return link;
    }

    /**
     * Set the link to details of the costcenter
     * @param link the link to details of costcenter
     */
    public void setLink(LinkRO link)
    {
        this.link = link;
    }
}
