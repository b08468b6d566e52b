package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.quote.capi.QuoteBO;
import com.cyrinor.component.quote.capi.QuoteLineItemBO;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Snapshot of a quote. Its line items are embedded in full, unlike QuoteRequestRO, which lists its
 * items as links.
 */
@ApiModel(description="Holds information about a quote.")
@XmlRootElement(name = QuoteRO.TYPENAME)
@JsonTypeName(QuoteRO.TYPENAME)
public class QuoteRO extends AbstractResourceObject
{
	private Collection<QuoteLineItemRO> items;
	private String displayName;
	private String id;
	private String number;
	private String description;
	private Date creationDate;
	private Date validFromDate;
	private Date validToDate;
	private String sellerComment;
	private Boolean rejected;
	private MoneyRO originTotal;
	private MoneyRO total;

	public static final String TYPENAME = "Quote";

	/**
	 * items is set here so the list is never null, even for an object built reflectively.
	 */
	public QuoteRO()
	{
		items = new ArrayList<>();
	}
	
	public QuoteRO(QuoteBO quoteBO)
	{
		// this() has to run first, because the loop below adds to the items list it creates.
		this();
		
		this.displayName = quoteBO.getName();
		this.id = quoteBO.getID();
		this.number = quoteBO.getNumber();
		this.description = quoteBO.getDescription();
		this.sellerComment = quoteBO.getSellerComment();
		this.creationDate = quoteBO.getCreationDate();
		this.validFromDate = quoteBO.getValidFromDate();
		this.validToDate = quoteBO.getValidToDate();
		// Only true is recorded. A quote that is not rejected leaves the field null instead of
		// false.
		if (quoteBO.isRejected())
		{
			this.rejected = Boolean.TRUE;
		}
		// Totals are wrapped only when present, so a missing total stays null.
		if(quoteBO.getOriginTotal() != null)
		{
			this.originTotal = new MoneyRO(quoteBO.getOriginTotal());
		}
		if(quoteBO.getTotal() != null)
		{
			this.total = new MoneyRO(quoteBO.getTotal());
		}
		// The BO must return a non-null collection, because iterating null would throw. Items keep
		// the BO's iteration order.
		Collection<QuoteLineItemBO> quoteLineItemBOs = quoteBO.getQuoteLineItemBOs();
		for (QuoteLineItemBO quoteLineItemBO : quoteLineItemBOs)
		{
			this.items.add(new QuoteLineItemRO(quoteLineItemBO));
		}
	}

	/**
	 * Returns the collection of QuoteLineItemROs
	 *  
	 * @return the collection of QuoteLineItemROs
	 */
	@XmlElement
	@ApiModelProperty("The line items of the quote as collection of QuoteLineItemROs")
	public Collection<QuoteLineItemRO> getItems()
	{
		// Returns the live list, so callers that change it change this object.
		return items;
	}

	/**
	 * Returns the display name of the quote
	 * 
	 * @return The display name of the quote
	 */
	@ApiModelProperty(value="The display name of a quote.", example="new name...")
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Display name, description and seller comment have setters. Identity, dates, totals and items
	 * are filled only by the BO constructor.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	/**
	 * Returns the description of the quote
	 * 
	 * @return The description of the quote
	 */
	@ApiModelProperty(value="The description of a quote.", example="new description...")
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	
	/**
	 * Returns the seller comment of the quote
	 * 
	 * @return The seller comment of the quote
	 */
	@ApiModelProperty(value="The seller comment of a quote.", example="Only 1 week valid!")
	public String getSellerComment()
	{
		return sellerComment;
	}

	public void setSellerComment(String sellerComment)
	{
		this.sellerComment = sellerComment;
	}

	/* (non-Javadoc)
	 * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
	 */
	@ApiModelProperty(value="The type of the returned element", example=QuoteRO.TYPENAME)
	@Override
	public String getType()
	{
		return TYPENAME;
	}

	/**
	 * Return the quote id
	 * 
	 * @return The quote id
	 */
	@ApiModelProperty(value="The id of a quote.", example="59sKDgAho9UAAAFUFy0h_DO6")
	@XmlElement
	public String getId()
	{
		return id;
	}

	/**
	 * Return the quote number
	 * 
	 * @return The quote number
	 */
	@ApiModelProperty(value="The number of a quote.", example="0000101")
	@XmlElement
	public String getNumber()
	{
		return number;
	}

	/**
	 * Return the quote creation date
	 * 
	 * @return The quote creation date
	 */
	@ApiModelProperty(value="The creation date of a quote.", example="1461156719940")
	@XmlElement
	public Date getCreationDate()
	{
		return creationDate;
	}

	/**
	 * Return the quote valid from date
	 * 
	 * @return The quote valid from date
	 */
	@ApiModelProperty(value="The valid from date of a quote.", example="1461156660000")
	@XmlElement
	public Date getValidFromDate()
	{
		return validFromDate;
	}

	/**
	 * Return the quote valid to date
	 * 
	 * @return The quote valid to date
	 */
	@ApiModelProperty(value="The valid to date of a quote.", example="1461761460000")
	@XmlElement
	public Date getValidToDate()
	{
		return validToDate;
	}
	
	/**
	 * Return the origin total of the quote
	 * 
	 * @return The origin total of the quote
	 */
	@ApiModelProperty(value="The origin total as MoneyRO.")
	@XmlElement
	public MoneyRO getOriginTotal()
	{
		return originTotal;
	}
	
	/**
	 * Return the total of the quote
	 * 
	 * @return The total of the quote
	 */
	@ApiModelProperty(value="The totalas MoneyRO.")
	@XmlElement
	public MoneyRO getTotal()
	{
		return total;
	}

	/**
	 * Returns if the quote was rejected.
	 * 
	 * @return true if the quote was rejected, null otherwise.
	 */
	@ApiModelProperty(value="Is the quote rejected?", example="true")
	@XmlElement
	public Boolean isRejected()
	{
		return rejected;
	}
}
