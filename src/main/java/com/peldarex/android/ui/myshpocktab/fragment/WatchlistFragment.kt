/*
 * Shows a buying or selling list in a single-column RecyclerView, with swipe-to-refresh, sub-type
 * tabs and an optional banner ad. The arguments "type", "subtype", "title" and "user" decide the
 * tabs, the ad unit, the tracked screen and how the adapter is built. onViewCreated creates the
 * adapter only when none exists, and onDestroyView clears just the binding, so a recreated view
 * reuses the same adapter until onDestroy unregisters its receivers. For ads, onStart builds the
 * loader when ads are allowed, attachView supplies the container, onResume shows, loads or
 * releases ads, onPause releases them and onStop destroys the ad view.
 */
package com.peldarex.android.ui.myshpocktab.fragment

import account.AddressRepository
import app.accounts.BannerAdListener
import app.accounts.ViewAttachable
import app.watchlist2.WatchlistAdapter
import app.ads.BannerAdLoader
import app.ads.WeakAdListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.textwatch.BackPressedHandler
import provider.ActivityProvider as ShpBasicFunctions
import app.billing.ProductDetailsRequest
import app.ui.binding3.LayoutBinding
import app.callbacks.CallbackDispatcher2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView
import app.compat.ViewUtils2
import dagger.hilt.android.AndroidEntryPoint
import app.resources3.DividerDecoration
import app.discover4.DiscoverRepository
import app.discover4.DiscoverRepository2
import ads.interstitial.InterstitialAdManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.ui.list2.ResultHandler
import app.payment.dropin.ActivityResultHandler
import items.ItemRemoteRepository
import app.reactivation.ReactivationViewModel
import app.ui.text.SwipeRefreshListener
import app.resources10.AdEligibility
import app.resources9.ColorResources
import app.resources10.Dimen
import app.resources10.Layout2
import app.resources10.ServiceFactory
import app.resources10.StringResources
import app.resources10.ViewIds
import app.nav.routes.ScreenRoute as TrackedScreen
import com.peldarex.elisa.core.util.Sharesheet as ImageLoader
import app.sync.TrackingId
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import app.util.CommonUtils.Companion.setVisibleOrGone
import app.watchlist3.FunctionObserver
import app.watchlist3.loadAds
import app.watchlist3.WatchlistClickListener
import app.watchlist3.WatchlistErrorHandler
import app.watchlist3.WatchlistScrollListener
import app.watchlist3.WatchlistTabListener

@AndroidEntryPoint
class WatchlistFragment : Hilt_WatchlistFragment(), ViewAttachable, ShpBasicFunctions {

    /**
     * Handed to BannerAdLoader in onStart.
     */
    @Inject
    lateinit var trackingId: TrackingId

    @Inject
    lateinit var screenTrackingConfig: ItemRemoteRepository

    /**
     * Also handed to BannerAdLoader in onStart.
     */
    @Inject
    lateinit var adRequestConfiguratorProvider: ServiceFactory

    /**
     * shouldShowAd(true) decides in onStart whether a banner loader is built at all.
     */
    @Inject
    lateinit var adManager: AdEligibility

    /**
     * Passed to the adapter when it is first created.
     */
    @Inject
    lateinit var shareSheet: ImageLoader

    /**
     * This and the next two repositories are passed only to the adapter constructor.
     */
    @Inject
    lateinit var watchlistApi: DiscoverRepository2

    @Inject
    lateinit var loadItemApi: DiscoverRepository

    @Inject
    lateinit var relistItemApi: AddressRepository

    /**
     * Source of the interstitial that showInterstitialAd shows before navigating up.
     */
    @Inject
    lateinit var interstitialAdsProvider: InterstitialAdManager

    @Inject
    lateinit var devSettingsProvider: PeldarexApplication

    /**
     * Given to the adapter together with lifecycleScope.
     */
    @Inject
    lateinit var coroutineDispatcher: CoroutineDispatcher

    /** The app's error handlers, for the errors of the watchlist results (ResultHandler kind 27). */
    lateinit var errorHandlerFactory: app.error.ui.HandlerRegistry

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access goes through
     * ?.
     */
    internal var binding: LayoutBinding? = null

    /**
     * Outlives the view: it is cleared in onDestroy, not onDestroyView.
     */
    internal var adapter: WatchlistAdapter? = null
    /**
     * Rebuilt on every onViewCreated for the new RecyclerView.
     */
    internal var layoutManager: StaggeredGridLayoutManager? = null
    val viewModel by viewModels<ReactivationViewModel>()
    /**
     * Set by attachView and cleared by onPause and refresh; onResume calls loadAds when it is null
     * and the fragment is visible.
     */
    internal var adViewContainer: FrameLayout? = null
    internal var adLoader: BannerAdLoader? = null
    /**
     * Created at the end of onViewCreated around the adverts container, and dropped in onDestroy.
     */
    internal var adController: CallbackDispatcher2? = null
    internal var adRequested = false
    /** Set once WatchlistAdapter has opened the on-hold intro, so it opens only once per fragment. */
    internal var introShown = false
    /**
     * The tag becomes "shp_WatchlistFragment".
     */
    @JvmField internal val logger = ProductDetailsRequest("shp_" + WatchlistFragment::class.java.simpleName)
    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. It is handed to the adapter.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 4)::onActivityResult
    )
    /**
     * Added to the activity's back dispatcher in onResume.
     */
    internal val backPressCallback = BackPressedHandler(this, 26)
    private val tabSelectedListener = WatchlistTabListener(this)
    private val itemClickListener = WatchlistClickListener(this, 1)
    private val emptyActionListener = WatchlistClickListener(this, 2)

    /**
     * Six banner sizes the loader may fill, including the standard and large banners.
     */
    internal fun createAdSizes(): ArrayList<AdSize> {
        return arrayListOf(
            AdSize(300, 50), AdSize(300, 100),
            AdSize(320, 50), AdSize(320, 100),
            AdSize.BANNER, AdSize.LARGE_BANNER
        )
    }

    /**
     * Picks the ad unit from type and subType. For example, type "buy" with WATCHING gives the
     * watching unit, "sell" gives the selling unit, and any other type, including the empty
     * default, gives the buying unit.
     */
    internal fun getAdUnitId(): String {
        devSettingsProvider.devSettings
        return when {
            "sell" == type -> "/18370792/selling-banner"
            "buy" == type -> when (subType) {
                WatchlistSubType.WATCHING -> "/18370792/watchingscreen"
                else -> "/18370792/buying-banner"
            }
            else -> "/18370792/buying-banner"
        }
    }

    /**
     * Read as a Parcelable from the "subtype" argument, falling back to NONE when there are no
     * arguments or the key is absent.
     */
    internal val subType: WatchlistSubType
        get() = arguments?.let { BundleCompat.getParcelable(it, "subtype", WatchlistSubType::class.java) }
            ?: WatchlistSubType.NONE

    /**
     * An empty default matches neither "sell" nor "buy", so callers fall through to their buying
     * branches.
     */
    internal val type: String
        get() = arguments?.getString("type") ?: ""

    /**
     * Detaches the ad from the controller and empties the adverts container in the current view,
     * if there is one.
     */
    internal fun releaseAds() {
        adController?.removeAdView()
        adController?.clearViews()
        binding?.let { (it.firstView as FrameLayout).removeAllViews() }
    }

    /**
     * Does nothing unless the fragment is both resumed and visible, so a container attached
     * earlier is shown only by the later onResume.
     */
    internal fun showAds() {
        if (isResumed && isVisible) {
            adController?.setAdView(adViewContainer)
            adController?.let { ViewUtils2.showViewGroup(it.target as ViewGroup) }
        }
    }

    /**
     * The interstitial is read once. When it is null, maybeShowAd is called but this call still
     * shows nothing, and it only navigates up. When an ad exists, it is shown on the host
     * activity, marked as shown, and then the fragment navigates up.
     */
    internal fun showInterstitialAd() {
        val interstitialAd: InterstitialAd? = interstitialAdsProvider.interstitialAd
        if (interstitialAd == null) {
            interstitialAdsProvider.maybeShowAd()
        }
        if (interstitialAd != null) {
            interstitialAd.show(getHostActivity())
            interstitialAdsProvider.markShown()
            findNavController().navigateUp()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Stores the container so a later onResume can reuse it, then tries to show the ad
     * immediately.
     */
    override fun attachView(container: FrameLayout) {
        adViewContainer = container
        showAds()
    }

    override fun detachView() {
    }

    override fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onAdOpened() {
    }

    /**
     * Always forgets the container and empties the adverts view. The controller is cleared only
     * while the fragment is resumed and visible.
     */
    override fun refresh() {
        adViewContainer = null
        binding?.let { (it.firstView as FrameLayout).removeAllViews() }
        if (isResumed && isVisible) {
            adController?.removeAdView()
            adController?.clearViews()
        }
    }

    /**
     * The layout root must be a SwipeRefreshLayout. The adverts container, toolbar, empty view,
     * list and tab layout are looked up in turn, and the first one missing throws a
     * NullPointerException naming its resource ID.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflater.inflate(Layout2.fragment_watchlist, container, false)
        val advertsContainerId = ViewIds.advertsContainer
        val advertsContainer = ViewBindings.findChildViewById<FrameLayout>(binding, advertsContainerId)
        return advertsContainer?.let { firstView ->
            val toolbarId = ViewIds.toolbar
            ViewBindings.findChildViewById<MaterialToolbar>(binding, toolbarId)?.let { secondView ->
                val emptyViewId = ViewIds.watchlistEmptyView
                ViewBindings.findChildViewById<WatchlistEmptyView>(binding, emptyViewId)?.let { thirdView ->
                    val recyclerViewId = ViewIds.watchlistRecyclerView
                    ViewBindings.findChildViewById<RecyclerView>(binding, recyclerViewId)?.let { fourthView ->
                        val tabLayoutId = ViewIds.watchlistTabLayout
                        ViewBindings.findChildViewById<TabLayout>(binding, tabLayoutId)
                            ?.let { fifthView ->
                                this.binding = LayoutBinding(binding as SwipeRefreshLayout, firstView, secondView, thirdView, fourthView, fifthView, 15)
                                return binding
                            }
                            ?: run {
                                throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(tabLayoutId))
                            }
                    } ?: run {
                        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(recyclerViewId))
                    }
                } ?: run {
                    throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(emptyViewId))
                }
            } ?: run {
                throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(toolbarId))
            }
        } ?: run {
            throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(advertsContainerId))
        }
    }

    /**
     * Unregisters the adapter's receivers through its weak activity reference. Receivers are
     * silently skipped once that activity has been collected.
     */
    override fun onDestroy() {
        super.onDestroy()
        val watchlistAdapter = this.adapter
        if (watchlistAdapter != null) {
            // Unregister the adapter's broadcast receivers from the host activity
            val receivers = watchlistAdapter.pendingListeners
            val activityReference = watchlistAdapter.activityRef
            if (receivers != null) {
                for (receiver in receivers) {
                    // The activity is fetched again for each receiver, because the weak reference
                    // can be cleared at any point.
                    val activity = activityReference.get()
                    if (activity != null) {
                        MessageBroadcasts.unregisterReceiver(activity, receiver)
                    }
                }
            }
            // Nulling both lists keeps a second pass from unregistering the same receivers again.
            watchlistAdapter.pendingListeners = null
            val listHelper = watchlistAdapter.listHelper
            if (listHelper != null) {
                val broadcastReceiver = listHelper.receiver
                if (broadcastReceiver != null) {
                    val activity = activityReference.get()
                    if (activity != null) {
                        MessageBroadcasts.unregisterReceiver(activity, broadcastReceiver)
                    }
                }
            }
            watchlistAdapter.listHelper = null
        }
        this.adapter = null
        adController = null
        // The loader itself is kept; only its caches are cleared.
        adLoader?.clearCaches()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the adapter stays in memory for the next onCreateView.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        releaseAds()
        // Forces onResume down its loadAds branch next time instead of reusing a stale container.
        adViewContainer = null
    }

    override fun onResume() {
        super.onResume()
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed. A list embedded in a My Peldarex page leaves the back key to the main screen.
        if (parentFragment == null) requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        val watchlistAdapter = adapter
        // An adapter that is still empty, for example after an earlier failed load, is asked to
        // load again with load(true) each time the fragment resumes.
        if (watchlistAdapter != null && watchlistAdapter.getItemCount() == 0) {
            adapter?.listHelper?.load(true)
        }
        // There are three cases. A known container and visible fragment shows the ad, a visible
        // fragment without a container starts loadAds in lifecycleScope, and a hidden fragment
        // releases any ad.
        if (adViewContainer != null && isVisible) {
            showAds()
        } else if (adViewContainer == null && isVisible) {
            lifecycleScope.launch { loadAds(this@WatchlistFragment) }
        } else {
            releaseAds()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val watchlistAdapter = adapter
        // Saves the adapter's current sub-type name, or null when no adapter exists yet.
        outState.putString("subType", watchlistAdapter?.subType?.name)
    }

    override fun onStart() {
        super.onStart()
        if (adManager.shouldShowAd(true)) {
            try {
                // The loader is never nulled in this class, so it is built at most once per
                // fragment instance. Any exception during setup leaves it null.
                if (adLoader == null && adManager.shouldShowAd(true)) {
                    adLoader = BannerAdLoader(
                        requireContext(),
                        BannerAdListener(requireContext(), this),
                        lifecycleScope,
                        trackingId,
                        adRequestConfiguratorProvider,
                        getAdUnitId(), createAdSizes(), WeakAdListener(this), null
                    )
                }

            } catch (e: Exception) {
                // Banner ads are optional; setup failures are ignored
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Destroys the ad view on every stop; a later onStart keeps the existing loader.
        adController?.destroyAdView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than "sell", including "buy", is tracked as the watching screen.
        val screen: TrackedScreen =
            if ("sell" == type) TrackedScreen("my/selling") else TrackedScreen("my/watching")
        viewModel.screenTrackingProvider.trackScreen(this, screen)
        // Status results are observed with the view's lifecycle, so the observer ends with each
        // view.
        viewModel.statusResult.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(this, 27), 0))
        (activity as? AppCompatActivity)?.let { appCompatActivity: AppCompatActivity ->
            (binding?.secondView as MaterialToolbar?)?.setTitle(arguments?.getString("title") ?: "")
            appCompatActivity.setSupportActionBar(binding?.secondView as MaterialToolbar?)
            (binding?.secondView as MaterialToolbar?)?.setNavigationOnClickListener(WatchlistClickListener(this, 0))
        }
        binding?.let { viewBinding: LayoutBinding ->
            val recyclerView = viewBinding.root as SwipeRefreshLayout
            // Sets the refresh spinner's colour.
            recyclerView.setColorSchemeResources(*intArrayOf(ColorResources.going_green))
            // In compact mode the spinner travels from 0 to 90dp. Otherwise it starts at 50 raw
            // pixels and ends at 100dp, since setProgressViewOffset takes pixels.
            if (ViewUtils2.isCompactMode(requireContext())) {
                val layoutContext = recyclerView.context
                recyclerView.setProgressViewOffset(false, 0, MessageBroadcasts.dpToPx(layoutContext, 90f).toInt())
            } else {
                val layoutContext = recyclerView.context
                recyclerView.setProgressViewOffset(
                    false, 50,
                    MessageBroadcasts.dpToPx(layoutContext, 100f).toInt()
                )
            }
            recyclerView.setOnRefreshListener(SwipeRefreshListener(this))

            val lineHeight = Dimen.peldarex_form_line_height
            val color = ContextCompat.getColor(requireContext(), ColorResources.dark_green_25)

            // Draws dividers of the form line height in the dark green colour.
            val decoration = DividerDecoration(requireContext(), lineHeight, color)
            val secondRecyclerView = viewBinding.fourthView as RecyclerView
            secondRecyclerView.addItemDecoration(decoration)
            // One vertical span gives a single-column list.
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            secondRecyclerView.setLayoutManager(layoutManager)
            // The scroll listener is given this view's binding, so a new one is added for each new
            // view.
            secondRecyclerView.addOnScrollListener(WatchlistScrollListener(viewBinding, this))

            (viewBinding.thirdView as WatchlistEmptyView).setActionClickListener(emptyActionListener)

            // Tabs are hidden for buy with WATCHING, sell gets Selling and Sold, and every other
            // case gets Buying and Bought. The first added tab is selected automatically before
            // the listener is attached. The second is selected after it, so the listener does fire
            // for that selection.
            val buy = "buy" == type
            (viewBinding.fifthView as TabLayout).let { tabLayout ->
                if (buy && WatchlistSubType.WATCHING == subType) {
                    setVisibleOrGone(tabLayout, false)
                } else {
                    val selling = "sell" == type
                    if (selling) {
                        val tab1 = tabLayout.newTab()
                            .setText(StringResources.sell_filter_selling)
                            .setTag(WatchlistSubType.SELLING)
                        val tab2 = tabLayout.newTab()
                            .setText(StringResources.sell_filter_sold)
                            .setTag(WatchlistSubType.SOLD)
                        tabLayout.addTab(tab1)
                        tabLayout.addTab(tab2)
                        tabLayout.addOnTabSelectedListener(tabSelectedListener)
                        // Prefers the adapter's sub-type over the argument, so a recreated view
                        // restores the tab the user last chose.
                        if ((adapter?.subType ?: subType) == WatchlistSubType.SOLD) {
                            tabLayout.selectTab(tab2)
                        }
                    } else {
                        val tab1 = tabLayout.newTab().setText(StringResources.buy_filter_buying).setTag(WatchlistSubType.BUYING)
                        val tab2 = tabLayout.newTab().setText(StringResources.buy_filter_bought).setTag(WatchlistSubType.BOUGHT)
                        tabLayout.addTab(tab1)
                        tabLayout.addTab(tab2)
                        tabLayout.addOnTabSelectedListener(tabSelectedListener)
                        if ((adapter?.subType ?: subType) == WatchlistSubType.BOUGHT) {
                            tabLayout.selectTab(tab2)
                        }
                    }
                }
            }
        }
        val context =
            requireActivity()

        // Built only once per fragment instance. The user comes from the "user" argument, or is a
        // default User when that argument is absent.
        if (adapter == null) adapter = WatchlistAdapter(
            context,
            resultLauncher,
            WatchlistErrorHandler(this),
            type,
            subType,
            itemClickListener,
            shareSheet,
            arguments?.let { BundleCompat.getParcelable(it, "user", User::class.java) } ?: User(),
            watchlistApi,
            loadItemApi,
            relistItemApi,
            lifecycleScope,
            coroutineDispatcher,
        )
        binding?.let { (it.fourthView as RecyclerView).setAdapter(adapter) }
        // Recreated around each new view's adverts container. It becomes null if the view is not
        // bound.
        adController = binding?.let { binding ->
            CallbackDispatcher2(binding.firstView as FrameLayout, 11)
        }
    }
}
