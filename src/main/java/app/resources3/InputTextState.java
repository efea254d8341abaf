/*
 * Three input states; ENTRIES holds them as a list built once from values().
 */
package app.resources3;

import kotlin.enums.EnumEntries;

public enum InputTextState {
    HINT,
    VALUE_SELECTED,
    DISABLED;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
