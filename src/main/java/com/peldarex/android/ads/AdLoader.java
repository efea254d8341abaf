package com.peldarex.android.ads;

/**
 * Makes the ads that the screens load.
 */
public final class AdLoader {
    private AdLoader() {
    }

    /** A not yet loaded ad of the unit at the given size, telling the callback its outcome. */
    public static ShpAd create(String adUnitId, int width, int height, ShpAd.Callback callback) {
        return new ShpAd(adUnitId, width, height, callback);
    }
}
