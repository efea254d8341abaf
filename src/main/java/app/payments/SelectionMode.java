/*
 * Two-value enum, ALL or NONE, whose values are also held as Kotlin EnumEntries.
 */
package app.payments;

public enum SelectionMode {
    ALL,
    NONE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    SelectionMode() {
    }
}
