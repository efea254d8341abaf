// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the native-ad loader. No bid is placed, so no ad arrives; a(loader, ad) is the step that hands a received ad to
// the loader's listener (app.resources.ActionRunnable kind 25 posts it).
package com.criteo.publisher.advancednative;

public final class CriteoNativeLoader {
    private final CriteoNativeAdListener listener;

    public CriteoNativeLoader(CriteoNativeAdListener listener) {
        this.listener = listener;
    }

    public static void a(CriteoNativeLoader loader, CriteoNativeAd ad) {
        loader.listener.onAdReceived(ad);
    }
}
