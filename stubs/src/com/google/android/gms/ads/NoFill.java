// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// reports the no-fill result on the main thread, as the load callbacks expect.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void report(AdListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static void report(AdLoadCallback<?> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
