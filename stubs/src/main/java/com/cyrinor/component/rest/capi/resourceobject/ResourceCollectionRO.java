/* Stand-in for the commerce platform's collection resource object (not the platform's code). */
package com.cyrinor.component.rest.capi.resourceobject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ResourceCollection")
public class ResourceCollectionRO<T> extends AbstractResourceObject
{
    private List<T> elements = new ArrayList<>();
    private String pageable;
    private Integer offset;
    private Integer amount;
    private Integer total;

    public ResourceCollectionRO()
    {
    }

    public ResourceCollectionRO(String name)
    {
        super(name);
    }

    @Override
    public String getType()
    {
        return "ResourceCollection";
    }

    public void addElement(T element)
    {
        elements.add(element);
    }

    public List<T> getElements()
    {
        return elements;
    }

    public void setElements(List<T> elements)
    {
        this.elements = elements;
    }

    public String getPageable()
    {
        return pageable;
    }

    public void setPageable(String pageable)
    {
        this.pageable = pageable;
    }

    public Integer getOffset()
    {
        return offset;
    }

    public void setOffset(Integer offset)
    {
        this.offset = offset;
    }

    public Integer getAmount()
    {
        return amount;
    }

    public void setAmount(Integer amount)
    {
        this.amount = amount;
    }

    public Integer getTotal()
    {
        return total;
    }

    public void setTotal(Integer total)
    {
        this.total = total;
    }
}
