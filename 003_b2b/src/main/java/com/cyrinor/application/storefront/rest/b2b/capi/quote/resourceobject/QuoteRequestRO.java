package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.quote.capi.QuoteRequestBO;
import com.cyrinor.component.quote.capi.QuoteRequestLineItemBO;
import com.cyrinor.component.rest.capi.RestUtils;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.LinkRO;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.ws.rs.core.UriInfo;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Quote request header. Its line items appear as links, not embedded objects, so each item is
 * fetched separately.
 */
@ApiModel(description="Holds information about the quote request.")
@XmlRootElement(name = QuoteRequestRO.TYPENAME)
@JsonTypeName(QuoteRequestRO.TYPENAME)
public class QuoteRequestRO extends AbstractResourceObject
{
	private String displayName;
	private String id;
	private String number;
	private String description;
	private Boolean editable;
	private Boolean submitted;
	private Date creationDate;
	private MoneyRO total;
	private Collection<LinkRO> items;

	public static final String TYPENAME = "QuoteRequest";

	public QuoteRequestRO()
	{
		// items is set here so the list is never null, even for an object built reflectively.
		items = new ArrayList<>();
	}
	
	public QuoteRequestRO(QuoteRequestBO quoteRequestBO, UriInfo uriInfo)
	{
		// this() has to run first, because the loop below adds to the items list it creates.
		this();
		
		this.displayName = quoteRequestBO.getName();
		this.id = quoteRequestBO.getID();
		this.number = quoteRequestBO.getNumber();
		this.description = quoteRequestBO.getDescription();
		this.submitted = quoteRequestBO.isSubmitted();
		this.editable = quoteRequestBO.isEditable();
		this.creationDate = quoteRequestBO.getCreationDate();
		// The total is wrapped only when present and otherwise stays null.
		if(quoteRequestBO.getTotal() != null)
		{
			this.total = new MoneyRO(quoteRequestBO.getTotal());
		}
		
		// The request's own path, relative to the JAX-RS base URI, with "/items/" appended. For
		// example, "quoterequests/Q1" becomes "quoterequests/Q1/items/", and each line item ID is
		// then added to that through RestUtils.addToURI.
		String path = uriInfo.getPath() + "/items/";
		
		// The BO must return a non-null collection. Links follow its iteration order, one per line
		// item ID.
		Collection<QuoteRequestLineItemBO> lineItems = quoteRequestBO.getQuoteRequestLineItemBOs();
		for (QuoteRequestLineItemBO quoteRequestLineItemBO : lineItems)
		{
			LinkRO link = new LinkRO(quoteRequestLineItemBO.getID(), RestUtils.addToURI(path, quoteRequestLineItemBO.getID()));
			
			this.items.add(link);
		}
	}
	
	/**
	 * Return the name of the quote request
	 * 
	 * @return The name of the quote request
	 */
	@ApiModelProperty(value="The display name of the quote request.", example="0000101")
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	/**
	 * Return the description of the quote request
	 * 
	 * @return The description of the quote request
	 */
	@ApiModelProperty(value="The description of the quote request.", example="description")
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/* (non-Javadoc)
	 * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
	 */
	@ApiModelProperty(value="The type of the returned element", example=QuoteRequestRO.TYPENAME)
	@Override
	public String getType()
	{
		return TYPENAME;
	}

	/**
	 * Return the quote request id
	 * 
	 * @return The quote request id
	 */
	@ApiModelProperty(value="The id of the quote request.", example="59sKDgAho9UAAAFUFy0h_DO6")
	@XmlElement
	public String getId()
	{
		return id;
	}

	/**
	 * Return true if the quote request is changeable
	 * 
	 * @return true if the quote request is changeable. false otherwise
	 */
	@ApiModelProperty(value="Is the quote request changeable.", example="true")
	@XmlElement
	public Boolean getEditable()
	{
		return editable;
	}

	/**
	 * Return true if the quote request is submitted
	 * 
	 * @return true if the quote request is submitted. false otherwise.
	 */
	@ApiModelProperty(value="Is the quote request submitted.", example="true")
	@XmlElement
	public Boolean getSubmitted()
	{
		return submitted;
	}

	/**
	 * Return the quote request creation date
	 * 
	 * @return The quote request creation date
	 */
	@ApiModelProperty(value="The creation date of the quote request.", example="1461156719940")
	@XmlElement
	public Date getCreationDate()
	{
		return creationDate;
	}

	/**
	 * Return the quote request number
	 * 
	 * @return The quote request number
	 */
	@ApiModelProperty(value="The number of quote request.", example="0000101")
	@XmlElement
	public String getNumber()
	{
		return number;
	}

	/**
	 * Return the quote request total
	 * 
	 * @return The quote request total
	 */
	@ApiModelProperty(value="The total of the quote request as MoneyRO.")
	@XmlElement
	public MoneyRO getTotal()
	{
		return total;
	}

	/**
	 * Return a list of all items
	 * 
	 * @return A list of all items
	 */
	@XmlElementWrapper(name = "items")
    @XmlElementRefs({@XmlElementRef(type = LinkRO.class) })
	@ApiModelProperty("A list of all items for the given quote request as LinkROs.")
	public Collection<LinkRO> getItems()
	{
		return items;
	}
}
