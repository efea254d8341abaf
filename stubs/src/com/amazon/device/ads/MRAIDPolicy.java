// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, DTB), which no registry serves here:
// how rich-media ads are rendered.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
