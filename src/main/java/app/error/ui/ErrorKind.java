/*
 * Four error kinds; $ENTRIES holds the constants in declaration order.
 */
package app.error.ui;

import kotlin.enums.EnumEntries;


public enum ErrorKind {
    Network,
    ApiError,
    ClientSide,
    Unknown;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
