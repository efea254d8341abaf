/*
 * Holds the state a banner load needs: the AdManagerAdView, a listener tied to the holder, the
 * request builder, and the scope and config provider that requestBannerAd and loadAd use. Each
 * load sets the listener's adView before calling loadAd, so onAdLoaded can queue that view.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import app.callbacks.CallbackDispatcher
import app.sync.TrackingId
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

class DfpBannerAdLoader constructor(context: Context, handler: BannerAdLoaderHolder?, adSizes: ArrayList<AdSize>, val coroutineScope: CoroutineScope, val trackingId: TrackingId, val adRequestConfig: Provider<*>) {
    @Volatile
    var loading: Boolean = false
    var adView: AdManagerAdView? = null
    val listener: BannerAdListener2 = BannerAdListener2(handler, CallbackDispatcher(this, 4))
    /**
     * Must be assigned before loadAd or requestBannerAd runs; otherwise reading it throws
     * UninitializedPropertyAccessException, which requestBannerAd catches and ignores.
     */
    lateinit var adRequestBuilder: AdManagerAdRequest.Builder
    private val compositeDisposable = CompositeDisposable()
    val appEventListener: AppEventListener? = null
    val tag = DfpBannerAdLoader::class.java.simpleName
    val appContext: Context
    val adSizes: ArrayList<AdSize>

    /**
     * Keeps the application context rather than the caller's, and copies adSizes so later changes
     * to the caller's list do not reach this loader.
     */
    init {
        this.appContext = context.getApplicationContext()
        this.adSizes = ArrayList<AdSize>(adSizes)
    }

    /**
     * Loads the banner into adView with the given targeting added to adRequestBuilder's request,
     * as requestBannerAd does with keywords. Does nothing when adView is null.
     */
    suspend fun loadAd(adUnit: String, targeting: List<Pair<String, String>>) {
        val view = adView ?: return
        // adRequestConfig has to provide an AdBidLoader; any other type throws ClassCastException
        // here.
        val config = (adRequestConfig.get() as AdBidLoader).loadTargeting(adUnit, targeting)
        listener.adView = view
        loading = true
        applyTargeting(adRequestBuilder, config)
        view.loadAd(adRequestBuilder.build())
    }
}
