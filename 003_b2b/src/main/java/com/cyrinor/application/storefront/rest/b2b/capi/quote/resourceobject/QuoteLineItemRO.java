/*
 * Carries one quote line item to REST clients in JSON or XML, built by copying values out of a
 * QuoteLineItemBO. The second constructor turns the current and origin quantity and prices into
 * QuantityRO and MoneyRO wrappers and takes the SKU as it is. The getters then expose that state
 * read-only, because the class has no setters. The no-argument constructor leaves every field
 * null.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.quote.capi.QuoteLineItemBO;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;
import com.cyrinor.component.rest.capi.resourceobject.QuantityRO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel(description="Information about the quote line item.")
@XmlRootElement(name = QuoteLineItemRO.TYPENAME)
@JsonTypeName(QuoteLineItemRO.TYPENAME)
public class QuoteLineItemRO extends AbstractResourceObject
{
	/**
	 * The three origin fields mirror quantity, singlePrice and totalPrice but are filled from the
	 * business object's origin getters. Any of the six may stay null.
	 */
	private QuantityRO originQuantity;
    private MoneyRO originSinglePrice;
    private MoneyRO originTotalPrice;
    private QuantityRO quantity;
    private MoneyRO singlePrice;
    private MoneyRO totalPrice;
    private String productSKU;
	
	/**
	 * Serves as the XML root element name and the JSON type name, and getType returns it, so
	 * changing it changes the wire format.
	 */
	public static final String TYPENAME = "QuoteLineItem";

	public QuoteLineItemRO()
	{
	}
	
	/**
	 * quoteLineItemBO must not be null, because the first step calls it and would throw
	 * NullPointerException. Each value getter on the business object is called twice: once for the
	 * null check and once for the conversion.
	 */
	public QuoteLineItemRO(QuoteLineItemBO quoteLineItemBO)
	{
		// A null value is skipped rather than wrapped. The field stays null, so the matching
		// getter returns null instead of an empty QuantityRO or MoneyRO.
		if(quoteLineItemBO.getQuantity() != null)
		{
			this.quantity = new QuantityRO(quoteLineItemBO.getQuantity());
		}
		if(quoteLineItemBO.getSinglePrice() != null)
		{
			this.singlePrice = new MoneyRO(quoteLineItemBO.getSinglePrice());
		}
		if(quoteLineItemBO.getTotalPrice() != null)
		{
			this.totalPrice = new MoneyRO(quoteLineItemBO.getTotalPrice());
		}
		
        // The origin values follow the same null rule, independently of the current values. A line
        // with a current price but no origin price has originSinglePrice null.
        if(quoteLineItemBO.getOriginQuantity() != null)
        {
            this.originQuantity = new QuantityRO(quoteLineItemBO.getOriginQuantity());
        }
        if(quoteLineItemBO.getOriginSinglePrice() != null)
        {
            this.originSinglePrice = new MoneyRO(quoteLineItemBO.getOriginSinglePrice());
        }
        if(quoteLineItemBO.getOriginTotalPrice() != null)
        {
            this.originTotalPrice = new MoneyRO(quoteLineItemBO.getOriginTotalPrice());
        }	
        
        // The SKU is a plain string and needs no wrapper, so it is copied without a check. A null
        // SKU stays null.
        this.productSKU =  quoteLineItemBO.getSKU();
	}
	
	/**
	 * Return the quantity
	 * 
	 * @return The quantity
	 */
	@ApiModelProperty(value="The quantity as QuantityRO.")
	@XmlElement
	public QuantityRO getQuantity()
	{
		return quantity;
	}
	
	/**
     * Return the product sku
     * 
     * @return The product sku
     */
    @ApiModelProperty(value="The product SKU.", example="9438012")
    @XmlElement
    public String getProductSKU()
    {
        return productSKU;
    }

    /**
	 * Return the origin quantity
	 * 
	 * @return The origin quantity
	 */
	@ApiModelProperty(value="The origin quantiy as QuantityRO.")
	@XmlElement
	public QuantityRO getOriginQuantity()
	{
		return originQuantity;
	}
	
	/**
	 * Return the origin single price
	 * 
	 * @return The origin single price
	 */
	@ApiModelProperty(value="The origin single price as MoneyRO.")
	@XmlElement
	public MoneyRO getOriginSinglePrice()
	{
		return originSinglePrice;
	}
	
	/**
	 * Return the origin total price
	 * 
	 * @return The origin total price
	 */
	@ApiModelProperty(value="The origin total price as MoneyRO.")
	@XmlElement
	public MoneyRO getOriginTotalPrice()
	{
		return originTotalPrice;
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
    @ApiModelProperty(value="The type of the returned element", example=QuoteLineItemRO.TYPENAME)
    @Override
	public String getType()
	{
        return TYPENAME;
    }
}
