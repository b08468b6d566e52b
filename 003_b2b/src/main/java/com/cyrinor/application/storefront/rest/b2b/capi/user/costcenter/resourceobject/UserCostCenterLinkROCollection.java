/*
 * Typed collection of UserCostCenterLinkRO elements that the list resource fills and returns. It
 * reports TYPENAME as its type and registers UserCostCenterLinkRO with JAXB through @XmlSeeAlso,
 * so the elements can be bound in XML output.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.user.costcenter.resourceobject;

import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * ResourceCollection for UserCostCenterLinkRO
 */
@XmlRootElement(name = UserCostCenterLinkROCollection.TYPENAME)
@XmlSeeAlso({ UserCostCenterLinkRO.class })
public class UserCostCenterLinkROCollection extends ResourceCollectionRO<UserCostCenterLinkRO>
{
    // Used both by getType and as the XML root element name.
    public static final String TYPENAME = "UserCostCenterLinkROCollection";

    @ApiModelProperty(value = "the type of the returned element", example = UserCostCenterLinkROCollection.TYPENAME)
    @Override
    public String getType()
    {
        return TYPENAME;
    }
}
