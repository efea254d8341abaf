/*
 * Shows or hides an ad container through the static methods of the nested Helper; a null container
 * leaves the call without effect.
 */
package com.peldarex.android.advertising;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and hides the ad slots of the older screens.
 */
public final class AdUtils {
    public static final Helper helper = new Helper();

    private AdUtils() {
    }

    public static final class Helper {
        public static void showAds(ViewGroup adsContainer) {
            if (adsContainer != null) {
                adsContainer.setVisibility(View.VISIBLE);
            }
        }

        public static void hideAds(ViewGroup adsContainer) {
            if (adsContainer != null) {
                // GONE, unlike INVISIBLE, also takes the container out of the layout, so the freed
                // space goes to the other views.
                adsContainer.setVisibility(View.GONE);
            }
        }
    }
}
