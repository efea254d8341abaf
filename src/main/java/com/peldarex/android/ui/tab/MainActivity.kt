package com.peldarex.android.ui.tab

import logging.TaggedLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.animation.HeaderSlideAnimator
import app.R
import app.account.SessionManager2
import app.ads.AdPrefetchCache
import app.binding2.MainActivityBinding
import app.callbacks.ContextInjector
import app.cache.IntentHandler
import app.cache.ViewIntentListener
import app.callbacks.ViewBindingFactory
import app.compat.SchedulerProvider
import app.consent.ConsentManager
import app.coroutines.PrefsWrapper
import app.helpers.createUnsafeLazy
import app.location2.CategoryViewModel
import app.ping.SettingsManager
import app.profile.helper.ContextHolder
import app.resources10.AdEligibility
import app.resources2.LocationProvider
import app.resources5.ActionCompletionQueue
import app.session.SessionTracker
import app.core.handlers.AccountSyncManager
import app.search.scroll.SearchViewModel
import app.textwatch.BackPressedHandler
import app.resources.ActionRunnable
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.search.views.SearchToolbar
import dagger.hilt.android.AndroidEntryPoint
import app.devtools.DevSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import ping.sync.KeepAliveTracker
import session.PingSessionManager
import ui.home.search.AdLoadContinuation
import ui.home.search.FilterViewModel
import ui.home.search.LocationViewModel
import ui.home.search.MainActivityFunction
import ui.home.search.MainActivityListeners
import ui.home.search.MainActivityRefreshConsumer
import ui.home.search.MainActivityResultHandler
import ui.home.search.MainActivityRunnable
import ui.home.search.MainActivitySavedSearchFunction
import ui.home.search.MainScreenViewModel
import ui.home.search.ViewModelFactoryProvider1
import ui.home.search.ViewModelFactoryProvider2
import ui.home.search.ViewModelFactoryProvider3
import ui.home.search.ViewModelFactoryProvider4
import ui.home.search.ViewModelFactoryProvider5
import ui.home.search.ViewModelFactoryProvider6
import ui.home.search.ViewModelFactoryProvider7
import ui.home.search.ViewModelFactoryProvider8
import ui.home.search.ViewModelFactoryProvider9
import ui.home.search.FeedViewModel
import ui.home.search.FilterStateViewModel
import ui.home.search.SearchBarViewModel
import ui.home.search.ToolbarViewModel
import app.error.ui.GenericErrorHandler
import ui.home.search.ViewModelStoreOrExtrasProvider

/**
 * The main screen: the search toolbar and top bar, the nav host with the discover feed, search
 * results, inbox and profile, and the bottom navigation between them. Tab taps go to
 * MainActivityListeners, which emit the main view model's events; the events observed here navigate.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ViewIntentListener, SearchToolbar.Listener {

    lateinit var sessionManager: SessionManager2
    lateinit var consentManager: ConsentManager
    lateinit var activityActionConsumer: acceptoffer.ActivityActionConsumer
    lateinit var actionCompletionQueue: ActionCompletionQueue
    lateinit var reviewActionConsumer: reviews.ReviewActionConsumer
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var settingsManager: SettingsManager
    lateinit var adPrefetchCache: AdPrefetchCache
    lateinit var locationProvider: LocationProvider
    lateinit var transferItemStorage: TransferItemStorage
    lateinit var contextHolder: ContextHolder
    lateinit var prefsWrapper: PrefsWrapper
    lateinit var interstitialAdManager: ads.interstitial.InterstitialAdManager
    lateinit var appOpenManager: appopen.manager.AppOpenManager
    lateinit var keepAliveTracker: KeepAliveTracker
    lateinit var devSettings: DevSettings
    lateinit var adManager: AdEligibility
    lateinit var pingSessionManager: PingSessionManager
    lateinit var contextInjector: ContextInjector

    /** The tabs that show the app-of-the-day ad; each adds itself while attached. */
    val aotdListeners = ArrayList<shared.core.ads.main.tab.AotdCallbacks>()

    /** Handles the deep links that reach this screen (built in onCreate); without one, a deferred app link is dropped. */
    var deepLinkHandler: IntentHandler? = null

    // Logs the errors that the main screen's handlers catch.
    val exceptionLogger = TaggedLogger("shp_MainActivity")

    @JvmField
    val bindingLazy = createUnsafeLazy(ViewBindingFactory(this, 19))
    val binding: MainActivityBinding get() = bindingLazy.value as MainActivityBinding

    /**
     * Bound by MainActivity_ViewBinding.
     */
    @JvmField
    var inviteFriendsOverlay: View? = null

    @JvmField
    var searchToolbar: SearchToolbar? = null

    /**
     * Each view model is scoped to this activity and built by the activity's default factory.
     */
    @Suppress("UNCHECKED_CAST")
    val mainViewModel: MainScreenViewModel by ViewModelLazy(
        MainScreenViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 0) as () -> ViewModelStore,
        ViewModelFactoryProvider1(this),
        ViewModelStoreOrExtrasProvider(this, 1) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    val searchViewModel: Lazy<SearchViewModel> = ViewModelLazy(
        SearchViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 2) as () -> ViewModelStore,
        ViewModelFactoryProvider2(this),
        ViewModelStoreOrExtrasProvider(this, 3) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    val filterViewModel: FilterViewModel by ViewModelLazy(
        FilterViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 4) as () -> ViewModelStore,
        ViewModelFactoryProvider3(this),
        ViewModelStoreOrExtrasProvider(this, 5) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    val locationViewModelLazy: Lazy<LocationViewModel> = ViewModelLazy(
        LocationViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 6) as () -> ViewModelStore,
        ViewModelFactoryProvider4(this),
        ViewModelStoreOrExtrasProvider(this, 7) as () -> CreationExtras
    )

    fun getLocationViewModel(): LocationViewModel = locationViewModelLazy.value

    @Suppress("UNCHECKED_CAST")
    val itemViewModel: CategoryViewModel by ViewModelLazy(
        CategoryViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 8) as () -> ViewModelStore,
        ViewModelFactoryProvider5(this),
        ViewModelStoreOrExtrasProvider(this, 9) as () -> CreationExtras
    )

    @Suppress("UNCHECKED_CAST")
    val toolbarViewModelLazy: Lazy<ToolbarViewModel> = ViewModelLazy(
        ToolbarViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 10) as () -> ViewModelStore,
        ViewModelFactoryProvider6(this),
        ViewModelStoreOrExtrasProvider(this, 11) as () -> CreationExtras
    )

    fun getToolbarViewModel(): ToolbarViewModel = toolbarViewModelLazy.value

    @Suppress("UNCHECKED_CAST")
    val feedViewModelLazy: Lazy<FeedViewModel> = ViewModelLazy(
        FeedViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 12) as () -> ViewModelStore,
        ViewModelFactoryProvider7(this),
        ViewModelStoreOrExtrasProvider(this, 14) as () -> CreationExtras
    )

    fun getFeedViewModel(): FeedViewModel = feedViewModelLazy.value

    @Suppress("UNCHECKED_CAST")
    val filterStateViewModelLazy: Lazy<FilterStateViewModel> = ViewModelLazy(
        FilterStateViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 13) as () -> ViewModelStore,
        ViewModelFactoryProvider8(this),
        ViewModelStoreOrExtrasProvider(this, 15) as () -> CreationExtras
    )

    fun getFilterStateViewModel(): FilterStateViewModel = filterStateViewModelLazy.value

    @Suppress("UNCHECKED_CAST")
    val searchBarViewModelLazy: Lazy<SearchBarViewModel> = ViewModelLazy(
        SearchBarViewModel::class,
        ViewModelStoreOrExtrasProvider(this, 16) as () -> ViewModelStore,
        ViewModelFactoryProvider9(this),
        ViewModelStoreOrExtrasProvider(this, 17) as () -> CreationExtras
    )

    fun getSearchBarViewModel(): SearchBarViewModel = searchBarViewModelLazy.value

    // Shows the "something went wrong" message when a result's follow-up action fails.
    val errorHandler = GenericErrorHandler(this)

    var navController: NavController? = null
    var topBarAnimator: HeaderSlideAnimator? = null
    var hasRotated = false
    var categoryLoaded = false

    /**
     * Called once consent is obtained (directly, or after the consent form is dismissed): the app start's session
     * ping, and the ads' keywords.
     */
    @JvmField
    val sessionPingCallback = Runnable {
        app.dialogs.AnalyticsTracker.reissuePing(java.lang.ref.WeakReference(this), pingSessionManager, pingFlag = true)
        lifecycleScope.launch(block = AdLoadContinuation(this))
    }

    /**
     * Launchers are registered before the activity is started, as registerForActivityResult
     * requires. Each result goes to MainActivityResultHandler under its kind.
     */
    val emailConfirmationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 0))
    val categoryLoader: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 1))
    val discoverFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 2))
    val locationPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 3))
    val profilePictureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hasRotated = savedInstanceState != null

        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        navController = navHost?.navController
        topBarAnimator = HeaderSlideAnimator(binding.appBar).also { it.host = MainActivityRefreshConsumer(this) }

        val listeners = MainActivityListeners(this)
        binding.bottomNavigationView.setOnItemSelectedListener(listeners)
        binding.bottomNavigationView.setOnItemReselectedListener(listeners)

        // Tab and search events of the main view model, each handled by its MainActivityFunction case.
        mainViewModel.categoryEventsView.observe(this) { MainActivityFunction(0, this).invoke(it) }
        mainViewModel.badgeEventsView.observe(this) { MainActivityFunction(12, this).invoke(it) }
        mainViewModel.locationEventsView.observe(this) { MainActivityFunction(16, this).invoke(it) }
        mainViewModel.searchResultsArgsView.observe(this) { MainActivityFunction(18, this).invoke(it) }
        // Shown again only while the screen is on the results (a place picked on the feed reloads the feed alone).
        mainViewModel.searchResultsView.observe(this) {
            if (mainViewModel.screenState == MainScreenState.SEARCH_RESULTS_COMPONENTS) MainActivityFunction(19, this).invoke(it)
        }
        mainViewModel.profileEventsView.observe(this) { MainActivityFunction(22, this).invoke(it) }
        mainViewModel.favoritesEventsView.observe(this) { MainActivityFunction(23, this).invoke(it) }
        mainViewModel.inboxEventsView.observe(this) { MainActivityFunction(26, this).invoke(it) }
        mainViewModel.closeEventsView.observe(this) { MainActivityFunction(27, this).invoke(it) }
        // Discover's tap on another tab shows the feed again, under the app bar that the other tabs hide.
        mainViewModel.reloadEventsView.observe(this) {
            navController?.popBackStack(R.id.discover, false)
            binding.appBar.visibility = View.VISIBLE
        }
        filterViewModel.searchQueryEventsView.observe(this) { MainActivityFunction(3, this).invoke(it) }
        // A reset to a plain search, or a category handed back with no term, empties the search toolbar (an empty query leaves it as it was).
        getToolbarViewModel().clearSearchEvent.observe(this) { binding.searchToolbar.clearQuery() }
        // With neither a location permission nor a place, the location picker opens (actions wait for its result).
        getLocationViewModel().permissionRequestObservable.observe(this) { MainActivityFunction(6, this).invoke(it) }
        getLocationViewModel().locationObservable.observe(this) { MainActivityFunction(7, this).invoke(it) }
        if (savedInstanceState == null) checkLocation()
        // A tap on the search box opens the search screen (case 24).
        binding.searchToolbar.setOnClickListener { MainActivityFunction(24, this).invoke(false) }
        // Its back arrow comes to onBackClick (EventDispatcher kind 16). The feed reached from the results, by the arrow or the
        // back key, empties the toolbar and ends the search mode (MainActivitySavedSearchFunction case 0).
        binding.searchToolbar.listener = this
        // The back key on a tab shows the feed under the app bar (BackPressedHandler type 4); elsewhere the navigation's own back.
        val tabBackHandler = BackPressedHandler(this, 4)
        onBackPressedDispatcher.addCallback(this, tabBackHandler)
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            tabBackHandler.isEnabled = destination.id in listOf(inboxTabId, profileTabId, watchlistTabId)
            if (destination.id == R.id.discover && mainViewModel.screenState == MainScreenState.SEARCH_RESULTS_COMPONENTS)
                MainActivitySavedSearchFunction(0, this).invoke(null)
        }

        // Links (an outside link, a notification's tap, a pop-up's button) open what they name.
        deepLinkHandler = IntentHandler(MainActivityRefreshConsumer(this), app.cache.UrlRouter(this, actionCompletionQueue, schedulerProvider,
            (generatedComponent() as app.resources10.AppComponentImpl).createCache(), io.reactivex.rxjava3.disposables.CompositeDisposable()))
        if (savedInstanceState == null) handleLinkIntent(intent)
        // Each launch counts one app open: maybeShowAd loads interstitials once the count has reached two.
        if (savedInstanceState == null) interstitialAdManager.isFirstAppOpen()

        consentManager.requestConsentUpdate(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLinkIntent(intent)
    }

    /** Menu items go to the shown tab (My Peldarex's Settings); only home closes the screen, as ShpBasicMenuActivity does for every item. */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean =
        item.itemId == android.R.id.home && super.onOptionsItemSelected(item)

    /**
     * The search results and the saved searches that a link's action opens (ActionRouter's extras) show here; other
     * data or extras go to the deep link handler.
     */
    fun handleLinkIntent(intent: Intent) {
        if (intent.hasExtra("goto_filters_results")) {
            mainViewModel.openSearchResults(intent.getStringExtra("query"), intent.getStringExtra("goto_filters_data"), intent.getStringExtra("tracking_source"))
        } else if (intent.getBooleanExtra("go_to_saved_searches", false)) {
            navController?.navigate(R.id.action_profile_to_saved_searches)
        } else {
            deepLinkHandler?.handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        isAppInForeground = true
    }

    override fun onPause() {
        isAppInForeground = false
        super.onPause()
    }

    fun onInviteFriendsOverlayClick() {
        inviteFriendsOverlay?.visibility = View.GONE
    }

    fun getSession(): SessionManager2 = sessionManager

    override fun getHostActivity(): FragmentActivity = this

    fun isDestinationCurrent(destinationId: Int): Boolean =
        navController?.currentDestination?.id == destinationId

    /**
     * Categories count as loaded from the first call on; the options menu is rebuilt for them.
     */
    fun markCategoryLoaded() {
        categoryLoaded = true
        invalidateOptionsMenu()
    }

    /**
     * Where the feed is: without the location permission and a picked place the picker opens (as after the picker,
     * MainActivityResultHandler); with the permission the device's position is asked for, and the feed loads with it.
     */
    fun checkLocation(granted: Boolean = permissions.PermissionHelper.hasLocationPermission(this)) {
        getLocationViewModel().updateLocation(granted)
        if (granted && !locationProvider.manualLocation.isEnabled && locationProvider.lastLocation == null) {
            getLocationViewModel().requestDevicePosition { getFeedViewModel().reload() }
        }
    }

    /** The search toolbar's back arrow, which search mode shows on the results: back to the feed. */
    override fun onBackClick() {
        navController?.popBackStack(R.id.discover, false)
    }

    fun setSearchMode(isSearchMode: Boolean) {
        MainActivityFunction(2, this).invoke(isSearchMode)
    }

    fun updateInboxBadge() {
        val count = mainViewModel.badgesCount.count
        val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.nav_bar_inbox)
        badge.number = count
        badge.isVisible = count > 0
    }

    /**
     * Opens the sell flow, with the category preselected when one is given.
     */
    fun openSellItem(idOrSlug: String?) {
        val intent = Intent(this, SellItemActivity::class.java)
        if (idOrSlug != null) {
            intent.putExtra("EXTRA_PRESELECTED_CATEGORY", idOrSlug)
        }
        startActivity(intent)
    }

    fun openSearchActivity(isFromEmptySearchResultsView: Boolean) {
        val intent = Intent(this, ShpSearchActivity::class.java)
        intent.putExtra("searchInContext", isFromEmptySearchResultsView)
        // Its result (the search typed there) comes back to handleDiscoverResult.
        discoverFilterLauncher.launch(intent)
    }

    fun onLoginFlowReset() {
        mainViewModel.screenState = MainScreenState.DISCOVER
        setSearchMode(false)
    }

    /**
     * The verification was confirmed: the screen reloads for the verified account.
     */
    fun onSignalReceived() {
        mainViewModel.reloadEvents.value = null
    }

    /** Tells the outcome of a verification link (e-mail or SMS): its message under its title, confirmed or not. */
    fun onLoginResult(message: String, title: String, success: Boolean) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun handleSellFlowCheck() {
        MainActivityRunnable(1, this).run()
    }

    /** Opens the item screen for a feed item; [source] is the tracking source of the list it came from. */
    fun openItem(item: Item, view: View, adapterId: Long, source: String) {
        val intent = Intent(this, ShpItemActivity::class.java)
        intent.putExtra("com.peldarex.android.itemObject", item.id)
        intent.putExtra("com.peldarex.android.itemShubiPropsObject", item.shubiProps)
        intent.putExtra("extra_leads_source_value", source)
        startActivity(intent)
    }

    /**
     * Asks Google Play whether a newer version is out and, when one may be installed in the
     * background, starts its flexible update flow. A failed check is logged and nothing opens.
     */
    suspend fun checkForAppUpdate() {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val info = appUpdateManager.appUpdateInfo.await()
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager.startUpdateFlow(info, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        } catch (e: Exception) {
            exceptionLogger.logError("checkForAppUpdate", "update check failed", e)
        }
    }

    /** Applies filters chosen on the discover tab (sorting, range) to the search and filter view models. */
    fun updateFilterData(filterData: PeldarexFilterData) {
        ActionRunnable(2, this, filterData).run()
    }

    companion object {
        @JvmField
        var isAppInForeground = false

        @JvmField
        val inboxNavId = R.id.nav_bar_inbox
        @JvmField
        val inboxTabId = R.id.inbox
        @JvmField
        val inboxFragmentDestId = R.id.inbox
        @JvmField
        val profileTabId = R.id.profile
        @JvmField
        val profileFragmentDestId = R.id.profile
        @JvmField
        val watchlistTabId = R.id.myPeldarexWatching
        @JvmField
        val searchResultsId = R.id.search_results
        @JvmField
        val searchResultsFragmentDestId = R.id.search_results

        /**
         * Hands the keywords to the ad requests of this activity's prefetch cache.
         */
        @JvmStatic
        fun configureAds(activity: MainActivity, keywords: String) {
            activity.adPrefetchCache.data = keywords
        }

        /**
         * Opens a help page of the wallet in this screen, which routes the URL.
         */
        @JvmStatic
        fun openUrlFromWallet(context: Context, fromWallet: Boolean, url: String?, source: String) {
            if (url.isNullOrEmpty()) return
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.putExtra("from_wallet", fromWallet)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
