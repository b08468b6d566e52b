package com.cyrinor.application.backoffice.catalog.internal.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonTypeName(AssignableRO.TYPENAME)
@JsonPropertyOrder({ "id", "uri", "displayName", "domainId", "assigned", "hasChildren", "hasAssignedDescendents" })
public class AssignableRO extends AbstractResourceObject
{
    // Serves as both the Jackson type name and the value of getType(), so changing it changes the
    // type written to clients.
    public static final String TYPENAME = "Assignable";

    private String id;

    private String uri;

    private String displayName;

    private String domainId;

    // All three flags start false, so an object built without setters reads as unassigned,
    // childless, and without assigned descendants.
    private boolean assigned = false;

    private boolean hasChildren = false;

    private boolean hasAssignedDescendants = false;

    // The resource name is handed to AbstractResourceObject unchanged.
    public AssignableRO(String resourceName)
    {
        super(resourceName);
    }

    /**
     * Default constructor.
     */
    public AssignableRO()
    {
        super();
    }

    /**
     * Gets the id
     *
     * @return The ID
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the id
     *
     * @param id
     *            The ID
     */
    public void setId(String id)
    {
        this.id = id;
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
     *            The displayName
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Gets the domainId
     *
     * @return The domainId
     */
    public String getDomainId()
    {
        return domainId;
    }

    /**
     * Sets the domainId
     *
     * @param domainId
     *            The domainId
     */
    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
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
     *            The uri
     */
    public void setUri(String uri)
    {
        this.uri = uri;
    }

    /**
     * Gets the assigned
     *
     * @return The assigned
     */
    public boolean isAssigned()
    {
        return assigned;
    }

    /**
     * Sets the assigned
     *
     * @param assigned
     *            The assigned
     */
    public void setAssigned(boolean assigned)
    {
        this.assigned = assigned;
    }

    /**
     * Gets the hasChildren
     *
     * @return The hasChildren
     */
    public boolean isHasChildren()
    {
        return hasChildren;
    }

    /**
     * Sets the hasChildren
     *
     * @param hasChildren
     *            The hasChildren
     */
    public void setHasChildren(boolean hasChildren)
    {
        this.hasChildren = hasChildren;
    }

    /**
     * Gets the hasAssignedDescendants
     *
     * @return The hasAssignedDescendants
     */
    public boolean isHasAssignedDescendants()
    {
        return hasAssignedDescendants;
    }

    /**
     * Sets the hasAssignedDescendants
     *
     * @param hasAssignedDescendants
     *            The hasAssignedDescendants
     */
    public void setHasAssignedDescendants(boolean hasAssignedDescendants)
    {
        this.hasAssignedDescendants = hasAssignedDescendants;
    }

    // Always returns the constant, whatever resource name was given.
    public String getType()
    {
        return TYPENAME;
    }
}
