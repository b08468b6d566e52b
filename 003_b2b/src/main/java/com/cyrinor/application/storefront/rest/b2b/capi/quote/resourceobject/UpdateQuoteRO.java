/*
 * Holds a single rejected flag, read by isRejected and written by setRejected, under the XML and
 * JSON type name Quote.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

@ApiModel(description="Holds information about the quote which will be updated.")
@XmlRootElement(name = UpdateQuoteRO.TYPENAME)
@JsonTypeName(UpdateQuoteRO.TYPENAME)
public class UpdateQuoteRO extends AbstractResourceObject
{
	/**
	 * A primitive boolean, so it can never be null. It starts false and reads false unless
	 * setRejected stores true.
	 */
	private boolean rejected;

	public static final String TYPENAME = "Quote";
	
	/**
	 * Return true if the quote is rejected
	 * 
	 * @return true if the quote is rejected. false otherwise.
	 */
	@ApiModelProperty(value="Is the quote rejected.", example="true")
	public boolean isRejected()
	{
		return rejected;
	}

	public void setRejected(boolean rejected)
	{
		this.rejected = rejected;
	}
}
