package com.cyrinor.application.backoffice.catalog.internal.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.search.capi.Attribute;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonTypeName(SearchFilterRO.TYPENAME)
@JsonPropertyOrder({ "id", "uri", "displayName", "assignedCategories", "assignableCategoriesHierarchy" })
    public class SearchFilterRO extends AbstractResourceObject
{
    public static final String TYPENAME = "SearchFilter";

    private String id;

    private String uri;

    private String displayName;

    // Both lists start as null rather than empty, so callers must check for null before iterating.
    private List<AssignableRO> assignableCategoriesHierarchy = null;

    private List<AssignableRO> assignedCategories = null;

    // searchAttribute must not be null. Its name becomes the id; uri and both category lists
    // remain null until their setters are called.
    public SearchFilterRO(Attribute searchAttribute)
    {
        id = searchAttribute.getName();
        displayName = searchAttribute.getDisplayName();
    }

    // Always returns the constant type name, independent of the attribute.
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
     * Gets the assignableCategoriesHierarchy
     *
     * @return The assignableCategoriesHierarchy
     */
    public List<AssignableRO> getAssignableCategoriesHierarchy()
    {
        return assignableCategoriesHierarchy;
    }

    /**
     * Sets the assignableCategoriesHierarchy
     *
     * @param assignableCategoriesHierarchy
     *            New assignableCategoriesHierarchy value
     *
     */
    public void setAssignableCategoriesHierarchy(List<AssignableRO> assignableCategoriesHierarchy)
    {
        this.assignableCategoriesHierarchy = assignableCategoriesHierarchy;
    }

    /**
     * Gets the assignedCategories
     *
     * @return The assignedCategories
     */
    public List<AssignableRO> getAssignedCategories()
    {
        return assignedCategories;
    }

    /**
     * Sets the assignedCategories
     *
     * @param assignedCategories
     *            New assignedCategories value
     *
     */
    public void setAssignedCategories(List<AssignableRO> assignedCategories)
    {
        this.assignedCategories = assignedCategories;
    }
}
