// Stand-in for the Samsung Look SDK (Edge screen, com.samsung.android.sdk.look), which no registry serves here:
// this device has no Edge screen, so no Look feature is enabled.
package com.samsung.android.sdk.look;

import android.content.Context;

public class Slook {
    public void initialize(Context context) {
    }

    public static boolean isFeatureEnabled(int feature) {
        return false;
    }
}
