/* Stand-in for the commerce platform's catalog and search index data (not the platform's code). */
package com.cyrinor.host.data;

import com.cyrinor.component.catalog.capi.CatalogBO;
import com.cyrinor.component.catalog.capi.CatalogBORepository;
import com.cyrinor.component.catalog.capi.CatalogCategoryBO;
import com.cyrinor.component.catalog.capi.CatalogType;
import com.cyrinor.component.search.capi.Attribute;
import com.cyrinor.component.search.capi.CategoryConfiguration;
import com.cyrinor.component.search.capi.SearchIndex;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the keys "catalogs" and "searchIndexes" of the data file.
 * <pre>
 * "catalogs": [{"name", "type": "offer" | "generalPages" (default "offer"), "domain"?, "displayName"?,
 *               "description"?, "position"?, "online"? (true), "proxy"? (false), "startMaintenance"?,
 *               "endMaintenance"? (ISO instants), "categories": [{"name", "displayName"?, "description"?,
 *               "position"?, "online"? (true), "visibleInMenu"? (true), "hotDeals"? (false), "categories"?: [...]}]}]
 * "searchIndexes": [{"id", "attributes": [{"name", "displayName"?,
 *                    "filterCategories"?: [{"name", "domain"?}]}]}]
 * </pre>
 * A catalog's root category carries the catalog's name; all its categories are in the catalog's domain.
 */
public final class CatalogData
{
    private static final Map<String, SearchIndex> SEARCH_INDEXES = new LinkedHashMap<String, SearchIndex>();

    private CatalogData()
    {
    }

    public static void load(JsonNode root)
    {
        SEARCH_INDEXES.clear();
        CatalogBORepository repository = new CatalogBORepository();
        for (JsonNode node : root.path("catalogs"))
        {
            repository.addCatalogBO(readCatalog(node));
        }
        Registry.putRepository("CatalogBORepository", repository);

        for (JsonNode node : root.path("searchIndexes"))
        {
            SearchIndex index = new SearchIndex(required(node, "id"));
            for (JsonNode attributeNode : node.path("attributes"))
            {
                String name = required(attributeNode, "name");
                Attribute attribute = new Attribute(name, attributeNode.path("displayName").asText(name));
                for (JsonNode categoryNode : attributeNode.path("filterCategories"))
                {
                    attribute.getFilterOptions().getCategories().add(new CategoryConfiguration(
                                    required(categoryNode, "name"), text(categoryNode, "domain")));
                }
                index.getConfiguration().getAttributes().add(attribute);
            }
            SEARCH_INDEXES.put(index.getIndexID(), index);
        }
    }

    /**
     * @return the search index with this ID, or <code>null</code>
     */
    public static SearchIndex getSearchIndex(String indexID)
    {
        return SEARCH_INDEXES.get(indexID);
    }

    private static CatalogBO readCatalog(JsonNode node)
    {
        String name = required(node, "name");
        String typeName = node.path("type").asText("offer");
        CatalogType type = CatalogType.getCatalogTypeDefinition(typeName);
        if (type == null)
        {
            throw new IllegalArgumentException("catalog " + name + ": unknown type " + typeName);
        }
        CatalogBO catalog = new CatalogBO(name, node.path("displayName").asText(name), text(node, "description"),
                        number(node, "position"), node.path("online").asBoolean(true), date(node, "startMaintenance"),
                        date(node, "endMaintenance"), node.path("proxy").asBoolean(false), type, text(node, "domain"));
        readCategories(catalog.getRootCatalogCategoryBO(), node.path("categories"));
        return catalog;
    }

    private static void readCategories(CatalogCategoryBO parent, JsonNode nodes)
    {
        for (JsonNode node : nodes)
        {
            String name = required(node, "name");
            CatalogCategoryBO category = parent.createSubCatalogCategoryBO(name, node.path("displayName").asText(name));
            category.putString("description", text(node, "description"));
            category.setPosition(number(node, "position"));
            category.setOnline(node.path("online").asBoolean(true));
            category.setVisibleInMenu(node.path("visibleInMenu").asBoolean(true));
            category.setHotDealsCategory(node.path("hotDeals").asBoolean(false));
            readCategories(category, node.path("categories"));
        }
    }

    private static String required(JsonNode node, String key)
    {
        if (!node.hasNonNull(key))
        {
            throw new IllegalArgumentException("missing \"" + key + "\" in " + node);
        }
        return node.get(key).asText();
    }

    private static String text(JsonNode node, String key)
    {
        return node.hasNonNull(key) ? node.get(key).asText() : null;
    }

    private static Double number(JsonNode node, String key)
    {
        return node.hasNonNull(key) ? node.get(key).asDouble() : null;
    }

    private static Date date(JsonNode node, String key)
    {
        return node.hasNonNull(key) ? Date.from(Instant.parse(node.get(key).asText())) : null;
    }
}
