/*
 * Three error display modes; $ENTRIES holds them in declaration order.
 */
package app.error.ui;

import kotlin.enums.EnumEntries;


public enum ErrorDisplayMode {
    Message,
    FieldValidation,
    Silent;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
