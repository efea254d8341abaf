// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// no bid is ever placed, so every bid request answers with no bid and enriches nothing.
package com.criteo.publisher;

import android.os.Handler;
import android.os.Looper;

import com.criteo.publisher.model.AdUnit;

public final class Criteo {
    private static final Criteo INSTANCE = new Criteo();

    private final Handler main = new Handler(Looper.getMainLooper());

    private Criteo() {
    }

    public static Criteo getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread, later, with no bid. */
    public void loadBid(AdUnit adUnit, BidResponseListener listener) {
        main.post(() -> listener.onResponse(null));
    }

    /** A bid would add its keywords to the ad object; there is none to add. */
    public void enrichAdObjectWithBid(Object adObject, Bid bid) {
    }
}
