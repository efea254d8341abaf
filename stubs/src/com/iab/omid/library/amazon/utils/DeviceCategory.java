// Stand-in for the IAB Open Measurement SDK that Amazon Publisher Services bundles (com.amazon.android:aps-sdk), which
// no registry serves here: the kind of device an ad is shown on.
package com.iab.omid.library.amazon.utils;

public enum DeviceCategory {
    CTV,
    MOBILE,
    OTHER
}
