/*
 * Five visibility kinds for a class; $ENTRIES wraps values(), so HIDDEN comes first and DROP last.
 */
package builtins;

import kotlin.enums.EnumEntries;

public enum ClassVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
