/*
 * Defines the four constants MEMORY, DISK, NETWORK and UNKNOWN, with entries wrapping values() as
 * a Kotlin EnumEntries list.
 */
package image.loading;

import kotlin.enums.EnumEntries;

public enum ImageSource {
    MEMORY,
    DISK,
    NETWORK,
    UNKNOWN;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
