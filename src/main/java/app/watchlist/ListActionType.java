/*
 * Three action kinds; ENTRIES wraps one values() array as Kotlin EnumEntries, built once at class
 * initialization.
 */
package app.watchlist;

public enum ListActionType {
    WATCHLIST_BUY,
    WATCHLIST_SELL,
    ITEMSCREEN;

    private static final kotlin.enums.EnumEntries ENTRIES;

    static {
        ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
