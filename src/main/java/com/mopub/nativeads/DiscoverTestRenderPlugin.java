/*
 * When switched on, lays a test variant over each rendered native ad view, cycling through eight
 * layout variants in turn.
 */
package com.mopub.nativeads;

import android.view.View;

public class DiscoverTestRenderPlugin {

    /**
     * Static, so one setActive call affects every plugin instance. It starts off.
     */
    private static boolean ACTIVE = false;
    private int testRenderCount = 0;

    public void renderTestLayout(View v, ShpStaticNativeAdViewHolder staticNativeViewHolder, StaticNativeAd staticNativeAd) {
        if (ACTIVE) {
            // The count modulo 8 walks layouts 0 to 7 in order; for example, the tenth active
            // render (count 9) uses layout 1. The count only grows while the plugin is active.
            DiscoverTestRenderer testRenderer = new DiscoverTestRenderer(
                    v,
                    staticNativeViewHolder,
                    staticNativeAd,
                    testRenderCount % 8);

            testRenderer.renderLayoutForTesting();

            testRenderCount++;
        }
    }

    public static void setActive(boolean active) {
        ACTIVE = active;
    }

}
