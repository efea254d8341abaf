// Stand-in for the IAB Open Measurement SDK that Amazon Publisher Services bundles (com.amazon.android:aps-sdk), which
// no registry serves here: why a view over an ad is a friendly obstruction.
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
