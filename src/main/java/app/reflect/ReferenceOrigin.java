/*
 * Enum of two constants, SOURCE and BINARY, with a Kotlin EnumEntries list of both.
 */
package app.reflect;

import kotlin.enums.EnumEntries;

public enum ReferenceOrigin {
    SOURCE,
    BINARY;

    private static final /* synthetic */ EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
