/*
 * Two saving modes, each bound at construction to a fixed group name, with_saving or
 * without_saving, which getGroupName returns. getEntries returns the entry list built once from
 * values().
 */
package app.resources3;

import kotlin.enums.EnumEntries;

public enum SavingMode {
    SAVING("with_saving"),

    NO_SAVING("without_saving");


    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final ButtonDesignCompanion Companion = new ButtonDesignCompanion();

    private final String groupName;

    SavingMode(String groupName) {
        this.groupName = groupName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getGroupName() {
        return this.groupName;
    }
}
