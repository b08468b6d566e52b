package com.cyrinor.application.backoffice.catalog.internal.resourceobject;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;
import com.cyrinor.component.search.capi.Attribute;
import com.cyrinor.component.search.capi.SearchIndex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonTypeName(SearchIndexRO.TYPENAME)
@JsonPropertyOrder({ "id", "attributes" })
public class SearchIndexRO extends AbstractResourceObject
{
    public static final String TYPENAME = "SearchIndex";

    private String id;

    // The names of the configured attributes, in the order of the index configuration.
    private List<String> attributes = new ArrayList<String>();

    /**
     * Default constructor.
     */
    public SearchIndexRO()
    {
        super();
    }

    // searchIndex must not be null. Its ID becomes the id, its configured attributes the attribute names.
    public SearchIndexRO(SearchIndex searchIndex)
    {
        super();
        id = searchIndex.getIndexID();
        for (Attribute attribute : searchIndex.getConfiguration().getAttributes())
        {
            attributes.add(attribute.getName());
        }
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
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Gets the names of the configured attributes
     *
     * @return The attribute names
     */
    public List<String> getAttributes()
    {
        return attributes;
    }

    /**
     * Sets the names of the configured attributes
     *
     * @param attributes
     *            New attribute names
     */
    public void setAttributes(List<String> attributes)
    {
        this.attributes = attributes;
    }
}
