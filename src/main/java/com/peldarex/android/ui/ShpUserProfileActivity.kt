/*
 * Shows one marketplace user's profile: a header fed through ProfileHeaderViewModel, the user's
 * items in an embedded grid fragment, an optional banner ad, and menu actions to block or report
 * the user. The user comes from saved state, the "extra_user" extra, or a fetch by id; every
 * source ends in updateUser, which pushes the mapped profile to the view model and points the
 * items fragment and its presenter at the user's id. Results from the login, block and other
 * screens return through onActivityResult, and a returned "extra_user_id" for a different user
 * switches the whole screen to that user. While started, a local broadcast
 * "com.peldarex.android.reload" refetches the user, and the banner ad is rebuilt and requested on
 * each start when the ad consent check allows.
 */
package com.peldarex.android.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.CallbackManager
import com.google.android.material.appbar.AppBarLayout
import com.peldarex.android.R
import com.peldarex.android.ads.BasicDFPAdView
import com.peldarex.android.ads.DfpBannerAdViewWrapper
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.profile.ShpUserProfileItemsFragment
import com.peldarex.android.fenretra.BlockUserActivity
import com.peldarex.android.fenretra.BlockUserBundle
import com.peldarex.elisa.core.entity.User
import com.peldarex.android.core.common.entity.User as CommonUser
import com.peldarex.elisa.core.entity.profile.Profile
import app.error.ErrorUtils
import com.peldarex.elisa.profile.ProfileHeaderViewModel
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject
import app.profile.ProfileFormatter
import javax.inject.Provider
import app.resources10.AdEligibility as AdConsentChecker
import adsizes.AdSizesProvider
import banner.AdContainer
import banner.AdInitializer
import banner.ProfileUpdateHandler
import common.AdManagerProvider
import common.DialogUtils
import app.resources5.Mapper as ProfileAccountMapper
import app.binding2.UserProfileBinding
import app.ads.AdRequestConfigurator
import dfp.DfpAdLoader
import com.peldarex.android.core.common.login.LoginContext
import app.discover2.PagedItemsPresenter as UserItemsPresenter
import app.account.SessionManager2 as LoginSession
import users.UserService
import util.DeviceUtils
import app.compat.SchedulerProvider
import app.compat.ViewUtils2 as ViewUtils

/**
 * Acts as host for the items grid and listener for the retained storage fragment, so the grid
 * calls back here for the activity, the retained fragment, the background colour and the progress
 * placeholder.
 */
@AndroidEntryPoint
class ShpUserProfileActivity : Hilt_ShpUserProfileActivity(), DiscoverItemStorageRetainedFragment.RetainedFragmentListener, ShpUserProfileItemsFragment.ProfileHost {
    internal lateinit var binding: UserProfileBinding
    /**
     * The profile on screen, null until known; its id drives fetchUser, the grid query and the
     * block and report extras, and its profile URL drives the ad page URL; it is saved under
     * STATE_USER on recreation.
     */
    var user: User? = null
    /**
     * Built in onStart only when ads may be shown; while it is null, loadAd does nothing.
     */
    private var adLoader: DfpAdLoader? = null
    private var retainedFragment: DiscoverItemStorageRetainedFragment? = null
    /**
     * Looked up from the layout in onCreate and may be null, so most uses check it first.
     */
    private var itemsFragment: ShpUserProfileItemsFragment? = null

    @Inject
    lateinit var adManager: AdConsentChecker

    @Inject
    lateinit var adRequestConfiguratorProvider: Provider<AdRequestConfigurator>

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var userService: UserService

    /** Set by the injector (ContextInjector 26); each fetch takes the service from it. */
    lateinit var userProfileServiceProvider: Provider<UserService>

    @Inject
    lateinit var session: LoginSession

    /**
     * Turns the loaded User into the Profile used for the header and for the report screen's
     * profile card.
     */
    @Inject
    lateinit var profileAccountMapper: ProfileAccountMapper<User, Profile>

    @Inject
    lateinit var broadcastReceiver: LocalBroadcastManager

    @Inject
    lateinit var adSizesProvider: AdSizesProvider

    @Inject
    lateinit var devSettingsProvider: AdManagerProvider

    @Inject
    lateinit var profileFormatter: ProfileFormatter

    @Inject
    lateinit var callbackManager: CallbackManager

    private val viewModel: ProfileHeaderViewModel by viewModels()

    /** Opens the login (CallbackDispatcher kind 15); the session shows the login, no result is read. */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val scopeProvider by lazy { AndroidLifecycleScopeProvider.from(this) }

    /**
     * For disposing RX Subscriptions on Destroy
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Single instances, so onStop unregisters the same receiver onStart registered, and the grid
     * and banner listener share one ad callback.
     */
    private val receiver = UserReloadReceiver()
    private val adCallback = ProfileAdCallback()

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    override fun getRetainedFragment(): DiscoverItemStorageRetainedFragment {
        // Looks up by tag first so a recreated activity reuses the existing instance; a new one is
        // created and added only when none is found.
        retainedFragment = supportFragmentManager.findFragmentByTag("tag_retained_fragment") as DiscoverItemStorageRetainedFragment?

        if (retainedFragment == null) {
            retainedFragment = DiscoverItemStorageRetainedFragment()

            supportFragmentManager.beginTransaction().add(
                retainedFragment!!,
                "tag_retained_fragment"
            ).commit()
        }

        return retainedFragment!!
    }

    override fun onItemsReloaded() {
        // Sets alpha as well as visibility, so the placeholder comes back fully opaque whatever
        // state hiding left it in.
        binding.userProfileDiscoverPlaceholder.alpha = 1f
        binding.userProfileDiscoverPlaceholder.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        ViewUtils.hide(binding.userProfileDiscoverPlaceholder)
    }

    override fun getBackgroundColor(): Int {
        // Falls back to Color.BLACK if the colour resource lookup throws.
        return try {
            ContextCompat.getColor(this, R.color.black)
        } catch (ignored: Exception) {
            Color.BLACK
        }
    }

    /**
     * The result returns under REQUEST_CODE_CONTACT_MODE; onActivityResult opens the block screen
     * when it is RESULT_LOGIN_SUCCESS and the session is logged in.
     */
    private fun openLoginForBlocking() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        loginIntent.putExtra(
            "login_context",
            LoginContext.Others as Serializable
        )
        loginIntent.putExtra(
            "extra_login_action",
            "block_user"
        )
        startActivityForResult(loginIntent, REQUEST_CODE_CONTACT_MODE)
        overridePendingTransition(R.anim.show_from_bottom_in, R.anim.show_from_bottom_out)
    }

    private fun loadAd() {
        // Needs both a built loader and a passing consent check; the page URL falls back to
        // PREFIX_URL when the user or its profile URL is null or empty, e.g. no user yet gives ""
        // and then PREFIX_URL.
        if (adLoader != null && adManager.canShowAds(this, true)) {
            var pageUrl = user?.profileUrl ?: ""
            if (pageUrl.isEmpty()) {
                pageUrl = PREFIX_URL
            }
            adLoader!!.loadAd(pageUrl, emptyList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the callback manager before this screen's own checks.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // Login-for-blocking and the block screen share one request code, so the result code tells
        // them apart: RESULT_LOGIN_SUCCESS (1201) from login opens blocking, RESULT_OK from the
        // block screen marks the user blocked.
        if (requestCode == REQUEST_CODE_CONTACT_MODE && resultCode == RESULT_LOGIN_SUCCESS && session.loginState.isLoggedIn()) {
            openBlockUser()
        }

        if (requestCode == REQUEST_CODE_CONTACT_MODE && resultCode == RESULT_OK) {
            user?.isBlocked = true
        }

        // Returning from profile editing with the login-success code reloads the header details.
        if (requestCode == REQUEST_EDIT_PROFILE && resultCode == RESULT_LOGIN_SUCCESS) {
            viewModel.loadProfileDetails()
        }

        // Any result whose extras carry a non-empty "extra_user_id" that differs, ignoring case,
        // from the current id switches to that user; "abc" against "ABC" counts as the same and
        // changes nothing.
        if (data != null && data.extras != null) {
            val endUserId = data.extras!!.getString("extra_user_id")
            if (endUserId != null && endUserId.isNotEmpty()) {
                if (!endUserId.equals(user?.id, ignoreCase = true)) {
                    // A bare User holding only the id is enough because fetchUser reads user?.id
                    // first, so the following fetch loads the new user's full data.
                    val newUser = User()
                    newUser.id = endUserId
                    binding.userProfileAppBar.setExpanded(true, true)
                    user = newUser
                    if (itemsFragment != null) {
                        itemsFragment!!.user = CommonUser(id = newUser.id)
                        val presenter = itemsFragment!!.presenter
                        if (presenter != null) {
                            (presenter as UserItemsPresenter).searchQuery = newUser.id
                        }
                    }

                    // The fetch runs before the grid refresh; the grid already queries the new id
                    // because the fragment user and presenter search query were set just above.
                    fetchUser()
                    if (itemsFragment != null) {
                        itemsFragment!!.onRefresh()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The grid's refresh callback reloads the ad whenever the grid asks for a refresh.
        itemsFragment = supportFragmentManager.findFragmentById(R.id.userProfileItems) as ShpUserProfileItemsFragment?
        if (itemsFragment != null) {
            itemsFragment!!.refreshCallback = adCallback
        }

        binding.userProfileAppBar.addOnOffsetChangedListener(AppBarOffsetListener())
        // Titles start as a single space; AppBarOffsetListener puts the user's name in the
        // collapsing title only when the bar is fully collapsed.
        binding.userProfileToolbar.title = " "
        setSupportActionBar(binding.userProfileToolbar)

        val customFont = ResourcesCompat.getFont(this, R.font.inter_medium)
        binding.userProfileCollapsingToolbar.setTitle(" ")
        binding.userProfileCollapsingToolbar.setExpandedTitleTypeface(customFont)
        binding.userProfileCollapsingToolbar.setCollapsedTitleTypeface(customFont)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Saved state takes priority, then a passed "extra_user"; only when neither exists is the
        // user fetched from the "extra_user_id" extra.
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable(STATE_USER)
            updateUser(user)
        } else {
            if (intent.hasExtra("extra_user")) {
                updateUser(intent.getParcelableExtra("extra_user"))
            } else {
                fetchUser()
            }
        }
        // Called once here so the retained storage fragment exists before the grid asks for it.
        getRetainedFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_profile, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops pending user fetches, so their callbacks do not run on a destroyed
        // screen.
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.block_user_menu -> {
                // Blocking needs a login; when logged out, the login opens with the "block_user"
                // action and onActivityResult continues to the block screen.
                if (session.loginState.isLoggedIn()) {
                    openBlockUser()
                } else {
                    openLoginForBlocking()
                }
                return true
            }
            R.id.report_user_menu -> {
                if (session.loginState.isLoggedIn()) {
                    // Nothing opens when no user is loaded yet; when logged out, only the login
                    // opens and the report flow is not resumed afterwards, unlike blocking.
                    val profile = if (user == null) null else profileAccountMapper.map(user!!)
                    if (profile != null) {
                        val profileCardDTO = ProfileCardDTO(profile.name, profile.avatarUrl, profile.ratingAverage, profile.ratingsCount)
                        val flagDTO = FlagDTO("user", userId = profile.id)
                        val intent = Intent(this, ReportingFlowActivity::class.java)
                        // The reporting screen gets an explicit null deal card, with the profile
                        // card and a flag of type "user" describing the target.
                        intent.putExtra("DEAL_CARD", null as Parcelable?)
                        intent.putExtra("PROFILE", profileCardDTO)
                        intent.putExtra("FLAG_DTO", flagDTO)
                        startActivity(intent)
                    }
                } else {
                    loginLauncher.launch(Intent(this, LoginActivity::class.java))
                }
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the user so onCreate can restore it without a new fetch.
        outState.putParcelable(STATE_USER, user)
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction("com.peldarex.android.reload")
        // Registered here and unregistered in onStop, so reload broadcasts are handled only while
        // the screen is started.
        broadcastReceiver.registerReceiver(receiver, filter)
        if (adManager.canShowAds(this, true)) {
            val cardView = binding.userProfileAdsContainer
            val initializer = AdInitializer(this, BannerAdListener(cardView, adCallback))
            devSettingsProvider.getDevSettings()
            // A new loader is built on every start; its banner listener writes into the profile ad
            // container and reports to the shared ad callback.
            adLoader = DfpAdLoader(
                applicationContext,
                initializer,
                adRequestConfiguratorProvider,
                schedulerProvider,
                "/YOUR_NETWORK_CODE/user-banner",
                adSizesProvider.getAdSizes("banner", DeviceUtils.getScreenSize(this)),
                DfpAdLoader.DfpAdCallback(initializer),
                null
            )
        }
        loadAd()
    }

    override fun onStop() {
        super.onStop()
        broadcastReceiver.unregisterReceiver(receiver)
    }

    fun updateUser(user: User?) {
        // A fetch can complete after the screen starts finishing, so a late result is dropped here
        // rather than touching views.
        if (!isFinishing && !isDestroyed) {
            this.user = user
            // The menu is rebuilt on every update, including a null user, which then skips the
            // header and grid updates below.
            invalidateOptionsMenu()

            if (this.user != null) {
                val profile = profileAccountMapper.map(this.user!!)
                // postValue hands the profile to the view model's header data asynchronously.
                viewModel.profileLiveDataView.postValue(profile)

                viewModel.accountLiveDataView.observe(
                    this,
                    Observer(ProfileUpdateHandler(this))
                )
            }

            if (this.user != null) {
                if (itemsFragment != null) {
                    itemsFragment!!.user = CommonUser(id = this.user!!.id)
                    val presenter = itemsFragment!!.presenter
                    if (presenter != null) {
                        (presenter as UserItemsPresenter).searchQuery = this.user!!.id
                    }
                }
                // The grid's first layout may have asked for the items before the user was known,
                // so they load here too.
                if (itemsFragment != null && itemsFragment!!.presenter != null) {
                    // Refreshes only once the presenter exists, after the grid has been pointed at
                    // this user's id above.
                    itemsFragment!!.refresh()
                }
                // The placeholder is hidden only once a user is known; with a null user it stays
                // visible.
                hideProgress()
            }
        }
    }

    fun fetchUser() {
        // The current user's id wins over the intent extra; with neither, the id is empty and no
        // request is made.
        val userId = user?.id ?: intent.getStringExtra("extra_user_id") ?: ""
        if (userId.isNotEmpty()) {
            // The service is taken from the provider on each call, runs on the IO scheduler and
            // delivers on the UI scheduler, so updateUser touches views on the main thread.
            compositeDisposable.add(userProfileServiceProvider.get().getUser(userId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { t ->
                        updateUser(t.user)
                        Unit
                    }
                ) { t ->
                    val error = ErrorUtils.getErrors(t).firstOrNull()
                    // Only the first parsed error is shown; with none, the screen still finishes,
                    // just without a dialog.
                    if (error != null) {
                        DialogUtils.showError(
                            this@ShpUserProfileActivity,
                            error.message
                        )
                    }
                    finish()
                    Unit
                })
        }
    }

    private fun openBlockUser() {
        // The reason option comes from the launching intent and defaults to false; a missing user
        // id or name becomes an empty string in the bundle.
        val enableReason = intent.getBooleanExtra("extra_enable_user_blocking_reason_unserious_offer", false)
        val userId = user?.id ?: ""
        val userName = user?.name ?: ""
        val blockDetailsBundle = BlockUserBundle(null, null, userId, userName, "user", enableReason, false)
        val blockUserIntent = Intent(this@ShpUserProfileActivity, BlockUserActivity::class.java)
        blockUserIntent.putExtra("block_user_bundle", blockDetailsBundle)
        // Returns under the shared request code; a RESULT_OK result marks the current user as
        // blocked.
        startActivityForResult(blockUserIntent, REQUEST_CODE_CONTACT_MODE)
    }

    /**
     * Each callback replaces whatever view sits at index 0 of the ad container with the new ad, so
     * a reload swaps the banner instead of stacking it.
     */
    private inner class BannerAdListener(
        private val container: ViewGroup,
        private val adCallback: ProfileAdCallback
    ) : AdContainer {

        override fun onBannerLoaded(adView: BasicDFPAdView) {
            if (container.getChildAt(0) != null) {
                val child: View? = container.getChildAt(0)
                if (child != null) {
                    container.removeView(child)
                }
            }
            container.addView(adView, 0)
            adCallback.onAdLoaded()
        }

        override fun onWrapperLoaded(adManagerDfpBannerAdView: DfpBannerAdViewWrapper) {
            if (container.getChildAt(0) != null) {
                val child: View? = container.getChildAt(0)
                if (child != null) {
                    container.removeView(child)
                }
            }
            container.addView(adManagerDfpBannerAdView, 0)
            adCallback.onAdLoaded()
        }

        /**
         * On failure the current first child is removed and the whole ad container hidden.
         */
        override fun onAdFailed() {
            val child: View? = container.getChildAt(0)
            if (child != null) {
                container.removeView(child)
            }
            ViewUtils.hide(binding.userProfileAdsContainer)
        }

        override fun onAdClicked() {
            // no operation
        }
    }

    private inner class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // The sum is above 0 until the bar is fully collapsed; with a scroll range of 300,
            // offset -100 gives 200 and a blank title, while offset -300 gives 0 and the user's
            // name, or "" when the name is null.
            val title = if (appBarLayout.totalScrollRange + verticalOffset > 0) " " else if (user?.name == null) "" else user!!.name
            binding.userProfileCollapsingToolbar.title = title
            // The toolbar consumes touches only while fully collapsed.
            binding.userProfileToolbar.consumeTouch = !(appBarLayout.totalScrollRange + verticalOffset > 0)
        }
    }

    private inner class UserReloadReceiver : WakefulBroadcastReceiver() {

        /**
         * Any broadcast matching the reload filter refetches the current user.
         */
        override fun onReceive(context: Context, intent: Intent) {
            fetchUser()
        }
    }

    internal inner class ProfileAdCallback : ShpUserProfileItemsFragment.RefreshCallback {

        /** The profile screen whose ad container this callback shows and hides. */
        val activity: ShpUserProfileActivity get() = this@ShpUserProfileActivity

        /**
         * A grid refresh also requests a fresh ad.
         */
        override fun onRefreshRequested() {
            loadAd()
        }

        fun onAdLoaded() {
            ViewUtils.show(binding.userProfileAdsContainer)
            // Posted to the main looper so the grid adds its ad item after the current main-thread
            // work, once the ad view is in place and the container shown.
            Handler(Looper.getMainLooper()).post(Runnable {
                itemsFragment!!.setAdItem()
            })
        }
    }

    companion object {
        private const val CLASS_ID = 44
        /**
         * Works out to 3546; REQUEST_CODE_CONTACT_MODE works out to 2354 and is shared by the
         * blocking login and the block screen.
         */
        const val REQUEST_EDIT_PROFILE = CLASS_ID + 3502
        private const val REQUEST_CODE_CONTACT_MODE = CLASS_ID + 2310
        private const val RESULT_LOGIN_SUCCESS = 1201
        private const val STATE_USER = "peldarex_user"
        private const val PREFIX_URL = "https://www.marketplace.example"
    }
}
