/*
 * Three flexibility kinds: inflexible, flexible at the upper bound, or flexible at the lower
 * bound.
 */
package app.types;

import kotlin.enums.EnumEntries;

public enum Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
