/* Stand-in for the commerce platform's punchout configuration validator (not the platform's code). */
package com.cyrinor.component.punchout.internal.configuration;

import com.cyrinor.component.punchout.capi.PunchoutPlaceholderFormatterProvider;
import com.cyrinor.component.punchout.capi.configuration.PunchoutConfigurationValidator;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationData;
import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Validates against one standard's default configuration (none: no field is valid).
 */
public class PunchoutConfigurationValidatorImpl implements PunchoutConfigurationValidator
{
    private final PunchoutPlaceholderFormatterProvider provider;
    private final PunchoutConfigurationData defaultData;

    public PunchoutConfigurationValidatorImpl(PunchoutPlaceholderFormatterProvider provider,
                    PunchoutConfigurationData defaultData)
    {
        this.provider = provider;
        this.defaultData = defaultData;
    }

    @Override
    public boolean validateConfigurableFieldName(String fieldName)
    {
        PunchoutConfigurationDataEntry entry = defaultData == null ? null
                        : defaultData.getPunchoutConfigurationDataEntry(fieldName);
        return entry != null && entry.isConfigurable();
    }

    @Override
    public Collection<String> validateFormatter(String formatter)
    {
        if (formatter.isEmpty() || provider.getFormatter(formatter) != null)
        {
            return Collections.emptyList();
        }
        return Collections.singletonList(formatter);
    }

    @Override
    public Collection<String> validatePlaceholder(String transform)
    {
        List<String> invalid = new ArrayList<>();
        Matcher matcher = PunchoutPlaceholderFormatterProvider.PLACEHOLDER.matcher(transform);
        while (matcher.find())
        {
            String name = matcher.group(1);
            if (provider.getPlaceholder(name) == null && !invalid.contains(name))
            {
                invalid.add(name);
            }
        }
        return invalid;
    }
}
