/*
 * Hosts the inbox screen: a swipe-to-refresh root holding a banner ad slot, two text views and a
 * tab layout bound to a ViewPager2 with chats and notifications tabs, backed by a lazily created
 * InboxViewModel and SelectionViewModel. onCreateView resolves each required child by ID and
 * builds the binding, onViewCreated wires observers, a bus subscription, the pager and the tab
 * controller, and onStart creates the banner loader once. The ad callbacks share state: the host
 * hands a container to attachView, and showAds passes it to the tab controller only while the
 * fragment is resumed and visible. onPause, refresh and hideAds take it down again, while a
 * broadcast receiver resets paging and reloads on request.
 */
package com.peldarex.android.myinbox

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
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.accounts.BannerAdListener
import app.accounts.ViewAttachable
import app.ads.BannerAdLoader
import app.ads.WeakAdListener
import app.adapter.CallbackAdapter
import app.callbacks.CallbackDispatcher2
import app.client.ClientHolder
import app.compat.ViewUtils2
import app.dialog.SelectionViewModel
import app.error.ui.HandlerRegistry
import app.inbox.EventDispatcher
import app.inbox.InboxPagerAdapter
import app.inbox.InboxTabSelectedListener
import app.inbox.InboxViewModel
import app.inbox.InboxViewModelFactoryFallbackProvider
import app.inbox.InboxViewModelFactoryProvider
import app.inbox.InboxViewModelStoreProvider
import app.inbox.MyInboxFragmentObserver
import com.peldarex.android.core.common.entity.PeldarexAction
import util.handleAction
import app.emailsettings.DelegatingObserver
import app.resources10.AdEligibility
import app.resources10.ColorResources
import app.resources10.Layout2
import app.resources10.ServiceFactory
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources5.MessageBroadcasts
import app.rx.disposeOnLifecycle
import app.sync.TrackingId
import app.ui.binding3.LayoutVariantBinding
import com.google.android.gms.ads.AdSize
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.android.PeldarexApplication
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class MyInboxFragment : Hilt_MyInboxFragment(), ViewAttachable {

    @Inject
    @field:Named(value = "appPackageName")
    lateinit var appPackageName: String

    @Inject
    lateinit var trackingId: TrackingId

    @Inject
    lateinit var adRequestConfiguratorProvider: ServiceFactory

    @Inject
    lateinit var adManager: AdEligibility

    @Inject
    lateinit var handlerRegistry: HandlerRegistry

    @Inject
    lateinit var devSettingsProvider: PeldarexApplication

    @Inject
    lateinit var rxBus: ClientHolder

    /**
     * Assigned a new adapter in every onViewCreated; reading it before the first view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewPagerAdapter: InboxPagerAdapter

    /**
     * Set only when all five required child views are found in onCreateView, and cleared in
     * onDestroyView, so every use goes through a safe call.
     */
    var binding: LayoutVariantBinding? = null
    /**
     * Supplied by the host through attachView and dropped in onPause and refresh, so a non-null
     * value means a container was attached since the last pause.
     */
    var adContainer: FrameLayout? = null
    /**
     * Banner loader built at most once, in onStart, and kept until the fragment is destroyed; it
     * stays null if eligibility is false or construction throws.
     */
    var adView: BannerAdLoader? = null
    /**
     * Created at the end of onViewCreated around the ad FrameLayout; until then, and after
     * onDestroy, every ad call on it is skipped.
     */
    var tabController: CallbackDispatcher2? = null

    /**
     * Indices 0 and 1 select the store and extras suppliers for the inbox model, and indices 2 and
     * 3 do the same for the selection model below.
     */
    val viewModel: Lazy<InboxViewModel> = createViewModelLazy(
        InboxViewModel::class,
        InboxViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        InboxViewModelStoreProvider(this, 1) as () -> CreationExtras,
        InboxViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory
    )

    val notificationsViewModel: Lazy<SelectionViewModel> = createViewModelLazy(
        SelectionViewModel::class,
        InboxViewModelStoreProvider(this, 2) as () -> ViewModelStore,
        InboxViewModelStoreProvider(this, 3) as () -> CreationExtras,
        InboxViewModelFactoryFallbackProvider(this) as () -> ViewModelProvider.Factory
    )

    val stateListener = InboxTabSelectedListener(this)

    val getViewModel: InboxViewModel get() = viewModel.value

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving while the view
     * is destroyed and rebuilt.
     */
    val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Matching is case-insensitive; missing extras or a missing "message" key yield
                // null, which never matches, so the broadcast is ignored.
                if ("reload_item".equals(intent.extras?.getString("message"), ignoreCase = true)) {
                    val viewModel = getViewModel
                    // Paging is rewound to offset 0 and re-enabled before reload so that the
                    // reload starts from the first page.
                    viewModel.pageOffset = 0
                    viewModel.canLoadMore = true
                    viewModel.reload()
                    viewModel.filterReset.value = null
                    viewModel.subfilterReset.value = null
                }
            } catch (e: Exception) {
                // Any failure while handling the broadcast is logged and swallowed, so a bad
                // message never crashes the app.
                Log.e("MyInboxFragment", "error at parsing message: ", e)
            }
        }
    }

    /**
     * Every step uses a safe call, so this does nothing when no view or tab controller exists yet.
     */
    fun hideAds() {
        tabController?.removeAdView()
        tabController?.clearViews()
        (binding?.firstView as FrameLayout?)?.removeAllViews()
    }

    fun showAds() {
        // Gated on both states, so an attachView call made while paused or hidden is left for
        // onResume to act on.
        if (!isResumed || !isVisible) return

        tabController?.run {
            setAdView(adContainer)
            ViewUtils2.removeChildViews(target as ViewGroup)
        }
    }

    // implements ViewAttachable
    override fun attachView(mainAdContainer: FrameLayout) {
        // The container is stored even when showAds then returns early, so onResume can still show
        // the ad later.
        adContainer = mainAdContainer
        showAds()
    }

    //implements ViewAttachable
    override fun detachView() {
    }

    override fun refresh() {
        // The container and the ad slot's children are cleared regardless of state; only the tab
        // controller teardown needs the fragment resumed and visible.
        adContainer = null
        (binding?.firstView as FrameLayout?)?.removeAllViews()
        if (!isResumed || !isVisible()) return
        tabController?.run {
            removeAdView()
            clearViews()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // The intent filter action is the injected package name plus ".messages"; with no
            // context attached the receiver is not registered.
            MessageBroadcasts.registerReceiver(
                    it,
                    messageReceiver,
                    IntentFilter(appPackageName + ".messages")
            )
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(Layout2.fragment_my_inbox, container, false)
        // id of the view looked up last, reported if it is missing
        var missingViewId = ViewIds.adContainer
        val adView = ViewBindings.findChildViewById<FrameLayout>(view, missingViewId)
        if (adView != null) {
            val root = view as SwipeRefreshLayout
            missingViewId = ViewIds.markAllAsRead
            val markAllAsReadView = ViewBindings.findChildViewById<TextView>(view, missingViewId)
            if (markAllAsReadView != null) {
                missingViewId = ViewIds.subFilter
                val subFilterView = ViewBindings.findChildViewById<TextView>(view, missingViewId)
                if (subFilterView != null) {
                    missingViewId = ViewIds.tabLayout
                    val tabLayoutView = ViewBindings.findChildViewById<TabLayout>(view, missingViewId)
                    if (tabLayoutView != null) {
                        missingViewId = ViewIds.viewPager
                        val viewPagerView = ViewBindings.findChildViewById<ViewPager2>(view, missingViewId)
                        if (viewPagerView != null) {
                            // The SwipeRefreshLayout root is passed in two argument positions of
                            // the binding.
                            this.binding = LayoutVariantBinding(
                                    root,
                                    adView,
                                    root,
                                    markAllAsReadView,
                                    subFilterView,
                                    tabLayoutView,
                                    viewPagerView
                            )
                            return root
                        }
                    }
                }
            }
        }
        val missingId: String = view.resources.getResourceName(missingViewId)
        // Reached only when a lookup fails, with a message built from the resource name of
        // missingViewId.
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            MessageBroadcasts.unregisterReceiver(it, messageReceiver)
        }
        // Dropping the tab controller turns later ad calls into no-ops; adView keeps its reference
        // and only has its caches cleared.
        tabController = null
        adView?.clearCaches()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        this.hideAds()
        // Clearing the container after hideAds means the next onResume takes the refreshAd branch
        // unless attachView supplies a new container first.
        adContainer = null
    }

    override fun onResume() {
        super.onResume()
        val viewModel = getViewModel
        viewModel.let {
            // The ready flag is consumed: it is reset to false before reload, so a later resume
            // reloads again only if something sets it back to true.
            if (it.ready) {
                it.ready = false
                it.reload()
            }

            // If a container is attached and the fragment is visible, the ad is shown; if it is
            // visible with no container, the loader refreshes with an empty list; a hidden
            // fragment hides ads.
            if (adContainer != null && isVisible) this.showAds()
            else if (adContainer == null && isVisible) adView?.refreshAd("https://www.marketplace.example", emptyList())
            else this.hideAds()
        }
    }

    override fun onStart() {
        super.onStart()
        // do some lazy loading of ads in onStart
        if (adManager.shouldShowAd(true) && adView == null)
            if (adManager.shouldShowAd(true)) {
                val adSizes = arrayListOf<AdSize>()
                // Tablets request only LEADERBOARD, while other devices offer four sizes, two
                // standard and two custom at 300x50 and 300x100.
                if (ViewUtils2.isTablet(requireContext())) adSizes.add(AdSize.LEADERBOARD)
                else {
                    adSizes.add(AdSize.BANNER)
                    adSizes.add(AdSize.LARGE_BANNER)
                    adSizes.add(AdSize(300, 50))
                    adSizes.add(AdSize(300, 100))
                }

                try {
                    val adListener = BannerAdListener(requireActivity(), this)
                    val adContext = requireContext()
                    val lifecycleCoroutineScope = this.lifecycleScope
                    val tracking = trackingId
                    val configuratorProvider = adRequestConfiguratorProvider
                    devSettingsProvider.provideDevSettings()
                    adView = BannerAdLoader(
                        adContext,
                        adListener,
                        lifecycleCoroutineScope,
                        tracking,
                        configuratorProvider,
                        "/AD_MANAGER_NETWORK_CODE/dpf_banner",
                        adSizes,
                        WeakAdListener(this),
                        null
                    )
                } catch (ignored: Exception) { }
            }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the creation of the ad view through the tab controller; a null controller
        // skips the call.
        tabController?.destroyAdView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LATEST backpressure keeps only the newest bus event when the subscriber lags, and the
        // subscription is disposed with the view lifecycle.
        val disp: Disposable =
                rxBus.client.toFlowable(BackpressureStrategy.LATEST)
                        .subscribe(EventDispatcher(this, 0))

        disposeOnLifecycle(disp, viewLifecycleOwner)

        val viewModel = getViewModel
        val viewLifecycleOwner = viewLifecycleOwner

        viewModel.filtersView.observe(
                viewLifecycleOwner,
                DelegatingObserver(MyInboxFragmentObserver(this, 0), 23)
        )
        viewModel.stateView.observe(
                viewLifecycleOwner,
                DelegatingObserver(MyInboxFragmentObserver(this, 1), 23)
        )
        viewModel.actionsView.observe(
                viewLifecycleOwner,
                DelegatingObserver({ actions -> handleAction(requireActivity(), (actions as List<*>).filterIsInstance<PeldarexAction>()) }, 23)
        )
        notificationsViewModel.value.loadingObserved.observe(
                viewLifecycleOwner,
                DelegatingObserver(MyInboxFragmentObserver(this, 3), 23)
        )

        (binding?.fourthView as SwipeRefreshLayout?)?.let { refresh ->
            refresh.setColorSchemeResources(ColorResources.dark_green_200)
            refresh.setOnRefreshListener(CallbackAdapter(this, 12))
        }

        // A new pager adapter per view, because ViewPager2 and its mediator are rebuilt along with
        // the view.
        viewPagerAdapter = InboxPagerAdapter(this)

        binding?.let { safeBinding ->
            arrayOf(
                    getString(StringResources.Chats),
                    getString(StringResources.Notifications)
            ).let { tabNames ->
                (safeBinding.sixthView as ViewPager2).apply {
                    // Disable user input to make sure the ViewPager2 does not swipe left / right
                    isUserInputEnabled = false
                    adapter = viewPagerAdapter
                    // Set after the adapter so the page exists; false restores the view model's
                    // current tab without animating.
                    setCurrentItem(getViewModel.currentTab.ordinal, false)
                }

                // attach() keeps the tab strip and pager in sync, with tab titles taken from
                // tabNames through the configuration callback.
                TabLayoutMediator(
                    safeBinding.fifthView as TabLayout,
                    safeBinding.sixthView as ViewPager2,
                    CallbackAdapter(tabNames, 13)
                ).attach()
            }
            // Built last, so ads can only be shown or hidden after the pager and tabs are set up.
            tabController = CallbackDispatcher2(safeBinding.firstView as FrameLayout, 11)
        }
    }
}
