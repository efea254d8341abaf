/*
 * Enumerates two subject kinds, and $ENTRIES caches the entry list built once from values().
 */
package app.subjects;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubjectType {

    SHUBI,
    SHPOCKAPI;


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(SubjectType.values());
}
