/* Stand-in for the commerce platform's business object type (not the platform's code). */
package com.cyrinor.beehive.businessobject.capi;

public interface BusinessObject
{
    String getID();

    <T> T getExtension(String name);

    <T> T getExtension(Class<T> type);
}
