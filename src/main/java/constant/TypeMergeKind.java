/*
 * Names two kinds of type merging: common supertype and intersection.
 */
package constant;

import kotlin.enums.EnumEntries;

public enum TypeMergeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
