/*
 * Three loading modes; $ENTRIES keeps the values() list in declaration order.
 */
package builtins;

import kotlin.enums.EnumEntries;

public enum ClassLoaderMode {
    FROM_DEPENDENCIES,
    FROM_CLASS_LOADER,
    FALLBACK;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
