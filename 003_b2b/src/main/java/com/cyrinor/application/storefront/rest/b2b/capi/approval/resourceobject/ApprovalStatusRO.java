package com.cyrinor.application.storefront.rest.b2b.capi.approval.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Resource object for the status of an approval, e.g. PENDING, APPROVED or REJECTED.
 */
@XmlRootElement(name = ApprovalStatusRO.TYPENAME)
@JsonTypeName(ApprovalStatusRO.TYPENAME)
public class ApprovalStatusRO
{
    /**
     * The XML root element name and the JSON type name.
     */
    public static final String TYPENAME = "ApprovalStatus";

    /**
     * The status text.
     */
    private String status;

    /**
     * Instantiates a new approval status RO (used when a request body is bound).
     */
    public ApprovalStatusRO()
    {
        // default constructor
    }

    /**
     * Instantiates a new approval status RO.
     *
     * @param status
     *            the status text
     */
    public ApprovalStatusRO(String status)
    {
        this.status = status;
    }

    /**
     * Returns the status of the approval.
     *
     * @return the status text
     */
    @XmlElement
    @ApiModelProperty(value = "the status of the approval", example = "APPROVED")
    public String getStatus()
    {
        return status;
    }

    /**
     * Sets the status of the approval.
     *
     * @param status
     *            the status text
     */
    public void setStatus(String status)
    {
        this.status = status;
    }
}
