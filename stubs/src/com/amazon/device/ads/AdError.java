// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, DTB), which no registry serves here:
// the error of a bid request; every request ends with one.
package com.amazon.device.ads;

public final class AdError {
    AdError() {
    }
}
