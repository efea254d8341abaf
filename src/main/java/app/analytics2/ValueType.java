/*
 * Enumerates three value kinds, STRING, INT and BOOLEAN, with Kotlin enum entries.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;

public enum ValueType {
    STRING,
    INT,
    BOOLEAN;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    ValueType() {
    }
}
