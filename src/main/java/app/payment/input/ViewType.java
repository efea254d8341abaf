/*
 * Three payment list row kinds, each with an id from 0 to 2 that equals its ordinal; getEntries
 * returns the Kotlin entries list built once.
 */
package app.payment.input;

import kotlin.enums.EnumEntries;

public enum ViewType {
    VIEW_TYPE_PAYMENT_APP(0),
    VIEW_TYPE_GENERIC_APP(1),
    VIEW_TYPE_MANUAL_INPUT(2);
    
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int id;

    ViewType(int i) {
        this.id = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }
}
