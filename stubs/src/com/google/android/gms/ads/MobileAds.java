// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// there is no SDK to start and nothing plays sound.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
