/*
 * Recurrence kinds, each carrying a string code. ONE_TIME carries null, so getType returns null
 * for it.
 */
package app.cardform;

import kotlin.enums.EnumEntries;

public enum RecurrenceType {
    ONE_TIME(null),
    REGULAR("regular"),
    REVOLVING("revolving");

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String type;

    RecurrenceType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
