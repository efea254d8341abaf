package appopen.manager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Callback that resets the manager once the app open ad is closed or fails to show.
 */
class FullScreenAdCallback (private val manager: AppOpenManager) : FullScreenContentCallback() {
    /**
     * Dismissal and show failure reset the same two fields, so either way the next showOrLoadAd
     * may load again.
     */
    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null so a new ad is loaded next time.
        manager.appOpenAd = null
        manager.isShowingAd = false
    }

    /**
     * Without clearing isShowingAd here, the flag would stay true and block every later show.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowingAd = false
    }

    override fun onAdShowedFullScreenContent() {}
}
