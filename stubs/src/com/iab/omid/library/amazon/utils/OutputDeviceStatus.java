// Stand-in for the IAB Open Measurement SDK that Amazon Publisher Services bundles (com.amazon.android:aps-sdk), which
// no registry serves here: whether a connected TV has an output device attached.
package com.iab.omid.library.amazon.utils;

public enum OutputDeviceStatus {
    UNKNOWN,
    NOT_DETECTED
}
