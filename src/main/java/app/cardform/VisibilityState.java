/*
 * Two-value show or hide state, with Kotlin's cached enum entries.
 */
package app.cardform;

import kotlin.enums.EnumEntries;

public enum VisibilityState {
    SHOW,
    HIDE;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
