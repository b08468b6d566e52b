/* Stand-in for the commerce platform's punchout placeholder and formatter provider (not the platform's code). */
package com.cyrinor.component.punchout.capi;

import com.cyrinor.component.punchout.capi.configuration.data.PunchoutConfigurationDataEntry;
import com.cyrinor.component.punchout.internal.PunchoutItemValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.inject.Singleton;

/**
 * The formatters and placeholders a punchout configuration may use. The stand-in knows a fixed
 * set of them; the data file chooses which of them are offered (all when it names none).
 */
@Singleton
public class PunchoutPlaceholderFormatterProvider
{
    /** A placeholder in a transform: a name in braces. */
    public static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]*)\\}");

    private static final Map<String, PunchoutFormatter> KNOWN_FORMATTERS = new LinkedHashMap<>();
    private static final Map<String, PunchoutPlaceholder> KNOWN_PLACEHOLDERS = new LinkedHashMap<>();

    static
    {
        known(new PunchoutFormatter("UpperCase", v -> v.toUpperCase(Locale.ROOT)));
        known(new PunchoutFormatter("LowerCase", v -> v.toLowerCase(Locale.ROOT)));
        known(new PunchoutFormatter("Trim", String::trim));
        known(new PunchoutPlaceholder("ProductSKU", PunchoutItemValues::getSKU));
        known(new PunchoutPlaceholder("ProductName", PunchoutItemValues::getName));
        known(new PunchoutPlaceholder("Quantity", PunchoutItemValues::getQuantity));
        known(new PunchoutPlaceholder("Price", PunchoutItemValues::getPrice));
        known(new PunchoutPlaceholder("Currency", PunchoutItemValues::getCurrencyCode));
    }

    private static final Map<String, PunchoutFormatter> formatters = new LinkedHashMap<>();
    private static final Map<String, PunchoutPlaceholder> placeholders = new LinkedHashMap<>();

    private static void known(PunchoutFormatter formatter)
    {
        KNOWN_FORMATTERS.put(formatter.getId(), formatter);
    }

    private static void known(PunchoutPlaceholder placeholder)
    {
        KNOWN_PLACEHOLDERS.put(placeholder.getId(), placeholder);
    }

    /**
     * Offers these formatters and placeholders (null: all the stand-in knows).
     *
     * @throws IllegalArgumentException for a name the stand-in does not know
     */
    public static synchronized void offer(Collection<String> formatterIDs, Collection<String> placeholderIDs)
    {
        formatters.clear();
        placeholders.clear();
        for (String id : formatterIDs != null ? formatterIDs : KNOWN_FORMATTERS.keySet())
        {
            formatters.put(id, known(KNOWN_FORMATTERS, id, "formatter"));
        }
        for (String id : placeholderIDs != null ? placeholderIDs : KNOWN_PLACEHOLDERS.keySet())
        {
            placeholders.put(id, known(KNOWN_PLACEHOLDERS, id, "placeholder"));
        }
    }

    private static <T> T known(Map<String, T> known, String id, String what)
    {
        T value = known.get(id);
        if (value == null)
        {
            throw new IllegalArgumentException("Unknown punchout " + what + " '" + id + "', known: " + known.keySet());
        }
        return value;
    }

    public Collection<PunchoutFormatter> getFormatters()
    {
        synchronized (PunchoutPlaceholderFormatterProvider.class)
        {
            return new ArrayList<>(formatters.values());
        }
    }

    public Collection<PunchoutPlaceholder> getPlaceholders()
    {
        synchronized (PunchoutPlaceholderFormatterProvider.class)
        {
            return new ArrayList<>(placeholders.values());
        }
    }

    /**
     * The offered formatter with this ID, or null.
     */
    public PunchoutFormatter getFormatter(String id)
    {
        synchronized (PunchoutPlaceholderFormatterProvider.class)
        {
            return formatters.get(id);
        }
    }

    /**
     * The offered placeholder with this ID, or null.
     */
    public PunchoutPlaceholder getPlaceholder(String id)
    {
        synchronized (PunchoutPlaceholderFormatterProvider.class)
        {
            return placeholders.get(id);
        }
    }

    /**
     * The value of a configured field for an item: the transform with each placeholder replaced by
     * the item's value, then the formatter applied. Text outside braces stays as it is; a
     * placeholder that is not offered (any more) gives an empty value.
     */
    public String getValue(PunchoutConfigurationDataEntry entry, PunchoutItemValues item)
    {
        String transform = entry.getTransformerConfigurationString();
        StringBuilder value = new StringBuilder();
        if (transform != null)
        {
            Matcher matcher = PLACEHOLDER.matcher(transform);
            while (matcher.find())
            {
                PunchoutPlaceholder placeholder = getPlaceholder(matcher.group(1));
                String replacement = placeholder != null ? placeholder.getValue(item) : "";
                matcher.appendReplacement(value, Matcher.quoteReplacement(replacement != null ? replacement : ""));
            }
            matcher.appendTail(value);
        }
        String formatterID = entry.getFormatterConfigurationString();
        PunchoutFormatter formatter = formatterID == null || formatterID.isEmpty() ? null : getFormatter(formatterID);
        return formatter != null ? formatter.format(value.toString()) : value.toString();
    }
}
