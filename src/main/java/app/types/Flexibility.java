package app.types;

import enums.EnumEntries;

/**
 * Three flexibility kinds; FlexibilityOrdinals maps each ordinal to a switch case number.
 */
public enum Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
}
