/*
 * Represents one customer contract for JSON and XML output. The constructor copies the name,
 * description, type name, start date and end date into fields. If the contract has a sales target,
 * it also copies the actual and target revenue. The getters format these values for serialization:
 * dates become ISO date-time strings and money becomes a MoneyRO or null. getID instead reads the
 * wrapped contract each time it is called. The no-argument constructor leaves every field null.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.beehive.foundation.quantity.Money;
import com.cyrinor.component.contract.capi.ContractBaseBO;
import com.cyrinor.component.contract.capi.ContractConstants;
import com.cyrinor.component.rest.capi.resourceobject.ExtensibleResourceObject;
import com.cyrinor.component.rest.capi.resourceobject.MoneyRO;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Resource Object representing a customer contract.
 */
@XmlRootElement(name = "Contract")
@JsonTypeName(CustomerContractRO.TYPENAME)
public class CustomerContractRO extends ExtensibleResourceObject
{

    // type name
    protected static final String TYPENAME = "Contract";
    
    // Business Object
    private final ContractBaseBO contract;

    // Fields for jaxb
    private String displayName = null;
    private String description = null;
    private String contractType = null;
    private Date startDate = null;
    private Date endDate = null;
    private Money currentRevenue = null;
    private Money targetRevenue = null;


    public CustomerContractRO()
    {
        super();
        this.contract = null;
    }

    public CustomerContractRO(ContractBaseBO aContract)
    {
        // The superclass receives getContractID(), while getID below returns contract.getID(), a
        // different accessor.
        super(aContract.getContractID());

        this.contract = aContract;
        displayName = aContract.getName();
        description = aContract.getDescription();
        // The numeric type code is mapped through ContractConstants.ContractType to its name, the
        // string that getContractType returns.
        contractType = ContractConstants.ContractType.forValue(aContract.getTypeCode()).getName();
        startDate = aContract.getStartDate();
        endDate = aContract.getEndDate();
 
        // Without a sales target both revenue fields stay null, and the getters then return null.
        if (aContract.getSalesTarget() != null)
        {
            this.currentRevenue = aContract.getSalesTarget().getActual();
            this.targetRevenue = aContract.getSalesTarget().getTarget();
        }
    }

    /**
     * Empty on purpose: no attribute of this RO is registered as immutable.
     */
    @Override
    protected void initImmutableAttributesSet()
    {
        // no immutable attributes
    }

    @XmlElement(name = "id")
    @ApiModelProperty(value = "the id of the contract", example = "ZEcKDgBj5cEAAAFPlMgclI6M")
    public String getID()
    {
        // Read from the wrapped contract at call time rather than from a copied field.
        return contract.getID();
    }

    @XmlElement
    @ApiModelProperty(value = "the display name of the contract", example = "10% Rebate on all Graphics Cards")
    public String getDisplayName()
    {
        return displayName;
    }


    @XmlElement
    @ApiModelProperty(value = "the description of the contract", example = "This contract gives 10% rebate on all graphics cards.")
    public String getDescription()
    {
        return description;
    }

    @XmlElement
    @ApiModelProperty(value = "the type of the contract", example = "RevenueBased")
    public String getContractType()
    {
        return contractType;
    }

    @XmlElement
    @ApiModelProperty(value = "the start date for the contract", example = "2015-01-01T00:00:00")
    public String getStartDate()
    {
        // ISO_DATETIME_FORMAT uses the pattern yyyy-MM-dd'T'HH:mm:ss, so January 1st 2015 at
        // midnight becomes 2015-01-01T00:00:00.
        return DateFormatUtils.ISO_DATETIME_FORMAT.format(startDate);
    }
    
    @XmlElement
    @ApiModelProperty(value = "the end date of the contract", example = "2015-12-31T23:59:00")
    public String getEndDate()
    {
        return DateFormatUtils.ISO_DATETIME_FORMAT.format(endDate);
    }

    @XmlElement
    @ApiModelProperty("the contracts current revenue as MoneyRO")
    public MoneyRO getCurrentRevenue()
    {
        return createMoneyRO(currentRevenue);
    }

    @XmlElement
    public MoneyRO getTargetRevenue()
    {
        return createMoneyRO(targetRevenue);
    }

    @XmlElement
    @ApiModelProperty(value = "the type of the returned element", example = "Contract")
    public String getType()
    {
        // The same "Contract" constant is used as the JSON type name, and the XML root element has
        // the same name.
        return TYPENAME;
    }

    

    /**
     * Creates a money representation. 
     * 
     * @param value the object of the bo layer
     * @return the ro representation
     */
    private MoneyRO createMoneyRO(Money value)
    {
        // The null test is needed because revenue fields stay null when the contract has no sales
        // target. Money that is present but not available also maps to null.
        if ((value != null) && value.isAvailable())
        {
            return new MoneyRO(value);
        }
        return null;
    }
    
    

}
