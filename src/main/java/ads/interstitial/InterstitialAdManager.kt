/*
 * Tracks app opens and the last interstitial display in preferences, and asks the ad loader for an
 * interstitial only when both allow it. isFirstAppOpen moves a counter stored under one key from 0
 * to 1 to 2. maybeShowAd requests an ad only once that counter is 2 and at least a day has passed
 * since markShown last stored a time. The loader reports back through onInterstitialLoaded, which
 * keeps the ad in interstitialAd for a caller to show.
 */
package ads.interstitial

import android.content.Context
import app.resources10.ServiceFactory
import app.ads.InterstitialAdListener
import app.ads.InterstitialAdManager as InterstitialAdLoader
import app.coroutines.InterstitialAdSharedPreferencesManager as PreferencesHolder
import app.ping.SettingsManager
import app.sync.TrackingId
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.peldarex.android.PeldarexApplication
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

class InterstitialAdManager(
    context: Context,
    coroutineScope: CoroutineScope,
    trackingId: TrackingId,
    adRequestConfiguratorProvider: ServiceFactory,
    application: PeldarexApplication,
    private val preferences: PreferencesHolder,
    private val pingSettings: SettingsManager
) : InterstitialAdListener {

    /**
     * Created in init with this manager as its listener, so every loaded ad comes back to
     * onInterstitialLoaded.
     */
    private val interstitialAdManager: InterstitialAdLoader

    init {
        // The application is initialized before the ad loader is created: its component is
        // built on first request, as AdSizeLoader.setupAdSizes also asks for it.
        application.generatedComponent()
        interstitialAdManager =
            InterstitialAdLoader(
                context,
                coroutineScope,
                trackingId,
                adRequestConfiguratorProvider,
                this,
                "/00000000/Interstitial"
            )
    }

    var interstitialAd: AdManagerInterstitialAd? = null

    /**
     * Returns true only on the call that finds no stored value, and that call stores 1. The next
     * call stores 2 and returns false, and later calls leave 2 in place and return false.
     * maybeShowAd can therefore pass only after this has run at least twice.
     */
    fun isFirstAppOpen(): Boolean {
        val prefs = this.preferences.store
        val interstitialFirstAppOpen = prefs.getLong("shared_pref_first_app_open", 0L)
        return when {
            interstitialFirstAppOpen == 0L -> {
                prefs.putLong("shared_pref_first_app_open", 1L)
                true
            }
            interstitialFirstAppOpen == 1L -> {
                prefs.putLong("shared_pref_first_app_open", 2L)
                false
            }
            else -> false
        }
    }

    fun maybeShowAd() {
        // Returns before reading any preference when the ping settings hide ads.
        if (pingSettings.isAdsHidden) return

        val prefs = this.preferences.store

        val interstitialFirstAppOpen = prefs.getLong("shared_pref_first_app_open", 0L)
        // A stored 0 means no time was ever saved, so the elapsed time counts from the epoch and
        // the day test passes. toDays rounds down: a time saved 30 hours ago gives 1 and loads,
        // while 20 hours ago gives 0 and does not. abs makes a saved time in the future count by
        // its distance.
        val interstitialLastDayShown = prefs.getLong("pref_interstitial_last_day_shown", 0L)

        // Load only from the third app open on, and at most once a day
        val shouldLoad =
            interstitialFirstAppOpen == 2L &&
                (interstitialLastDayShown == 1L || TimeUnit.MILLISECONDS.toDays(
                    abs(
                        System.currentTimeMillis() - interstitialLastDayShown
                    )
                ) >= 1L)

        // This only starts the request; the ad arrives later through onInterstitialLoaded.
        if (shouldLoad) interstitialAdManager.loadAd()
    }

    /**
     * Stores wall-clock milliseconds, the same scale that maybeShowAd compares with
     * System.currentTimeMillis.
     */
    fun markShown() {
        val timeInMillis = Calendar.getInstance().timeInMillis
        preferences.store.putLong("pref_interstitial_last_day_shown", timeInMillis)
    }

    /**
     * Keeps only the latest loaded ad, replacing any earlier one.
     */
    override fun onInterstitialLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
        interstitialAd = adManagerInterstitialAd
    }
}
