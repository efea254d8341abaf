/*
 * Enumerates three feature toggles, each carrying one identifier string in ticketId; Companion
 * gives static access, and releaseToggleManager is a repository slot shared by all values.
 */
package app.toggles;

public enum FeatureToggle {
    EXAMPLE_ALWAYS_OFF("SSM-2637"),
    NOTIFICATION_SETTING_SCREEN("SSM-2757"),
    HIDE_APP_VERSION_NAME("SSM-0000");

    public static final FeatureToggleCompanion Companion = new FeatureToggleCompanion();

    private static final Nd.a_2 $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private static ItemRemoteRepository releaseToggleManager;

    private final String ticketId;

    FeatureToggle(String str) {
        this.ticketId = str;
    }
}
