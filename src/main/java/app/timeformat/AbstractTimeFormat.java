/*
 * Base relative-time formatter driven by configurable strings. b() fills the pattern's
 * placeholders: %s becomes a minus sign for negative values, %n the absolute count, and %u a
 * singular or plural unit picked by unitFor. a() places an interval between the past or the future
 * prefix and suffix, chosen by relativeTime.c(), then collapses extra whitespace. withLocale and
 * setLocale set the locale used to format the count, and getPattern can be overridden to vary the
 * pattern by count.
 */
package app.timeformat;

import Of.a_2;
import Of.e_2;

import java.util.Locale;
import java.util.regex.Pattern;

public abstract class AbstractTimeFormat implements e_2, a_2 {
    /**
     * Matches runs of two or more whitespace characters so that they can be collapsed into one
     * space.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s{2,}");
    public Locale locale;
    /**
     * Empty strings rather than null are the defaults, so the unit fields and the replacements in
     * b() start with usable values.
     */
    public String singularUnit = "";
    public String pluralUnit = "";
    public String singularFutureUnit = "";
    public String pluralFutureUnit = "";
    public String singularPastUnit = "";
    public String pluralPastUnit = "";
    public String pattern = "";
    public String futurePrefix = "";
    public String futureSuffix = "";
    public String pastPrefix = "";
    public String pastSuffix = "";

    @Override
    public String a(Qf.a_2 relativeTime, String interval) {
        StringBuilder stringBuilder = new StringBuilder();
        // When c() is true the past prefix and suffix are used, otherwise the future ones.
        if (relativeTime.c()) {
            androidx.compose.foundation.text.selection.a_2.y(stringBuilder, pastPrefix, " ", interval, " ");
            stringBuilder.append(pastSuffix);
        } else {
            androidx.compose.foundation.text.selection.a_2.y(stringBuilder, futurePrefix, " ", interval, " ");
            stringBuilder.append(futureSuffix);
        }
        // Collapsing and trimming remove the spaces doubled or left at the ends when a prefix or
        // suffix is empty.
        return WHITESPACE_PATTERN.matcher(stringBuilder).replaceAll(" ").trim();
    }

    @Override
    public String b(Qf.a_2 relativeTime) {
        // The sign comes from field a, while the count below is made absolute, so the minus
        // appears only through %s.
        String sign = relativeTime.a < 0 ? "-" : "";
        String unit = unitFor(relativeTime);
        long count = getAbsoluteCount(relativeTime);
        // Example: pattern "%s%n %u", field a negative, count 3 and unit "days" give "-3 days".
        String result = getPattern(count).replace("%s", sign);
        // With a locale set, the count is formatted for that locale; otherwise String.format uses
        // the default locale.
        result = locale != null
                ? result.replace("%n", String.format(locale, "%d", count))
                : result.replace("%n", String.format("%d", count));
        result = result.replace("%u", unit);
        return result;
    }

    public String unitFor(Qf.a_2 relativeTime) {
        String unit;
        // A future- or past-specific singular unit wins only when it is non-null and non-empty;
        // otherwise the plain singular is used.
        if (relativeTime.b() && (singularFutureUnit != null) && (singularFutureUnit.length() > 0)) {
            unit = singularFutureUnit;
        } else if (relativeTime.c() && (singularPastUnit != null) && (singularPastUnit.length() > 0)) {
            unit = singularPastUnit;
        } else {
            unit = singularUnit;
        }
        long count = Math.abs(getAbsoluteCount(relativeTime));
        // A count of 0 or above 1 switches to the plural forms, with the same fallback order. For
        // example, 1 stays singular while 0 and 5 become plural.
        if (count == 0 || count > 1) {
            if (relativeTime.b() && (pluralFutureUnit != null) && (pluralFutureUnit.length() > 0)) {
                unit = pluralFutureUnit;
            } else if (relativeTime.c() && (pluralPastUnit != null) && (pluralPastUnit.length() > 0)) {
                unit = pluralPastUnit;
            } else {
                unit = pluralUnit;
            }
        }
        return unit;
    }

    /**
     * Returns the same pattern for every count; subclasses can override it to vary the pattern by
     * count.
     */
    public String getPattern(long count) {
        return this.pattern;
    }

    public final long getAbsoluteCount(Qf.a_2 relativeTime) {
        return Math.abs(relativeTime.a());
    }

    /**
     * Changes this instance and returns it, so the call can be chained.
     */
    public AbstractTimeFormat withLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    @Override
    public final String toString() {
        // The text reports a fixed roundingTolerance of 50 rather than reading any field.
        return androidx.emoji2.text.flatbuffer.a_2.q(new StringBuilder("SimpleTimeFormat [pattern=").append(pattern)
                .append(", futurePrefix=").append(futurePrefix).append(", futureSuffix=").append(futureSuffix)
                .append(", pastPrefix=").append(pastPrefix).append(", pastSuffix="), pastSuffix,
                ", roundingTolerance=50]");
    }

    @Override
    public Object setLocale(Locale locale) {
        return withLocale(locale);
    }
}
