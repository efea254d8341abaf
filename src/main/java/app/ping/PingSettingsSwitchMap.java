/*
 * Builds once, at class load, a lookup from each PingSettingsType ordinal to a fixed number 1 to
 * 3.
 */
package app.ping;

import com.peldarex.android.core.common.entity.ping.PingSettingsType;

public abstract class PingSettingsSwitchMap {
    // Maps each PingSettingsType ordinal to its switch case index.
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$ping$PingSettingsType;

    static {
        // Sized from the enum at run time; ordinals not assigned below stay 0.
        int[] ordinals = new int[PingSettingsType.values().length];
        try {
            // If the constant is missing at run time, the error is ignored and the other entries
            // still fill in.
            ordinals[PingSettingsType.GENERAL_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PingSettingsType.USER_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PingSettingsType.DEV_SETTINGS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$ping$PingSettingsType = ordinals;
    }
}
