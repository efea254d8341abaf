/*
 * Two progress styles. getEntries returns one list of the constants, built once in declaration
 * order.
 */
package progress;

import kotlin.enums.EnumEntries;

public enum ProgressStyle {
    COMBINED,
    ONLY_PROGRESS_BAR;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
