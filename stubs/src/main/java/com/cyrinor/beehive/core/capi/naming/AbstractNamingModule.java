/* Stand-in for the commerce platform's naming module (not the platform's code): a Guice module of a part. */
package com.cyrinor.beehive.core.capi.naming;

import com.google.inject.AbstractModule;

public abstract class AbstractNamingModule extends AbstractModule
{
}
