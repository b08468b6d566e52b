package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for a punchout user: read in answers (password masked) and
 * written in create and update requests.
 */
@XmlRootElement(name = PunchoutUserRO.TYPENAME)
@JsonTypeName(PunchoutUserRO.TYPENAME)
public class PunchoutUserRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutUser";

    /**
     * All values stay null until set, so an update request names only what it changes.
     */
    private String id;
    private String login;
    private String email;
    private String password;
    private Boolean active;

    /**
     * Instantiates a new punchout user.
     */
    public PunchoutUserRO()
    {
        super();
    }

    /**
     * Gets the resource object type
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutUser")
    public String getType()
    {
        return PunchoutUserRO.TYPENAME;
    }

    /**
     * Gets the ID
     *
     * @return ID
     */
    @XmlElement
    @ApiModelProperty(value = "The id of the punchout user", example = "oci_user")
    public String getId()
    {
        return id;
    }

    /**
     * Sets the ID
     *
     * @param id ID
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Gets the login
     *
     * @return login
     */
    @XmlElement
    @ApiModelProperty(value = "The login of the punchout user", example = "oci_user")
    public String getLogin()
    {
        return login;
    }

    /**
     * Sets the login
     *
     * @param login login
     */
    public void setLogin(String login)
    {
        this.login = login;
    }

    /**
     * Gets the email
     *
     * @return email
     */
    @XmlElement
    @ApiModelProperty(value = "The email of the punchout user", example = "buyer@example.com")
    public String getEmail()
    {
        return email;
    }

    /**
     * Sets the email
     *
     * @param email email
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * Gets the password
     *
     * @return password
     */
    @XmlElement
    @ApiModelProperty(value = "The password of the punchout user, masked in answers", example = "***")
    public String getPassword()
    {
        return password;
    }

    /**
     * Sets the password
     *
     * @param password password
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Whether the punchout user may log in
     *
     * @return active, null when not given
     */
    @XmlElement(name = "active")
    @JsonProperty("active")
    @ApiModelProperty(value = "Whether the punchout user is active", example = "true")
    public Boolean isActive()
    {
        return active;
    }

    /**
     * Sets whether the punchout user may log in
     *
     * @param active active
     */
    @JsonProperty("active")
    public void setActive(Boolean active)
    {
        this.active = active;
    }
}
