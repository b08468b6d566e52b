/*
 * Serializes as "Process" in both XML and JSON, with name, id and startDate in that JSON order.
 * The name goes through the superclass constructor, and id holds the process UUID.
 */
package com.cyrinor.application.smc.rest.job.capi.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.cyrinor.beehive.core.capi.locking.Process;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A REST snapshot of the process a job is running, taken once at construction.
 */
@JsonPropertyOrder({"name", "id", "startDate"})
@XmlRootElement(name = ProcessRO.TYPENAME)
public class ProcessRO extends AbstractResourceObject
{
    public static final String TYPENAME = "Process";

    private String id;
    private Date startDate;

    // Left empty so JAXB and Jackson can create an instance and fill it through the setters.
    public ProcessRO()
    {

    }

    public ProcessRO(final Process process)
    {
        super(process.getName());
        this.id = process.getUUID();
        this.startDate = process.getStartDate();
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    @Override
    public String getType()
    {
        // The same string as the XML root element name.
        return TYPENAME;
    }
}
