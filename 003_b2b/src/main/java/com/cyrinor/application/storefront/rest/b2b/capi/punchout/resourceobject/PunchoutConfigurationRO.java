/*
 * Turns punchout configuration data into a list of items, one per configurable field, so the
 * configuration can be written as JSON and XML. Each item holds the field's name and its transform
 * and formatter settings as strings. The data constructor is the main path; the no-argument
 * constructor and setItems allow an instance to be built or deserialized directly.
 */
package com.cyrinor.application.storefront.rest.b2b.capi.punchout.resourceobject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;
import com.cyrinor.component.rest.capi.resourceobject.AbstractResourceObject;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * REST API resource object class for Punchout configuration
 */
@XmlRootElement(name = PunchoutConfigurationRO.TYPENAME)
@JsonTypeName(PunchoutConfigurationRO.TYPENAME)
public class PunchoutConfigurationRO extends AbstractResourceObject
{
    /**
     * The name to type mapping
     */
    public static final String TYPENAME = "PunchoutConfiguration";

    /**
     * Null after the no-argument constructor until setItems is called; the data constructor always
     * sets a list, which is empty when no field is configurable.
     */
    private Collection<PunchoutConfigurationItemRO> items;

    /**
     * Instantiates a new punchout configuration.
     */
    public PunchoutConfigurationRO()
    {
        super();
    }

    /**
     * Instantiates a new punchout configuration.
     *
     * @param data punchout configuration data
     */
    public PunchoutConfigurationRO(PunchoutConfigurationData data)
    {
        super();
        this.items = new ArrayList<>();

        // Fields are visited in the order this collection returns them, so items keep that order.
        Collection<String> fields = data.getConfigurationFieldsList();

        for(String field : fields)
        {
            // Every listed field must have an entry here, since isConfigurable is called on it
            // without a null check.
            PunchoutConfigurationDataEntry entry = data.getPunchoutConfigurationDataEntry(field);

            // Fields that are not configurable are skipped; for example, with fields A and B where
            // only B is configurable, items ends up with a single entry for B.
            if(entry.isConfigurable())
            {
                PunchoutConfigurationItemRO aConfiguredAttributeItem = new PunchoutConfigurationItemRO(field,
                                entry.getTransformerConfigurationString(), entry.getFormatterConfigurationString());

                this.items.add(aConfiguredAttributeItem);
            }
        }
    }

    /**
     * Gets items
     *
     * @return items
     */
    @XmlElementWrapper(name = "items")
    @JsonProperty("items")
    @XmlElementRefs(
                    {@XmlElementRef(type = PunchoutConfigurationItemRO.class)})
    @ApiModelProperty(value = "The configuration Items as Collection of PunchoutConfigurationItemROs")
    public Collection<PunchoutConfigurationItemRO> getItems()
    {
        return items;
    }

    /**
     * Sets items
     *
     * @param items items
     */
    public void setItems(Collection<PunchoutConfigurationItemRO> items)
    {
        this.items = items;
    }

    /**
     * Gets the resource object type
     *
     * @return type
     */
    @ApiModelProperty(value = "The type of the returned element", example = "PunchoutConfiguration")
    public String getType()
    {
        return PunchoutConfigurationRO.TYPENAME;
    }
}
