// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, DTB), which no registry serves here:
// a slot size in dp and the slot's id; no bid is asked for, so nothing reads them.
package com.amazon.device.ads;

public final class DTBAdSize {
    public DTBAdSize(int width, int height, String slotUuid) {
    }
}
