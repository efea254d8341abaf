/*
 * Receives a loaded ad for one AdComponent and hands it to AdLoaderManager. A native ad is wrapped
 * in NativeAdData and bound into a new DFPAdView with the native content layout, while an Ad
 * Manager banner view is stored as it is. Both paths add the ad to loadedAds, map the component to
 * it, and then call checkAndLoadAd.
 */
package app.ralrivio

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.core.common.entity.component.AdComponent
import app.ads.NativeAdData
import app.resources10.Layout2

class AdLoadListener(
    private val manager: AdLoaderManager,
    private val component: AdComponent
) : NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        val nativeAdData = NativeAdData(ad)
        val dfpAdView = DFPAdView(manager.context)
        dfpAdView.bindNativeAd(nativeAdData, Layout2.view_native_ad_content)
        dfpAdView.setAspectRatioForAdAssets()

        manager.loadedAds.add(dfpAdView)
        // A later ad for the same component replaces the earlier mapping, but both ads stay in
        // loadedAds.
        manager.adsByComponent[component] = dfpAdView

        manager.checkAndLoadAd()
    }

    override fun onAdManagerAdViewLoaded(ad: AdManagerAdView) {
        manager.loadedAds.add(ad)
        manager.adsByComponent[component] = ad
        manager.checkAndLoadAd()
    }
}
