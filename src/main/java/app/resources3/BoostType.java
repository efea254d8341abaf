/*
 * Boost kinds, each mapped to the lowercase string returned by getId.
 */
package app.resources3;

import kotlin.enums.EnumEntries;

public enum BoostType {
    BUMP("bump"),
    SUPER_BUMP("super_bump");

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final BoostTypeCompanion Companion = new BoostTypeCompanion();
    private final String id;

    BoostType(String str) {
        this.id = str;
    }

    /**
     * Returns the list built once from values() when the enum class initializes.
     */
    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getId() {
        return this.id;
    }
}
