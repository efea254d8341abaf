// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, DTB), which no registry serves here:
// registering the app and its settings reaches no server.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static final AdRegistration INSTANCE = new AdRegistration();

    private AdRegistration() {
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        return INSTANCE;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }

    public static void useGeoLocation(boolean enabled) {
    }
}
