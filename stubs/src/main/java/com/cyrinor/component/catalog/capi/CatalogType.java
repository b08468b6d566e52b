/* Stand-in for the commerce platform's catalog types (not the platform's code). */
package com.cyrinor.component.catalog.capi;

/**
 * The kinds of catalogs the backoffice lists: offer catalogs and general pages catalogs. The data file names a
 * catalog's kind by the type string ("offer" or "generalPages").
 */
public final class CatalogType
{
    public static final CatalogType OFFERCATALOG_TYPE = new CatalogType("offer", 1);

    public static final CatalogType GENERALPAGESCATALOG_TYPE = new CatalogType("generalPages", 2);

    private final String type;

    private final int typeCode;

    private CatalogType(String type, int typeCode)
    {
        this.type = type;
        this.typeCode = typeCode;
    }

    /**
     * Looks a catalog type up by its type string.
     *
     * @return the type, or <code>null</code> if no type has this string
     */
    public static CatalogType getCatalogTypeDefinition(String type)
    {
        for (CatalogType catalogType : new CatalogType[] { OFFERCATALOG_TYPE, GENERALPAGESCATALOG_TYPE })
        {
            if (catalogType.type.equals(type))
            {
                return catalogType;
            }
        }
        return null;
    }

    public String getType()
    {
        return type;
    }

    public int getTypeCode()
    {
        return typeCode;
    }
}
