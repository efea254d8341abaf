/*
 * Shows the user's saved search alerts in a swipeable list with a toolbar, an empty state and a
 * banner ad slot. onCreateView builds the view binding, onViewCreated wires the view model
 * observers, the adapter, swipe handling and the toolbar, and updateAlerts switches between the
 * list and the empty state. Banner handling spans the lifecycle: onStart creates the loader once,
 * attachView hands in a container, onResume and refreshAds place the ad only while resumed and
 * visible, and onPause, refresh and onStop take it down again. The binding is null after
 * onDestroyView, so every later access to it goes through a safe call.
 */
package com.peldarex.android.mellevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.TrackedEvent
import app.accounts.BannerAdListener
import app.accounts.ViewAttachable
import app.ads.BannerAdLoader
import app.ads.WeakAdListener
import app.binding.LayoutBinding
import app.callbacks.CallbackDispatcher2
import app.callbacks2.CallbackDispatcher
import app.compat.ViewUtils2
import app.iap.BackPressCallback
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import app.resources10.AdEligibility
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.resources10.ServiceFactory
import app.resources10.StringResources
import app.resources10.ViewIds
import app.mellevan.ui.ActivityFactoryLambda
import app.mellevan.ui.ActivityViewModelLambda
import app.mellevan.ui.ClickActions
import app.mellevan.ui.SavedSearchAdapter
import app.mellevan.ui.SavedSearchSwipeCallback
import app.mellevan.ui.SavedSearchesFragmentAction
import app.profile2.DelegatingObserver as ObserverAdapter
import app.sync.TrackingId
import app.ui.savedsearch.SavedSearchViewModel
import app.util.CommonUtils
import ads.interstitial.InterstitialAdManager
import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class SavedSearchesFragment : Hilt_SavedSearchesFragment(), ViewAttachable {

    @Inject
    lateinit var adRequestConfiguratorProvider: ServiceFactory

    @Inject
    lateinit var interstitialAdsProvider: InterstitialAdManager

    @Inject
    lateinit var devSettingsProvider: PeldarexApplication

    @Inject
    lateinit var adManager: AdEligibility

    @Inject
    lateinit var sharedPreferences: CallbackDispatcher

    @Inject
    lateinit var trackingId: TrackingId

    /**
     * Created in onViewCreated; updateAlerts reads it without a check, so updateAlerts must not
     * run before the view has been created.
     */
    lateinit var viewAdapter: SavedSearchAdapter


    @Suppress("UNCHECKED_CAST")
    internal val viewModel: SavedSearchViewModel by createViewModelLazy(
            SavedSearchViewModel::class,
            ActivityViewModelLambda(this, 0) as () -> ViewModelStore,
            ActivityViewModelLambda(this, 1) as () -> CreationExtras,
            ActivityFactoryLambda(this) as () -> ViewModelProvider.Factory
    )


    /**
     * Holds the four required child views found in onCreateView; cleared in onDestroyView, so each
     * use is a safe call that does nothing once the view is gone.
     */
    private var binding: LayoutBinding? = null

    /**
     * Ad container handed in through attachView; cleared in onPause and refresh so a container
     * from an earlier foreground period is not reused.
     */
    var adContainer: FrameLayout? = null

    /**
     * Wraps the banner frame of the binding; created in onViewCreated and dropped in onDestroy.
     */
    private var bannerPresenter: CallbackDispatcher2? = null

    /**
     * Created at most once in onStart; stays null when ads are not eligible or construction
     * throws.
     */
    private var bannerAdManager: BannerAdLoader? = null

    private val onSearchClickListener = SavedSearchesFragmentAction(this, 0)

    private val onActionClickListener = ClickActions(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(Layout2.fragment_saved_searches, container, false)
        // Every child view is required; the id of the first missing one is reported
        var id = ViewIds.advertsContainer
        val adBannerContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adBannerContainer != null) {
            id = ViewIds.recyclerViewMelleVan
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = ViewIds.toolbar
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                if (toolbar != null) {
                    id = ViewIds.watchlistEmptyView
                    val emptyView = ViewBindings.findChildViewById<WatchlistEmptyView>(view, id)
                    if (emptyView != null) {
                        // The root is cast to ConstraintLayout, so a layout with a different root
                        // type would throw here.
                        val root = view as ConstraintLayout
                        binding = LayoutBinding(root, adBannerContainer, recyclerView, toolbar, emptyView, 18)
                        return root
                    }
                }
            }
        }
        // id was advanced only past views that were found, so this names the first missing one; a
        // layout lacking only the toolbar reports the toolbar id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observers are registered; the observers are tied to
        // viewLifecycleOwner, so they live with the view rather than the fragment.
        viewModel.loadSavedSearch()
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter(SavedSearchesFragmentAction(this, 2), 8))
        viewModel.sizeFlow.observe(viewLifecycleOwner, ObserverAdapter(SavedSearchesFragmentAction(this, 3), 8))
        viewModel.categoryFlow.observe(viewLifecycleOwner, ObserverAdapter(SavedSearchesFragmentAction(this, 4), 8))

        (binding?.firstView as FrameLayout?)?.let { bannerPresenter = CallbackDispatcher2(it, 11) }

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            (binding?.thirdView as MaterialToolbar?)?.title = getString(StringResources.header_search_alerts)
            // This block only runs when the host is an AppCompatActivity; otherwise the toolbar
            // gets no title, back arrow or navigation handler.
            appCompatActivity.setSupportActionBar(binding?.thirdView as MaterialToolbar?)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(DrawableResources.ic_navigation_back)
            (binding?.thirdView as MaterialToolbar?)?.setNavigationOnClickListener(ClickActions(this, 1))
        }

        // firstRun stays true until updateAlerts has stored the flag after receiving a non-empty
        // list; the adapter starts with an empty list and gets real data from updateAlerts.
        val firstRun = !sharedPreferences.preferences.getBoolean("swipe_cell_tutorial", false)
        viewAdapter = SavedSearchAdapter(emptyList(), firstRun, onSearchClickListener)

        (binding?.secondView as RecyclerView?)?.run {

            // Fixed size tells RecyclerView that adapter changes do not alter its own size, which
            // suits the full rebinds done by updateAlerts.
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context)

            adapter = viewAdapter
        }

        val itemTouchCallback = SavedSearchSwipeCallback(SavedSearchesFragmentAction(this, 1))
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        // If the binding is already null this passes null, which leaves the helper detached.
        itemTouchHelper.attachToRecyclerView(binding?.secondView as RecyclerView?)

        binding?.let {
            // A focusable root that takes focus before its descendants keeps initial focus off the
            // list rows.
            it.rootView.isFocusableInTouchMode = true
            it.rootView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            (it.fourthView as WatchlistEmptyView).run {
                // The empty view is prepared here but only made visible by updateAlerts when the
                // list is empty.
                bindEmptyState(WatchlistSubType.NONE)
                setActionClickListener(onActionClickListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Removing first keeps the callback registered once even though onResume runs on every
        // return; using this fragment as owner ties the callback to its lifecycle.
        backPressedCallback.remove()
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(this, backPressedCallback)

        TrackedEvent("search_alert_settings_view").send()
        ScreenTracker.trackScreen(this, ConsentRoute("settings/search_alerts"))

        // Three cases: with a container and visible the ad is placed now, with no container but
        // visible the loader is asked to refresh, and when hidden any ad views are released.
        if (adContainer != null && isVisible) {
            refreshAds()
        } else if (adContainer == null && isVisible) {
            bannerAdManager?.refreshAd("https://www.marketplace.example", emptyList())
        } else {
            releaseAds()
        }
    }

    override fun onPause() {
        super.onPause()

        // Ad views are released on every pause and the container is forgotten, so attachView must
        // supply it again before refreshAds can place the ad.
        releaseAds()

        adContainer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the destroyed view hierarchy; later calls such as updateAlerts then skip their
        // view updates.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        bannerPresenter = null
        // The loader's caches are cleared but the reference itself is kept.
        bannerAdManager?.clearCaches()
    }

    override fun onStart() {
        super.onStart()

        // The null check means a loader is built only once; if construction throws, the field
        // stays null and the next onStart tries again.
        if (adManager.shouldShowAd(true) && bannerAdManager == null) {
            if (adManager.shouldShowAd(true)) {
                try {
                    devSettingsProvider.provideDevSettings()
                    bannerAdManager = BannerAdLoader(
                            requireContext(),
                            BannerAdListener(requireActivity(), this),
                            lifecycleScope,
                            trackingId,
                            adRequestConfiguratorProvider,
                            "YOUR_AD_UNIT_ID",
                            createAdSizes(),
                            WeakAdListener(this),
                            null
                    )
                } catch (exception: Exception) {
                    // could not load banner ad now
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Destroys the presenter's ad view on every stop; it is placed again only through
        // refreshAds.
        bannerPresenter?.destroyAdView()
    }

    private val backPressedCallback = BackPressCallback(this, 1)

    /**
     * Replaces the adapter's whole list and rebinds every row. For example, three alerts show the
     * list, hide the empty view and store the tutorial flag, so the next view creation passes
     * firstRun false; an empty list does the reverse and leaves the flag unchanged.
     */
    fun updateAlerts(alerts: List<SavedSearch>) {
        viewAdapter.savedSearches = alerts
        viewAdapter.notifyDataSetChanged()
        val showEmpty = alerts.isEmpty()
        val showContent = !showEmpty
        if (showContent) {
            sharedPreferences.preferences.putBoolean("swipe_cell_tutorial", true)
        }
        binding?.run {
            CommonUtils.setVisibleOrGone(secondView, showContent)
            CommonUtils.setVisibleOrGone(fourthView, showEmpty)
        }
    }

    fun refreshAds() {
        // Both checks matter because attachView can call this while paused or hidden; in that case
        // nothing is placed on this call.
        if (isResumed && isVisible) {
            bannerPresenter?.setAdView(adContainer)
            bannerPresenter?.let { ViewUtils2.showView(it.container) }
        }
    }

    fun releaseAds() {
        // Removes the presenter's ad view and empties the banner frame; with no binding, the frame
        // step is skipped.
        bannerPresenter?.removeAdView()
        bannerPresenter?.clearViews()
        (binding?.firstView as FrameLayout?)?.removeAllViews()
    }

    fun showInterstitialAndNavigateUp() {
        // If an interstitial is already loaded it is shown and recorded; otherwise the manager
        // decides whether to show one. Navigation follows in both cases immediately, without
        // waiting for the ad to close.
        interstitialAdsProvider.interstitialAd?.also { interstitialAd ->

            interstitialAd.show(requireActivity())
            interstitialAdsProvider.markShown()

        } ?: interstitialAdsProvider.maybeShowAd()

        findNavController().navigateUp()
    }

    /**
     * Stores the container and tries to place the banner at once; refreshAds does nothing unless
     * the fragment is resumed and visible.
     */
    override fun attachView(container: FrameLayout) {

        adContainer = container

        refreshAds()
    }

    override fun detachView() {

    }

    /**
     * Always drops the container and empties the banner frame, but clears the presenter only while
     * resumed and visible.
     */
    override fun refresh() {

        adContainer = null

        (binding?.firstView as FrameLayout?)?.removeAllViews()

        if (isResumed && isVisible) {
            bannerPresenter?.removeAdView()
            bannerPresenter?.clearViews()
        }
    }

    companion object {
        /**
         * Returns a new list of six accepted banner sizes on each call, four explicit and two
         * library presets, which is handed to the loader in onStart.
         */
        @JvmStatic
        fun createAdSizes(): ArrayList<AdSize> {
            return arrayListOf(
                    AdSize(300, 50),
                    AdSize(300, 100),
                    AdSize(320, 50),
                    AdSize(320, 100),
                    AdSize.BANNER,
                    AdSize.LARGE_BANNER
            )
        }
    }
}
