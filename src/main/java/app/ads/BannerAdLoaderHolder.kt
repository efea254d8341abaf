package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.Queue

/**
 * Owner of the banner queue that [BannerAdListener2] fills: each loaded view is added to [adQueue]
 * and counted in [receivedCount], and [requestAd] asks for the next one.
 */
interface BannerAdLoaderHolder {
    val adQueue: Queue<AdManagerAdView>
    var receivedCount: Int

    fun requestAd()
}
