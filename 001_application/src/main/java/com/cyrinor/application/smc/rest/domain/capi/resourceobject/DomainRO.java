/*
 * Serialisable REST view of a domain for JSON and XML. The domain constructor copies the domain
 * name as the resource name, along with the description, display name and status. Sub-resource
 * links are attached separately through the setter. getType reports the same constant that names
 * the XML root element.
 */
package com.cyrinor.application.smc.rest.domain.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.cyrinor.beehive.core.capi.domain.Domain;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * REST Resource Object for domains
 * 
 */
@JsonPropertyOrder(
{ "name", "description", "displayName", "status" })
@XmlRootElement(name = DomainRO.TYPENAME)
@XmlSeeAlso(Date.class)
public class DomainRO extends AbstractResourceObject
{
    public static final String TYPENAME = "Domain";

    private String description;
    private String displayName;
    private int status;
    // Stays null unless setSubResources is called; the domain constructor does not fill it.
    private List<LinkRO> subResources;

    // Empty constructor for binding frameworks that create instances reflectively, as JAXB does.
    public DomainRO()
    {
    }
    
    public DomainRO(final Domain domain)
    {
        // The domain name, not the display name, becomes the resource name passed to the parent.
        super(domain.getDomainName());
        description = domain.getDescription();
        displayName = domain.getDisplayName();
        status = domain.getStatus();
    }

    @ApiModelProperty("the description of the returned element")
    public String getDescription()
    {
        return description;
    }

    @ApiModelProperty("the display name of the returned element")
    public String getDisplayName()
    {
        return displayName;
    }

    @ApiModelProperty("the status of the returned element")
    public int getStatus()
    {
        return status;
    }

    @ApiModelProperty("the sub resources of the returned element")
    public List<LinkRO> getSubResources()
    {
        return subResources;
    }

    public void setSubResources(final List<LinkRO> subResources)
    {
        this.subResources = subResources;
    }

    @ApiModelProperty("the type of the returned element")
    @Override
    public String getType()
    {
        return TYPENAME;
    }
}
