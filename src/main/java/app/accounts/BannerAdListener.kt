/*
 * Listens for banner ad events and hands the resulting views to a ViewAttachable callback. Every
 * event is ignored once the softly held context has been cleared. A loaded ad view is wrapped
 * before it is attached. A native ad response is bound into a new ad view, which replaces and
 * destroys the previous one.
 */
package app.accounts

import android.content.Context
import android.view.View
import app.ads.BannerAdListener as AdEventListener
import app.ads.NativeAdData
import app.compat.ViewUtils2
import app.resources10.Layout2
import com.peldarex.android.ads.BasicDFPAdView
import com.peldarex.android.ads.DfpBannerAdViewWrapper
import java.lang.ref.SoftReference

class BannerAdListener(
    context: Context,
    val viewsCallback: ViewAttachable
) : AdEventListener {

    /**
     * Held softly so this listener does not keep the context alive; a cleared reference turns
     * every callback into a no-op.
     */
    val contextRef = SoftReference(context)
    var adView: BasicDFPAdView? = null

    override fun onBannerAdClosed() {
        if (contextRef.get() == null) return
        viewsCallback.detachView()
    }

    override fun onBannerAdLoaded(ad: View) {
        if (contextRef.get() == null) {
            return
        }
        contextRef.get()
            ?.let { context ->
                DfpBannerAdViewWrapper(context).apply {
                    tag = "ad"
                    attachView(ad)
                }
                    .let { viewsCallback.attachView(it) }
            }
    }

    override fun onBannerAdClicked() {
        if (contextRef.get() == null) return
        viewsCallback.refresh()
    }

    override fun onBannerAdResponse(adData: NativeAdData) {
        if (contextRef.get() == null) {
            return
        }
        // Destroys the ad from the previous response before the field is overwritten, so only the
        // latest view holds a live ad.
        adView?.destroyAd()
        contextRef.get()
            ?.let { context ->
                BasicDFPAdView(context).also { adView = it }.apply {
                    tag = "ad"
                    bindNativeAd(adData, Layout2.view_ad_content)
                    if (ViewUtils2.isTablet(context)) {
                        setAspectRatioForAssetsForTabletItemScreen()
                    } else {
                        setAspectRatioForAdAssets()
                    }
                }
                    .also { viewsCallback.attachView(it) }
            }
    }
}
