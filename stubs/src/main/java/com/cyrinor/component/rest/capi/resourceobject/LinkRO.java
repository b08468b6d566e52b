/* Stand-in for the commerce platform's link resource object (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Link")
public class LinkRO extends ExtensibleResourceObject
{
    private String title;
    private String uri;
    private String description;

    public LinkRO()
    {
    }

    public LinkRO(String title, String uri)
    {
        this(title, uri, null);
    }

    public LinkRO(String title, String uri, String description)
    {
        this.title = title;
        this.uri = uri;
        this.description = description;
    }

    @Override
    public String getType()
    {
        return "Link";
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
