/*
 * Distinguishes a property from its backing field and its delegate field; $ENTRIES holds the
 * constants as an EnumEntries list.
 */
package app.kotlin.metadata;

import kotlin.enums.EnumEntries;

public enum PropertyKind {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
