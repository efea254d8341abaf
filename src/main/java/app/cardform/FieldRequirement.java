package app.cardform;

import enums.EnumEntries;

/**
 * Whether a card form field is required, optional or hidden.
 */
public enum FieldRequirement {
    REQUIRED,
    OPTIONAL,
    HIDDEN;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
}
