package startad

import com.google.android.gms.ads.nativead.NativeAd
import com.peldarex.android.ads.appstartad.ShpStartAdActivity

/**
 * Notes on the start-ad screen that its native ad has arrived.
 */
class StartAdNativeAdLoadedCallback(private val activity: ShpStartAdActivity) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        activity.adLoaded = true
    }
}
