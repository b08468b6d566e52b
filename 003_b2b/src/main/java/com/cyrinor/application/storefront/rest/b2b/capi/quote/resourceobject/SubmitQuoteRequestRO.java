/*
 * Carries only the id of a quote request, set either through the constructor or through the
 * setter. It reports a fixed type name used for the XML root element, the JSON type name and
 * getType.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

@ApiModel(description="Holds information about the submitted quote.")
@XmlRootElement(name = SubmitQuoteRequestRO.TYPENAME)
@JsonTypeName(SubmitQuoteRequestRO.TYPENAME)
public class SubmitQuoteRequestRO extends AbstractResourceObject
{
	private String quoteRequestID;

	/**
	 * This string is at once the XML root element name, the JSON type name and the value getType
	 * returns.
	 */
	public static final String TYPENAME = "QuoteRequest";

	public SubmitQuoteRequestRO()
	{
	}
	
	/**
	 * Stores the id as given. Null is accepted, and getQuoteRequestID then returns null.
	 */
	public SubmitQuoteRequestRO(String quoteRequestID)
	{
		this.quoteRequestID = quoteRequestID;
	}
	
	/**
	 * Return the quote request id
	 * 
	 * @return The quote request id
	 */
	@ApiModelProperty(value="The quote request id.", example="OmwKDgAhF5IAAAFTgy8bsDHK")
	public String getQuoteRequestID()
	{
		return quoteRequestID;
	}

	public void setQuoteRequestID(String quoteRequestID)
	{
		this.quoteRequestID = quoteRequestID;
	}

	/* (non-Javadoc)
	 * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
	 */
	@ApiModelProperty(value="The type of the returned element", example=SubmitQuoteRequestRO.TYPENAME)
	@Override
	public String getType()
	{
		return TYPENAME;
	}
}
