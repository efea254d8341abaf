package app.subjects;

import kotlin.enums.EnumEntries;

/**
 * Declaration order fixes the ordinals: SHUBI is 0 and SHPOCKAPI is 1.
 */
public enum SubjectType {

    SHUBI,
    SHPOCKAPI;


    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(SubjectType.values());
}
