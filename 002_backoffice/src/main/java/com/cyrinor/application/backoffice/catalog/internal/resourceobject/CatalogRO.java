package com.cyrinor.application.backoffice.catalog.internal.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonTypeName(CatalogRO.TYPENAME)
@JsonPropertyOrder({ "id", "uri", "displayName", "description", "shared", "position", "hasCategories",
                "classificationSystemURI", "online", "startMaintenance", "endMaintenance", "typecode" })
public class CatalogRO extends AbstractResourceObject
{
    public static final String TYPENAME = "Catalog";

    private String id;

    private String uri;

    private String displayName;

    private String description;

    // Neither shared nor classificationSystemURI is filled by the CatalogBO constructor. Both stay
    // null unless set explicitly.
    private Boolean shared;

    private Double position;

    private Boolean hasCategories;

    private String classificationSystemURI;

    private Boolean online;

    private Date startMaintenance;

    private Date endMaintenance;

    private Boolean proxy;

    // This is a primitive int, so it defaults to 0 and is never absent. The Boolean and Date
    // fields, by contrast, may be null.
    private int typecode;


    public CatalogRO()
    {
        super();
    }

    /**
     * @param catalogBO
     * @param link
     */
    public CatalogRO(CatalogBO catalogBO, String link)
    {
        super();
        // The id is the catalog name, so clients address the catalog by that name.
        this.setId(catalogBO.getName());
        this.setUri(link);
        this.setDisplayName(catalogBO.getDisplayName());
        this.setDescription(catalogBO.getShortDescription());
        this.setPosition(catalogBO.getPosition());
        // This is true only if the root category has subcategories, so a catalog with just its
        // root reports false. A null root category throws NullPointerException here.
        this.setHasCategories(catalogBO.getRootCatalogCategoryBO().hasSubCategories());
        this.setOnline(catalogBO.isOnline());
        this.setStartMaintenance(catalogBO.getStartMaintenance());
        this.setEndMaintenance(catalogBO.getEndMaintenance());
        this.setProxy(catalogBO.isProxy());
        // The type code is copied as-is and not interpreted here.
        this.setTypecode(catalogBO.getTypeCode());
    }

    public String getType()
    {
        return TYPENAME;
    }

    /**
     * Gets the id
     *
     * @return The id
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the id
     *
     * @param id
     *            New id value
     *
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Gets the uri
     *
     * @return The uri
     */
    public String getUri()
    {
        return uri;
    }

    /**
     * Sets the uri
     *
     * @param uri
     *            New uri value
     *
     */
    public void setUri(String uri)
    {
        this.uri = uri;
    }

    /**
     * Gets the displayName
     *
     * @return The displayName
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Sets the displayName
     *
     * @param displayName
     *            New displayName value
     *
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Gets the description
     *
     * @return The description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the description
     *
     * @param description
     *            New description value
     *
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Gets the shared
     *
     * @return The shared
     */
    public Boolean getShared()
    {
        return shared;
    }

    /**
     * Sets the shared
     *
     * @param shared
     *            New shared value
     *
     */
    public void setShared(Boolean shared)
    {
        this.shared = shared;
    }

    /**
     * Gets the position
     *
     * @return The position
     */
    public Double getPosition()
    {
        return position;
    }

    /**
     * Sets the position
     *
     * @param position
     *            New position value
     *
     */
    public void setPosition(Double position)
    {
        this.position = position;
    }

    /**
     * Gets the hasCategories
     *
     * @return The hasCategories
     */
    public Boolean getHasCategories()
    {
        return hasCategories;
    }

    /**
     * Sets the hasCategories
     *
     * @param hasCategories
     *            New hasCategories value
     *
     */
    public void setHasCategories(Boolean hasCategories)
    {
        this.hasCategories = hasCategories;
    }

    /**
     * Gets the classificationSystemURI
     *
     * @return The classificationSystemURI
     */
    public String getClassificationSystemURI()
    {
        return classificationSystemURI;
    }

    /**
     * Sets the classificationSystemURI
     *
     * @param classificationSystemURI
     *            New classificationSystemURI value
     *
     */
    public void setClassificationSystemURI(String classificationSystemURI)
    {
        this.classificationSystemURI = classificationSystemURI;
    }

    /**
     * Gets the online
     *
     * @return The online
     */
    public Boolean getOnline()
    {
        return online;
    }

    /**
     * Sets the online
     *
     * @param online
     *            New online value
     *
     */
    public void setOnline(Boolean online)
    {
        this.online = online;
    }

    /**
     * Gets the maintenanceStart
     *
     * @return The MaintenanceStart
     */
    public Date getStartMaintenance()
    {
        return startMaintenance;
    }

    /**
     * Sets the maintenanceStart
     *
     * @param maintenanceStart
     *            New online maintenance start value
     *
     */
    public void setStartMaintenance(Date maintenanceStart)
    {
        this.startMaintenance = maintenanceStart;
    }

    /**
     * Gets the maintenanceEnd
     *
     * @return The maintenanceEnd
     */
    public Date getEndMaintenance()
    {
        return endMaintenance;
    }

    /**
     * Sets the maintenanceEnd
     *
     * @param maintenanceEnd
     *            New online maintenance end value
     *
     */
    public void setEndMaintenance(Date maintenanceEnd)
    {
        this.endMaintenance = maintenanceEnd;
    }

    /**
     * Gets the proxy
     *
     * @return The proxy
     */
    public Boolean getProxy()
    {
        return proxy;
    }

    /**
     * Sets the proxy
     *
     * @param proxy
     *            New proxy value
     */
    public void setProxy(Boolean proxy)
    {
        this.proxy = proxy;
    }

    /**
     * Gets the typecode
     *
     * @return The typecode
     */
    public int getTypecode()
    {
        return typecode;
    }

    /**
     * Sets the typecode
     *
     * @param typecode
     *            New typecode value
     */
    public void setTypecode(int typecode)
    {
        this.typecode = typecode;
    }
}
