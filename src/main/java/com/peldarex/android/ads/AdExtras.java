package com.peldarex.android.ads;

import java.util.UUID;

/**
 * The extras that the app keeps on a loaded native ad.
 */
public final class AdExtras {
    /** The app's own id of a loaded ad, sent with its tracking events. */
    public static final String INTERNAL_AD_ID_KEY = "internal_ad_id";

    private AdExtras() {
    }

    public static String newInternalAdId() {
        return UUID.randomUUID().toString();
    }
}
