/*
 * Three-way requirement level for a field, with Kotlin's cached enum entries.
 */
package app.cardform;

import kotlin.enums.EnumEntries;

public enum FieldRequirement {
    REQUIRED,
    OPTIONAL,
    HIDDEN;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
