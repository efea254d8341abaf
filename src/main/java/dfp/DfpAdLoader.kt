// The ad-server banner loader that the user profile screen uses: no ad server can be
// had here, so a load never fills and reports the failure to its initializer on the main thread.
package dfp

import android.content.Context
import android.os.Handler
import android.os.Looper
import banner.AdInitializer
import com.google.android.gms.ads.AdSize
import javax.inject.Provider

class DfpAdLoader(
    val context: Context,
    val initializer: AdInitializer,
    val requestConfiguratorProvider: Provider<*>,
    val schedulerProvider: Any,
    val adUnitId: String,
    val adSizes: List<AdSize>,
    val callback: DfpAdCallback,
    val targeting: Any?
) {
    /** Never fills: the callback hears of a failed load. */
    fun loadAd(pageUrl: String, keywords: List<String>) {
        Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad() }
    }

    /** Hands the load results on to the screen's initializer. */
    class DfpAdCallback(val initializer: AdInitializer) {
        fun onAdFailedToLoad() {
            initializer.onAdFailed()
        }
    }
}
