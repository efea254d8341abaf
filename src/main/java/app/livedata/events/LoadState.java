/*
 * Lists the load states success, error and loading, plus Kotlin enum entries.
 */
package app.livedata.events;

import kotlin.enums.EnumEntries;

public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
