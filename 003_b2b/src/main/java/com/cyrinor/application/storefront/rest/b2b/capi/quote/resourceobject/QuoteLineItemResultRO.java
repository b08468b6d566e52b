/*
 * Reports the outcome of a line item operation as a list of product SKUs that failed. A SUCCESS or
 * ERROR status is derived from that list on each read.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.quote.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel(description="Holds the results of failures for quote line item.")
@XmlRootElement(name = QuoteLineItemResultRO.TYPENAME)
@JsonTypeName(QuoteLineItemResultRO.TYPENAME)
public class QuoteLineItemResultRO extends AbstractResourceObject
{
    /**
     * Initialised here so the list is never null, whichever constructor runs. That lets getStatus
     * call size without a check.
     */
    private Collection<String> failedSKUs = new ArrayList<>();
    
    public static final String TYPENAME = "QuoteLineItemResult";

	public QuoteLineItemResultRO()
	{
	}
	
	public QuoteLineItemResultRO(Collection<String> failedSKUs)
	{
		// A null argument leaves the list empty, which reads as SUCCESS. Otherwise the elements
		// are copied in, so later changes to the caller's collection do not reach this object.
		if(failedSKUs != null)
		{
			this.failedSKUs.addAll(failedSKUs);
		}
	}

    /**
     * Return the status 
     * 
     * @return The status 
     */
	@ApiModelProperty(value = "Shows if the results has failures.", example = "SUCCESS")
	@XmlElement
	public String getStatus()
	{
		// The status is computed on every call rather than stored. With no failed SKUs it is
		// SUCCESS; with one or more, for example two, it is ERROR.
		if (failedSKUs.size() == 0)
		{
			return "SUCCESS";
		}
		
		return "ERROR";
	}
	
	/**
	 * Return the collection of failed skus
	 * 
	 * @return The collection of failed skus
	 */
	@ApiModelProperty(value = "The failed product SKUs.")
    @XmlElementWrapper(name="failedProductSKUs")
    @XmlElement(name="sku")
	public Collection<String> getFailedProductSKUs()
	{
		// Returns the internal list itself, so anything added through it turns the status to
		// ERROR.
		return failedSKUs;
	}

    /* (non-Javadoc)
     * @see com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject#getType()
     */
	@ApiModelProperty(value = "The type of the returned element", example = QuoteLineItemResultRO.TYPENAME)
    @Override
	public String getType()
	{
        return TYPENAME;
    }
}
