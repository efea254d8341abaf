package appopen.manager

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Callback that receives the loaded app open ad.
 */
class AppOpenLoadCallback(private val manager: AppOpenManager) :
        AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Called when an app open ad has loaded.
     *
     * @param ad the loaded app open ad.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        // The ad is stored before showOrLoadAd runs, so that call takes its show branch instead of
        // starting another load.
        manager.appOpenAd = ad
        // The load time is read but not stored.
        Date().time
        manager.showOrLoadAd()
    }

    /**
     * Called when an app open ad has failed to load.
     *
     * @param loadAdError the error.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }
}
