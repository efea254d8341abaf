// The container callbacks of the ad-server banner stack (see dfp.DfpAdLoader); the
// screen that shows the banner implements it.
package banner

import com.peldarex.android.ads.BasicDFPAdView
import com.peldarex.android.ads.DfpBannerAdViewWrapper

interface AdContainer {
    fun onBannerLoaded(adView: BasicDFPAdView)

    fun onWrapperLoaded(adManagerDfpBannerAdView: DfpBannerAdViewWrapper)

    fun onAdFailed()

    fun onAdClicked()
}
