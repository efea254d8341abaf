/*
 * Hosts one native ad inside an inflated container, showing a tagged placeholder while a load runs
 * and swapping in the presenter's loaded ad view once it is ready. onAttach fills the injected
 * fields by hand, and onCreateView builds the presenter from them. Between onResume and onPause,
 * two local broadcast receivers react to ad clicks and load errors. refreshAdState reconciles the
 * container with the presenter's loaded view, consent and availability on every resume and
 * configuration change. A click opens a billboard screen and sets pendingRemoval, so the next
 * refresh clears the container.
 */
package com.peldarex.android.ads.appoftheday

import admanager.AdManagerProvider
import adscore.AdEventBroadcaster
import adscore.AdsComponent
import adscore.BaseAdsFragment
import app.resources10.AdEligibility as AdConsentChecker
import converters.JsonListConverter
import app.ads.AdRequestConfigurator
import app.compat.SchedulerProvider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.peldarex.android.billboard.BillboardActivity

import com.peldarex.android.R
import javax.inject.Inject
import javax.inject.Provider

open class AppOfTheDayFragment : BaseAdsFragment() {

    /**
     * Second gate used by canShowAd; while no implementation is set, canShowAd returns false.
     */
    interface AdAvailability {
        fun isAvailable(): Boolean
    }

    @Inject
    lateinit var consentChecker: AdConsentChecker

    @Inject
    lateinit var loaderProvider: Provider<AdRequestConfigurator>

    @Inject
    lateinit var adComponent: AdsComponent

    @Inject
    lateinit var sessionStore: AdManagerProvider

    @Inject
    lateinit var eventTracker: SchedulerProvider

    var placeholderView: View? = null

    var adView: View? = null
    var adAvailability: AdAvailability? = null
    var container: ViewGroup? = null
    var presenter: AppOfTheDayPresenter? = null

    /**
     * Set after a handled click and reset by removeAdView or showAdView; while true,
     * refreshAdState clears the container.
     */
    var pendingRemoval = false
    /**
     * Set by loadAd; refreshAdState removes the ad view only once a load has been requested at
     * least once.
     */
    var loadRequested = false

    companion object {
        const val TIMEOUT_MS = 1000L
        const val RETRY_LIMIT = 10L

        /** Milliseconds that a tab waits before it closes or opens the ad on the user's request. */
        const val DELAY_COLLAPSE = 200L
        const val DELAY_EXPAND = 500L
    }

    /** Nothing generated injects this fragment: its injected fields come from the application's component here. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application's generated component is cast to di.AppComponent to reach its providers;
        // any other component type makes this cast throw.
        val component = com.peldarex.android.PeldarexApplication.instance.generatedComponent() as di.AppComponent
        consentChecker = component.adEligibilityProvider.get()
        loaderProvider = Provider { AdRequestConfigurator }
        adComponent = AdsComponent()
        sessionStore = AdManagerProvider()
        eventTracker = component.schedulerProviderProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, so the returned group is this fragment's root view and
        // is also the container that ads and placeholders are added to.
        this.container = inflater.inflate(R.layout.aotd_fragment, container, false) as ViewGroup
        // The presenter receives only the application context, so it keeps no reference to the
        // activity.
        presenter = AppOfTheDayPresenter(requireContext().applicationContext,
                ContextHolder(requireContext().applicationContext),
                AdEventBroadcaster(LocalBroadcastManager.getInstance(requireContext()), adComponent),
                consentChecker, loaderProvider, sessionStore, eventTracker)

        return this.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Order matters: the container is emptied and the loader cache cleared before the
        // presenter's listener is detached and the presenter dropped.
        clearContainer()
        adComponent.adsManager.loaderCache.clear()
        presenter?.run {
            listener = null
        }
        presenter = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared only here, not in onDestroyView, so an availability source survives view
        // recreation.
        adAvailability = null
    }

    override fun onResume() {
        super.onResume()

        // The state is reconciled before the receivers are registered.
        refreshAdState()
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(clickReceiver,
                IntentFilter("com.peldarex.android.ads.appoftheday.clicked"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(errorReceiver,
                IntentFilter("com.peldarex.android.ads.appoftheday.adloaderror"))
    }

    override fun onPause() {
        super.onPause()

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(clickReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(errorReceiver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        refreshAdState()
    }

    fun canShowAd(): Boolean {
        // Both gates must pass; for example, consent true but adAvailability null gives false.
        return consentChecker.shouldShowAd(true) &&
                (adAvailability?.isAvailable() ?: false)
    }

    fun clearContainer() {
        container?.run {
            // Without the attached check, a detached fragment's container stays untouched; when
            // attached, a FrameLayout parent is hidden along with it.
            if (isAdded) {
                val p = parent
                if (p is FrameLayout) p.visibility = View.GONE
                visibility = View.GONE
                removeAllViews()
            }
        }
    }

    fun refreshAdState() {
        presenter?.run {
            container?.let { c ->
                if (isAdded) {
                    // Example: ad allowed, loaded view present and container GONE shows the ad; a
                    // visible container with an existing holder is left as is.
                    if (canShowAd() && loadedAdView != null && (c.visibility != View.VISIBLE || adView == null)) showAdView()
                    // While the presenter is still loading, or before any load request, the holder
                    // is kept even if the ad can't be shown.
                    if ((!canShowAd() || loadedAdView == null) && !isLoading && loadRequested) removeAdView()
                    if (!consentChecker.shouldShowAd(true)) clearContainer()
                    // Checked last, so a pending click removal wins over a show performed just
                    // above.
                    if (pendingRemoval) clearContainer()
                }
            }
        }
    }

    val clickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val activity = requireActivity()
            if (action != null && action == "com.peldarex.android.ads.appoftheday.clicked") {
                if (intent.hasExtra("aotd_info") && intent.getStringExtra("aotd_info") != null) {
                    val infoId = intent.getStringExtra("aotd_info")
                    activity?.run {
                        val billboardIntent = Intent(this, BillboardActivity::class.java)
                        billboardIntent.putExtra("billboard_id", infoId)
                        startActivity(billboardIntent)
                    }
                    // The container is cleared on the next refreshAdState, typically on resume
                    // after the billboard screen closes.
                    pendingRemoval = true
                }
            }
        }
    }

    val errorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null && action == "com.peldarex.android.ads.appoftheday.adloaderror") {
                clearContainer()
            }
        }
    }

    /* handle ad: show, update or remove */
    @Synchronized
    fun removeAdView() {
        // With no holder present, pendingRemoval keeps its value.
        adView?.let { aotdView ->
            container?.removeView(aotdView)
            adView = null
            pendingRemoval = false
        }
    }

    fun loadAd(mAdUnitId: String, keywords: List<String>) {
        if (!isAdded) {
            return
        }
        loadRequested = true

        removeAdView()

        showPlaceholder()

        if (adView == null) {
            presenter?.run {
                adUnitId = mAdUnitId
                val loader = nativeAdLoader
                // A second request is skipped while the underlying loader reports it is loading;
                // isLoading is raised before the call so refreshAdState won't remove the view
                // meanwhile.
                if (loader.adLoader?.isLoading != true) {
                    val context = contextReference.get()
                    if (adsConsentChecker.canShowAds(context, true)) {
                        isLoading = true
                        // Keywords are passed as the string produced by JsonListConverter rather
                        // than as a list.
                        loader.loadAd(mAdUnitId, "https://www.marketplace.example", JsonListConverter.convert(keywords))
                    }
                }
            }
        }
    }

    fun showAdView() {
        // Any previous holder is detached first, so the container never holds two holders.
        removeAdView()
        presenter?.run {
            loadedAdView?.let { ad ->
                ad.setBackgroundResource(R.color.white)
                val newHolder = LayoutInflater.from(requireContext())
                        .inflate(R.layout.aotd_fragment_holder, container, false)
                adView = newHolder
                newHolder.minimumHeight = ad.minimumHeight
                newHolder.minimumWidth = ad.minimumWidth
                (ad.parent as? ViewGroup)?.removeView(ad)
                (adView as ViewGroup).addView(ad)
            }
        }
        pendingRemoval = false

        container?.let { c ->
            placeholderView = c.findViewWithTag("aotd_placeholder_tag")
            // The placeholder is looked up by tag again because showPlaceholder may have added it
            // after the last lookup.
            placeholderView?.visibility = View.GONE

            adView?.let { ad ->
                if (ad.parent == null) {
                    c.addView(ad)
                }
                if (c.visibility != View.VISIBLE) {
                    c.visibility = View.VISIBLE
                }
            }
        }
    }

    fun showPlaceholder() {
        val ctx = context ?: return

        val isLandscape = ctx.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLandscape) {
            // In landscape no placeholder is created or shown, and the container's visibility is
            // left unchanged.
            return
        }

        // An existing tagged placeholder is reused, so repeated loads never stack several of them.
        placeholderView = container?.findViewWithTag("aotd_placeholder_tag")
        if (placeholderView == null) {
            placeholderView = LayoutInflater.from(ctx).inflate(R.layout.aotd_fragment_empty_view, container, false)
            placeholderView?.setTag("aotd_placeholder_tag")
            container?.addView(placeholderView)
        }
        placeholderView?.let { view ->
            container?.let { cont ->
                view.visibility = View.VISIBLE
                cont.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Supplies the application context to the presenter through its callback interface.
     */
    class ContextHolder(val context: Context) : AppOfTheDayPresenter.PresenterCallbacks
}
