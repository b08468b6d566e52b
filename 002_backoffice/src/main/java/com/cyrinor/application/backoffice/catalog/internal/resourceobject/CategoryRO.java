/*
 * Carries one catalog category as a REST resource object, filled from a category business object
 * plus URIs and child objects that the caller has already built. The full constructor copies the
 * name as id, and also the display name, description, position, online flag, menu visibility and
 * hot-deals flag. No constructor fills shared, so it stays null until set. subCategories nests
 * further CategoryRO instances, so a category tree is serialized by recursion over whatever
 * collections the caller passed in.
 */
package com.cyrinor.application.backoffice.catalog.internal.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.catalog.capi.CatalogCategoryBO;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Serialized fields appear in the listed order rather than in declaration order.
 */
@XmlRootElement
@JsonTypeName(CategoryRO.TYPENAME)
@JsonPropertyOrder({ "id", "uri", "displayName", "description", "parentUri", "position", "hasSubCategories",
                "subCategories", "online", "shared", "visibleInMenu", "hotDealsCategory" })
public class CategoryRO extends AbstractResourceObject
{
    public static final String TYPENAME = "Category";

    private String id;

    private String uri;

    private String displayName;

    private String description;

    private String parentUri;

    private Double position;

    private Boolean hasSubCategories;

    // Holds the caller's collection itself, not a copy, so later changes to that collection show
    // up here.
    private Collection<CategoryRO> subCategories;

    private Boolean online;

    private Boolean shared;

    private Boolean visibleInMenu;

    private Boolean hotDealsCategory;

    public CategoryRO()
    {
        super();
    }

    // hasSubCategories comes from the business object and does not depend on the subCategories
    // argument, so a caller can pass null or an empty collection while the flag is still true.
    public CategoryRO(CatalogCategoryBO categoryBO, Collection<CategoryRO> subCategories, String uri, String parentUri)
    {
        super();
        this.setId(categoryBO.getName());
        this.setUri(uri);
        this.setDisplayName(categoryBO.getDisplayName());
        // The description is read as the generic string attribute "description"; an empty value is
        // turned into null by setDescription.
        this.setDescription(categoryBO.getString("description"));
        this.setParentUri(parentUri);
        this.setPosition(categoryBO.getPosition());
        this.setHasSubCategories(categoryBO.hasSubCategories());
        this.setSubCategories(subCategories);
        this.setOnline(categoryBO.isOnline());
        this.setVisibleInMenu(categoryBO.isVisibleInMenu());
        this.setHotDealsCategory(categoryBO.isHotDealsCategory());
    }

    // Delegates with a null parentUri, for callers that do not supply a parent link.
    public CategoryRO(CatalogCategoryBO categoryBO, Collection<CategoryRO> subCategories, String uri)
    {
        this(categoryBO, subCategories, uri, null);
    }

    /**
     * @return id of this CategoryRO.
     */
    public String getId()
    {
        return id;
    }

    /**
     * @param id
     *            Id of this CategoryRO.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * @return Displayname of this CategoryRO.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * @param displayName
     *            Displayname of this CategoryRO.
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // A blank description and a missing one end up holding the same value: "" becomes null,
        // while null and non-empty text such as "Shoes" are stored unchanged.
        if(description != null && description.isEmpty())
        {
            this.description = null;
        }
        else
        {
            this.description = description;
        }
    }

    /**
     * @return The URI of this CategoryRO.
     */
    public String getUri()
    {
        return uri;
    }

    /**
     * @param link
     *            URI of this CategoryRO.
     */
    public void setUri(String link)
    {
        this.uri = link;
    }

    // Returns the same TYPENAME constant that the JsonTypeName annotation on this class uses.
    public String getType()
    {
        return TYPENAME;
    }

    public String getParentUri()
    {
        return parentUri;
    }

    public void setParentUri(String parentUri)
    {
        this.parentUri = parentUri;
    }

    public Double getPosition()
    {
        return position;
    }

    public void setPosition(Double position)
    {
        this.position = position;
    }

    public Boolean getHasSubCategories()
    {
        return hasSubCategories;
    }

    public void setHasSubCategories(Boolean hasSubCategories)
    {
        this.hasSubCategories = hasSubCategories;
    }

    public Boolean getOnline()
    {
        return online;
    }

    public void setOnline(Boolean online)
    {
        this.online = online;
    }

    public Boolean getShared()
    {
        return shared;
    }

    public void setShared(Boolean shared)
    {
        this.shared = shared;
    }

    public Boolean getVisibleInMenu()
    {
        return visibleInMenu;
    }

    public void setVisibleInMenu(Boolean visibleInMenu)
    {
        this.visibleInMenu = visibleInMenu;
    }

    public Boolean getHotDealsCategory()
    {
        return hotDealsCategory;
    }

    public void setHotDealsCategory(Boolean hotDealsCategory)
    {
        this.hotDealsCategory = hotDealsCategory;
    }

    /**
     * @return the subCategories
     */
    public Collection<CategoryRO> getSubCategories()
    {
        return subCategories;
    }

    /**
     * @param subCategories
     *            the subCategories to set
     */
    public void setSubCategories(Collection<CategoryRO> subCategories)
    {
        this.subCategories = subCategories;
    }
}
