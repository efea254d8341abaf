/*
 * Four product kinds, each holding an int type equal to its ordinal, 0 to 3.
 */
package app.repository.schema;

import kotlin.enums.EnumEntries;

public enum ProductType2 {
    DEFAULT(0), PRESET(1), DISCOVER(2), SELL(3);

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int type;

    ProductType2(int i) {
        this.type = i;
    }
}
