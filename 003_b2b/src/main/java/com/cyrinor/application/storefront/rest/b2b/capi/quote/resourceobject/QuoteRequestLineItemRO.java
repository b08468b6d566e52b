/*
 * Carries one quote request line item in JSON or XML, filled from a QuoteRequestLineItemBO by the
 * second constructor. Quantity and prices are wrapped in QuantityRO and MoneyRO only when present,
 * and the SKU is copied as it is. Quantity and SKU also have setters, while the two prices can
 * only be set through the constructor.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;
import com.cyrinor.component.rest.capi.resourceobject.QuantityRO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel(description="Holds information about the quote request line item.")
@XmlRootElement(name = QuoteRequestLineItemRO.TYPENAME)
@JsonTypeName(QuoteRequestLineItemRO.TYPENAME)
public class QuoteRequestLineItemRO extends AbstractResourceObject
{
	private QuantityRO quantity;
	private MoneyRO singlePrice;
	private MoneyRO totalPrice;
	private String productSKU;

	/**
	 * Used as the XML root element name and the JSON type name, and returned by getType.
	 */
	public static final String TYPENAME = "QuoteRequestLineItem";

	public QuoteRequestLineItemRO()
	{
	}
	
	/**
	 * quoteRequestLineItemBO must not be null, since its getters are called at once.
	 */
	public QuoteRequestLineItemRO(QuoteRequestLineItemBO quoteRequestLineItemBO)
	{
		// Null values are skipped, so the field stays null and the getter returns null rather than
		// an empty wrapper.
		if(quoteRequestLineItemBO.getQuantity() != null)
		{
			this.quantity = new QuantityRO(quoteRequestLineItemBO.getQuantity());
		}
		if(quoteRequestLineItemBO.getSinglePrice() != null)
		{
			this.singlePrice = new MoneyRO(quoteRequestLineItemBO.getSinglePrice());
		}
		if(quoteRequestLineItemBO.getTotalPrice() != null)
		{
			this.totalPrice = new MoneyRO(quoteRequestLineItemBO.getTotalPrice());
		}
		this.productSKU =  quoteRequestLineItemBO.getSKU();		
	}
	
	/**
	 * Return the quantity
	 * 
	 * @return The quantity
	 */
	@ApiModelProperty(value="The quantity as QuantityRO.")
	public QuantityRO getQuantity()
	{
		return quantity;
	}

	/**
	 * Replaces the quantity with no check. totalPrice is not recomputed and keeps the value copied
	 * at construction.
	 */
	public void setQuantity(QuantityRO quantity)
	{
		this.quantity = quantity;
	}

	/**
	 * Return the product sku
	 * 
	 * @return The product sku
	 */
	@ApiModelProperty(value="The product sku.", example="9438012")
	public String getProductSKU()
	{
		return productSKU;
	}

	/**
	 * Stores the SKU as given, including null.
	 */
	public void setProductSKU(String productSKU)
	{
		this.productSKU = productSKU;
	}
	
	/**
	 * Return the single price
	 * 
	 * @return The single price
	 */
	@ApiModelProperty(value="The single price as MoneyRO.")
	@XmlElement
	public MoneyRO getSinglePrice()
	{
		return singlePrice;
	}
	
	/**
	 * Return the total price
	 * 
	 * @return The total price
	 */
	@ApiModelProperty(value="The total price as MoneyRO.")
	@XmlElement
	public MoneyRO getTotalPrice()
	{
		return totalPrice;
	}

	/* (non-Javadoc)
	 * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
	 */
	@ApiModelProperty(value="The type of the returned element", example=QuoteRequestLineItemRO.TYPENAME)
	@Override
	public String getType()
	{
		return TYPENAME;
	}
}
