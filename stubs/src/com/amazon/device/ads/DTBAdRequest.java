// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk, DTB), which no registry serves here:
// no bid is placed: every load fails, on the main thread, later.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        MAIN.post(() -> callback.onFailure(new AdError()));
    }
}
