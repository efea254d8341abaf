/*
 * Wraps each loaded NativeAd in NativeAdData and hands it to the soft-referenced callback's
 * onBannerAdResponse. The ad is dropped if the callback is gone.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd
import java.lang.ref.SoftReference

class WeakNativeAdListener : NativeAd.OnNativeAdLoadedListener {

    /**
     * Must be set before the first ad arrives. BannerAdLoader assigns it in its init.
     */
    lateinit var callbackReference: SoftReference<BannerAdListener>

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val callback = callbackReference.get()
        if (callback != null) {
            callback.onBannerAdResponse(NativeAdData(nativeAd))
        }
    }
}
