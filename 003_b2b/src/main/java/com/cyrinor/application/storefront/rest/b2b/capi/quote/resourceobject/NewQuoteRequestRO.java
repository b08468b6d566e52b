package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Payload that pairs a quote ID with a basket ID. Only the default constructor exists, so both
 * values arrive through the setters and stay null until set.
 */
@ApiModel(description="Quote requests holds 'quoteID' and the 'basketID' for the new quote request.")
@XmlRootElement(name = NewQuoteRequestRO.TYPENAME)
@JsonTypeName(NewQuoteRequestRO.TYPENAME)
@Deprecated
public class NewQuoteRequestRO extends AbstractResourceObject
{
	private String quoteID;
	private String basketID;

	/**
	 * One constant names the XML root, the JSON type and the getType result, so changing it
	 * renames all three together.
	 */
	public static final String TYPENAME = "NewQuoteRequest";

	/**
	 * Return the quote id
	 * 
	 * @return The quote id
	 */
	@ApiModelProperty(value="The id of the quote.", example="mwnAqMgoQWUAAAE8irJXwIE5")
	public String getQuoteID()
	{
		return quoteID;
	}

	/**
	 * Set the quote id
	 * 
	 * @param quoteID The quote id
	 */
	public void setQuoteID(String quoteID)
	{
		this.quoteID = quoteID;
	}

	/**
	 * Return the basket id
	 * 
	 * @return The basket id
	 */
	@ApiModelProperty(value="The id of the basket.", example="n8YKDgAhNVQAAAFTQKgS.DdF")
	public String getBasketID()
	{
		return basketID;
	}

	/**
	 * Set the basket id
	 * 
	 * @param basketID The basket id
	 */
	public void setBasketID(String basketID)
	{
		this.basketID = basketID;
	}

	/* (non-Javadoc)
	 * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
	 */
	@ApiModelProperty(value="The type of the returner element", example=NewQuoteRequestRO.TYPENAME)
	@Override
	public String getType()
	{
		return TYPENAME;
	}
}
