/*
 * Three visibility policies, each a bare constant with no data or behaviour.
 */
package app.cardform;

import kotlin.enums.EnumEntries;

public enum VisibilityMode {
    ALWAYS_SHOW,
    HIDE_FIRST,
    ALWAYS_HIDE;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
