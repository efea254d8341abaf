/*
 * Hosts the inbox screen: a swipe-to-refresh layout with a two-tab pager for chats and
 * notifications, a banner ad slot, and a broadcast receiver that restarts paging. The
 * activity-scoped MyInboxViewModel holds the paging state and the LiveData that onViewCreated
 * observes through InboxUpdateHandler, and RxBus events go to AddressCountryPredicate. Ads move
 * through stages. onStart builds a BannerAdLoader when adManager allows it, and onResume asks the
 * loader to load. The AdContainerHost callbacks then hand back a container, and resumeAds shows it
 * through ProfileAdManager. onPause, onStop and onDestroy pause, stop and destroy the ad pieces in
 * turn.
 */
package com.peldarex.elisa.myinbox

import adhost.AdContainerHost
import adhost.AdContainerProvider
import refresh.RefreshListener
import app.error.ui.HandlerRegistry
import consumers.AddressCountryPredicate
import app.compat.SchedulerProvider
import com.peldarex.android.ui.item.LiveDataObserver
import utils.isTablet
import bus.RxBus
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.android.billingclient.api.O_2
import com.google.android.gms.ads.AdSize
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.android.PeldarexApplication
import com.peldarex.elisa.custom.views.select_list.SelectListViewModel
import dagger.hilt.android.AndroidEntryPoint
import db.bindTo
import inbox.InboxAdListener
import app.inbox.InboxPagerAdapter
import app.inbox.InboxScrollListener
import inbox.InboxUpdateHandler
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Provider
import helpers.DevSettingsProvider
import helpers.ErrorDisplayUtils
import bindings.WarningBottomSheetBinding
import app.resources10.AdEligibility as ProfileStringIds
import core.R
import banner.BannerAdLoader
import banner.ProfileAdManager
import tabs.TabTitleStrategy
import targeting.ActionDefaults

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MyInboxFragment : Hilt_MyInboxFragment(), AdContainerHost {

    @Inject lateinit var adManager: ProfileStringIds
    /**
     * Forms the broadcast action "<package>.messages". For example, "com.example.app" gives
     * "com.example.app.messages".
     */
    @Inject lateinit var appPackageName: String
    @Inject lateinit var devSettingsProvider: DevSettingsProvider
    /**
     * Handed unchanged to BannerAdLoader in onStart.
     */
    @Inject lateinit var adRequestConfiguratorProvider: Provider<*>
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var fragmentFactory: HandlerRegistry

    /**
     * This is non-null only while the view exists. Every later use goes through ?., so ad
     * callbacks that arrive after onDestroyView do nothing.
     */
    private var binding: WarningBottomSheetBinding? = null
    val viewModel: MyInboxViewModel by activityViewModels()
    private val selectListViewModel: SelectListViewModel by activityViewModels()
    private lateinit var viewPagerAdapter: InboxPagerAdapter
    private var viewAdapter: ProfileAdManager? = null
    /**
     * Set by onAdViewReady and cleared by onPause and onAdViewCleared. onResume uses it to choose
     * between showing an existing ad and loading a new one.
     */
    private var adContainerView: View? = null
    /**
     * Built at most once, because onStart checks adView == null. It is destroyed only in
     * onDestroy.
     */
    private var adView: BannerAdLoader? = null

    private val scrollListener = InboxScrollListener(this)

    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives each view and may fire
     * while binding is null.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val extras = intent.extras
                // If the extras or the "message" key are missing, the comparison with null is
                // false and nothing happens.
                if ("reload_item".equals(extras?.getString("message"), ignoreCase = true)) {
                    val model = viewModel
                    // Paging is reset to page 0, with more pages expected, before loadFirstPage
                    // runs. Both result LiveData are then set to null.
                    model.currentPage = 0
                    model.hasMore = true
                    model.loadFirstPage()
                    model.chatsResult.value = null
                    model.notificationsResult.value = null
                }
            } catch (e: Exception) {
                // Failures are logged and not rethrown, so a malformed broadcast cannot crash the
                // screen.
                Log.e("MyInboxFragment", "error at parsing message: ", e)
            }
        }
    }

    /**
     * Called from onPause, and from onResume when the fragment is not visible. It also empties the
     * container so that no stale ad view remains.
     */
    fun pauseAds() {
        viewAdapter?.pause()
        viewAdapter?.clear()
        (binding?.adContainer as FrameLayout?)?.removeAllViews()
    }

    fun resumeAds() {
        // A container that arrives while the fragment is paused or hidden is only stored. onResume
        // shows it later.
        if (isResumed && isVisible) {
            viewAdapter?.show(adContainerView)
            viewAdapter?.let { O_2.J(it.refreshHandle) }
        }
    }

    override fun onAdClicked() = Unit

    /**
     * The reference is always dropped and the container emptied, but the manager is paused and
     * cleared only while the fragment is resumed and visible.
     */
    override fun onAdViewCleared() {
        adContainerView = null
        (binding?.adContainer as FrameLayout?)?.removeAllViews()
        if (isResumed && isVisible) {
            viewAdapter?.pause()
            viewAdapter?.clear()
        }
    }

    override fun onAdViewReady(adContainer: FrameLayout) {
        adContainerView = adContainer
        resumeAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = getContext()
        if (context != null) {
            val messagesIntentFilter = IntentFilter("$appPackageName.messages")
            ErrorDisplayUtils.registerReceiver(context, messageReceiver, messagesIntentFilter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_inbox, container, false)

        // viewId holds the last ID looked up, so on failure the exception names the first missing
        // view. For example, a missing tab layout leaves viewId at R.id.tabLayout.
        var viewId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(root, viewId)
        if (adContainer != null) {
            // The root is the SwipeRefreshLayout itself and fills two slots of the binding.
            val refreshLayout = root as SwipeRefreshLayout
            viewId = R.id.markAllAsRead
            val markAllAsRead = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (markAllAsRead != null) {
                viewId = R.id.subFilter
                val subFilter = ViewBindings.findChildViewById<TextView>(root, viewId)
                if (subFilter != null) {
                    viewId = R.id.tabLayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, viewId)
                    if (tabLayout != null) {
                        viewId = R.id.viewPager
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, viewId)
                        if (viewPager != null) {
                            binding = WarningBottomSheetBinding(refreshLayout, adContainer, refreshLayout, markAllAsRead, subFilter, tabLayout, viewPager, 10)
                            return refreshLayout
                        }
                    }
                }
            }
        }

        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroy() {
        super.onDestroy()

        val context = getContext()
        if (context != null) {
            ErrorDisplayUtils.unregisterReceiver(context, messageReceiver)
        }
        viewAdapter = null
        // viewAdapter has already been dropped above, so no later callback can reach the destroyed
        // loader through it.
        adView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        pauseAds()
        adContainerView = null
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume triggers the initial load, and later resumes keep the loaded
        // pages.
        if (viewModel.isFirstPage) {
            viewModel.isFirstPage = false
            viewModel.loadFirstPage()
        }
        // There are three cases. A visible fragment with a container shows it. A visible fragment
        // without one asks an existing loader to load. A hidden fragment pauses ads.
        if (adContainerView != null && isVisible) {
            resumeAds()
            return
        }
        if (adContainerView == null && isVisible) {
            val loader = adView
            if (loader != null) {
                // Throws if the ad manager has not been injected yet
                adManager
                loader.load("https://www.marketplace.example", ActionDefaults.DEFAULT)
            }
        } else {
            pauseAds()
        }
    }

    override fun onStart() {
        super.onStart()

        // Tablets request only LEADERBOARD. Phones offer the standard 320x50 and 320x100 banners
        // plus 300x50 and 300x100.
        if (adManager.shouldShowAd(true) && adView == null) {
            if (adManager.shouldShowAd(true)) {
                val adSizes = ArrayList<AdSize>()
                val context = requireContext()
                if (isTablet(context)) {
                    adSizes.add(AdSize.LEADERBOARD)
                } else {
                    adSizes.add(AdSize.BANNER)
                    adSizes.add(AdSize.LARGE_BANNER)
                    adSizes.add(AdSize(300, 50))
                    adSizes.add(AdSize(300, 100))
                }
                // If construction throws, adView stays null and the next onStart tries again.
                try {
                    val adContainerProvider = AdContainerProvider(requireActivity(), this)
                    val adContext = requireContext()
                    val configuratorProvider = adRequestConfiguratorProvider
                    val schedulers = schedulerProvider
                    (devSettingsProvider as PeldarexApplication).getDevSettings()
                    adView = BannerAdLoader(
                        adContext,
                        adContainerProvider,
                        configuratorProvider,
                        schedulers,
                        "/YOUR_NETWORK_CODE/YOUR_AD_UNIT",
                        adSizes,
                        InboxAdListener(this),
                        null
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the manager is stopped here. The loader lives until onDestroy.
        val adManagerView = viewAdapter
        if (adManagerView != null) {
            adManagerView.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BackpressureStrategy.LATEST keeps only the newest event when the subscriber falls
        // behind.
        rxBus.events.toFlowable(BackpressureStrategy.LATEST).subscribe(
            AddressCountryPredicate(this, 0)
        ).bindTo(viewLifecycleOwner)

        viewModel.items.observe(viewLifecycleOwner, LiveDataObserver(InboxUpdateHandler(this, 0), 7))
        viewModel.uiState.observe(viewLifecycleOwner, LiveDataObserver(InboxUpdateHandler(this, 1), 7))
        viewModel.openItemSignal.observe(viewLifecycleOwner, LiveDataObserver(InboxUpdateHandler(this, 2), 7))
        selectListViewModel.itemsData.observe(viewLifecycleOwner, LiveDataObserver(InboxUpdateHandler(this, 3), 7))

        (binding?.swipeRefresh as SwipeRefreshLayout?)?.setColorSchemeResources(R.color.dark_green_200)
        (binding?.swipeRefresh as SwipeRefreshLayout?)?.setOnRefreshListener(RefreshListener(this, 6))

        // A new adapter is created for each view, because the old pager went away with the
        // previous view.
        viewPagerAdapter = InboxPagerAdapter(this)
        binding?.apply {
            // The title order, Chats and then Notifications, must match the pager's page order.
            val tabNames = arrayOf(getString(R.string.Chats), getString(R.string.Notifications))
            val pager = viewPager as ViewPager2
            pager.apply {
                // Swiping is disabled, so pages change only through the tab strip or through code.
                isUserInputEnabled = false
                adapter = viewPagerAdapter
                // Restores the tab saved in the view model, using its enum ordinal as the page
                // index, without animation.
                setCurrentItem(viewModel.selectedTab.ordinal, false)
            }
            TabLayoutMediator(tabLayout as TabLayout, pager, TabTitleStrategy(tabNames, 18)).attach()
        }

        val frameLayout = binding?.adContainer as FrameLayout?
        if (frameLayout != null) {
            // Without a container, viewAdapter stays null and every ad call on it does nothing.
            viewAdapter = ProfileAdManager(frameLayout)
        }
    }
}
