/*
 * Groups QuoteRequestLineItemRO elements using the behaviour inherited from ResourceCollectionRO.
 * It gives the collection its own type name for XML, JSON and getType.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.ResourceCollectionRO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@ApiModel(description="Sets of quote request line items.")
@XmlRootElement(name = QuoteRequestLineItemROResourceCollection.TYPENAME)
@JsonTypeName(QuoteRequestLineItemROResourceCollection.TYPENAME)
@XmlSeeAlso({ QuoteRequestLineItemRO.class })
public class QuoteRequestLineItemROResourceCollection extends ResourceCollectionRO<QuoteRequestLineItemRO>
{
	public static final String TYPENAME = "QuoteRequestLineItemCollection";

	/* (non-Javadoc)
	 * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
	 */
	@ApiModelProperty(value="The type of the returned element", example=QuoteRequestLineItemROResourceCollection.TYPENAME)
	@Override
	public String getType()
	{
		return TYPENAME;
	}
}
