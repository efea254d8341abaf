package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.core.common.entity.component.AdComponent
import app.resources10.Layout2
import ui.ads.holders.AdComponentListener as AdRequestViewsHolder

/**
 * Listener that stores loaded native and banner ads of an [AdComponent] and binds them to its view holder
 */
class NativeAdLoadListener(private val adManager: NativeAdManager, private val adComponent: AdComponent) : NativeAd.OnNativeAdLoadedListener,
    OnAdManagerAdViewLoadedListener {
    /**
     * Wraps a loaded native ad in a [DFPAdView] and binds it to the waiting view holder
     */
    override fun onNativeAdLoaded(it: NativeAd) {
        val nativeAd = NativeAdData(it)
        val content = DFPAdView(adManager.context)
        content.bindNativeAd(nativeAd, Layout2.view_native_ad_discover)
        content.setAspectRatioForAdAssets()

        // The view is stored before binding, so a view holder attached later can still find it. A
        // later load for the same component replaces it.
        adManager.adViews[adComponent] = content

        val viewsHolder: AdRequestViewsHolder? = adManager.viewHolders[adComponent]
        // If no view holder is registered yet, the ad stays only in adViews.
        viewsHolder?.bindAdComponent(adComponent, content, 0)
    }

    override fun onAdManagerAdViewLoaded(it: AdManagerAdView) {
        // Banner views are stored and bound as they are, without the native wrapping used above.
        adManager.adViews[adComponent] = it

        val viewsHolder: AdRequestViewsHolder? = adManager.viewHolders[adComponent]
        viewsHolder?.bindAdComponent(adComponent, it, 0)
    }
}
