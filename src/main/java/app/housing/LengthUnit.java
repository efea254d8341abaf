/*
 * Two length units, each holding the short symbol string that getValue returns; for example, Meter
 * gives "m".
 */
package app.housing;

import kotlin.enums.EnumEntries;


public enum LengthUnit {
    Feet("ft"),
    Meter("m");

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    LengthUnit(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
