/*
 * Shows a full-screen app open ad when the process comes to the foreground, loading one first when
 * none is held. Construction registers the instance for activity callbacks and process lifecycle
 * events, and the activity hooks keep currentActivity pointing at the last started or resumed
 * activity. showOrLoadAd either shows the held ad on that activity or launches fetchAndLoadAd,
 * which builds a targeted request and hands AppOpenLoadCallback to AppOpenAd.load. That callback
 * stores the ad and calls showOrLoadAd again, and FullScreenAdCallback clears appOpenAd and
 * isShowingAd afterwards, so the next start loads a fresh ad.
 */
package appopen.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.resources10.AdEligibility
import app.resources10.ServiceFactory
import app.ads.AdBidLoader
import app.ads.AdRequestConfigurator.applyTargeting
import app.cache.CacheClearer
import app.devtools.DevSettings
import app.ping.SettingsManager
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppOpenManager(
    val dispatcher: CoroutineDispatcher,
    val application: Application,
    val coroutineScope: CoroutineScope,
    val pingSettings: SettingsManager,
    val devSettings: DevSettings,
    val adManager: AdEligibility,
    val adRequestConfiguratorProvider: ServiceFactory
) : DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * Held between load and show; null means a load is due on the next showOrLoadAd.
     */
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null

    var currentActivity: Activity? = null

    /**
     * Set just before show so a repeated onStart or load callback cannot show the same ad again;
     * FullScreenAdCallback resets it.
     */
    var isShowingAd: Boolean = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {

        private const val AD_UNIT_ID = "/YOUR_NETWORK_CODE/app_open_android"

        /**
         * Creates the ad request builder with the content URL.
         */
        private fun createAdRequestBuilder(manager: AppOpenManager) = AdManagerAdRequest.Builder().setContentUrl("https://www.marketplace.example")
    }

    /** The app comes to the foreground: its start ad shows or loads, and the actions held until then run. */
    override fun onStart(owner: LifecycleOwner) {
        showOrLoadAd()
    }

    /**
     * Shows the loaded ad, or starts loading one when none is available.
     */
    fun showOrLoadAd() {
        when {
            // If the ad is loaded but no activity is known, nothing is shown and isShowingAd stays
            // false, so the next call tries again.
            !isShowingAd && appOpenAd != null && !pingSettings.isAdsHidden -> {
                val fullScreenCallback = FullScreenAdCallback(this)
                appOpenAd?.fullScreenContentCallback = fullScreenCallback
                currentActivity?.let {
                    isShowingAd = true
                    appOpenAd?.show(it)
                }
            }

            // With ads hidden neither branch runs, so nothing is shown or loaded. A new callback
            // is created per load and stored, since fetchAndLoadAd reads it from the field.
            appOpenAd == null && !pingSettings.isAdsHidden -> {
                loadCallback = AppOpenLoadCallback(this)
                coroutineScope.launch {
                    fetchAndLoadAd()
                }
            }
        }

        CacheClearer.getInstance().run {
            cacheEnabled = true
            clearCache()
        }
    }

    private suspend fun fetchAndLoadAd() {
        try {
            val keywords = adManager.adKeywordsRepository.getParams()
            // The provider's result is cast to AdBidLoader; a failed cast throws into the catch
            // below like any other failure in this block.
            val adRequestConfigurator = adRequestConfiguratorProvider.get() as AdBidLoader
            val configData = adRequestConfigurator.loadTargeting(AD_UNIT_ID, keywords)
            val builder = createAdRequestBuilder(this)
            applyTargeting(builder, configData)
            // Only building and loading the request move to the dispatcher; keyword and targeting
            // work runs on the scope's own context.
            withContext(dispatcher) {
                val request = builder.build()
                AppOpenAd.load(application, AD_UNIT_ID, request, loadCallback as AppOpenAd.AppOpenAdLoadCallback)
            }
        } catch (e: Throwable) {
            // Fall back to a plain load if anything above failed.
            withContext(dispatcher) {
                val request = createAdRequestBuilder(this@AppOpenManager).build()
                AppOpenAd.load(application, AD_UNIT_ID, request, loadCallback as AppOpenAd.AppOpenAdLoadCallback)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == currentActivity) {
            currentActivity = null
        }
    }
}
