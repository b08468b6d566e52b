/* Stand-in for the commerce platform's punchout configuration validator (not the platform's code). */
package com.cyrinor.component.punchout.capi.configuration;

import java.util.Collection;

/**
 * Checks a field's configuration against a standard's default configuration and the offered
 * formatters and placeholders.
 */
public interface PunchoutConfigurationValidator
{
    /**
     * Whether the default configuration has this field and lets customers configure it.
     */
    boolean validateConfigurableFieldName(String fieldName);

    /**
     * The invalid formatters of the value: none when it is empty or an offered formatter.
     */
    Collection<String> validateFormatter(String formatter);

    /**
     * The names in braces in the transform that are no offered placeholder.
     */
    Collection<String> validatePlaceholder(String transform);
}
