package core.common.client.util;

import android.os.Build;

/**
 * What the running Android version offers to the screens' styling.
 */
public final class DeviceCapabilities {

    /** Dark status bar icons over a light bar (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) came with Android 6.0. */
    public static final boolean lightStatusBarSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private DeviceCapabilities() {
    }
}
