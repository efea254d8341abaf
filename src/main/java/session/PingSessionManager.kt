/*
 * Keeps session-side app state in step with ping responses and login changes. handlePingResponse
 * stores a ping's filter groups as JSON and rebuilds the menu, the selected filters and the car
 * body types through setFilterGroups. It then passes the ping's other lists to stores in
 * background jobs or coroutines, and decides from the ping whether the user is logged in, logged
 * out or in error. Once registered as a SessionListener in init, the manager's login and logout
 * callbacks reset badges, stored GCM actions and the pending login job. logOut2 also wipes recent
 * searches and requests a new ping. selectedFilters and carProperties are replaced with new lists
 * rather than edited, so a caller holding an old list keeps the old contents.
 */
package session

import analytics.EventTracker
import analytics.TrackedEvent
import app.account.AccountRepository
import app.account.SessionListener
import app.account.SessionManager2
import app.analytics.TrackingEvent
import app.badges.BadgesCounter
import app.billing.ProductDetailsRequest
import app.billing2.IapController
import app.bridge.ActionRouter
import app.cascader.CascaderRepositoryImpl
import app.compat.ViewUtils2
import app.helpers.analyticsTracker
import app.helpers.getIdentityManager
import app.ping.SettingsManager
import ping.sync.PingRepository
import app.profile3.CountryRepository
import app.resources10.R
import app.resources10.RecentSearchesStorage
import app.resources5.ActionCompletionQueue
import app.resources5.ApiHolder
import app.resources5.CarPropertyRepository
import app.resources5.CategoryRepository as ChunkBuilder
import app.resources5.ClientHolder
import app.resources5.FeatureFlagsStore
import app.resources5.LocationRepository
import app.resources5.ManualLocationState
import app.resources5.MessageBroadcasts
import app.resources5.PayPalSettingRepository
import app.resources5.ServiceHolder
import app.subjects.SubjectType
import app.sync.BackgroundWorkFunction
import app.sync.TrackingId
import analytics.EventTracker as UserEventTracker
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexFilter
import com.peldarex.android.core.common.entity.filter.PeldarexMenuData
import com.peldarex.android.core.common.entity.filter.PeldarexMenuSection
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.settings.PaypalSettings
import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.exceptions.ShpNeedsEmailVerificationException
import com.peldarex.android.exceptions.ShpVersionExpiredException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

/**
 * Gets every store and service through its constructor. The only state it keeps itself is the
 * filter, menu, car property and recent-search fields below.
 */
class PingSessionManager(
    val context: Context,
    private val authStore: SessionManager2,
    val badgeCounter: BadgesCounter,
    private val userDataStore: UserEventTracker,
    val loginJobHolder: ItemRemoteRepository,
    val accountRepository: AccountRepository,
    val listingStore: ChunkBuilder,
    val recentStore: ChunkBuilder,
    val sellerStore: ChunkBuilder,
    private val categoryFilterStore: ServiceHolder,
    private val sortingStore: ClientHolder,
    private val priceStore: ApiHolder,
    val accountStore: CarPropertyRepository,
    private val paypalStore: PayPalSettingRepository,
    private val billingStore: CountryRepository,
    private val countryProvider: SettingsManager,
    val dataRepository: PingRepository,
    val coroutineScope: CoroutineScope,
    val preferences: SharedPreferences,
    val ioDispatcher: CascaderRepositoryImpl,
    val defaultDispatcher: CascaderRepositoryImpl,
    val crashlytics: FirebaseCrashlytics,
    val eventTracker: FeatureFlagsStore,
    val pushRegistry: LocationRepository,
    val notificationStore: ManualLocationState,
    val syncScheduler: IapController,
    private val userIdProvider: TrackingId
) : SessionListener {
    // Log tag is "shp_" plus the class name, cut when the name is too long
    private val logger = ProductDetailsRequest(
        PingSessionManager::class.java.simpleName.let { simpleName ->
            if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        }
    )
    /** The values the last ping asked to be passed on; CookieInterceptor sends each as a cookie. */
    lateinit var identityStore: JsonPayloadHolder

    /**
     * Built only from "category" and "preset" groups in setFilterGroups. It stays null until a
     * non-null group list arrives, and a later null list leaves the old menu in place.
     */
    var menuData: PeldarexMenuData? = null
        private set
    /**
     * Filled in init from storage and cleared in place by logOut2. If loading fails it stays an
     * empty list.
     */
    var recentSearches: ArrayList<String> = ArrayList<String>()
        private set
    /**
     * Replaced by the last "category" group that has items. If no group qualifies it keeps its
     * previous value. Callers that need to change entries independently should use copyFilters.
     */
    var selectedFilters: ArrayList<PeldarexFilter> = ArrayList<PeldarexFilter>()

    /**
     * Holds the eight fallback body types only while setFilterGroups runs with a null list.
     * Otherwise updateCarBodyTypes replaces it, possibly with an empty list.
     */
    var carProperties: ArrayList<CarProperty> = ArrayList<CarProperty>()
        private set

    /**
     * The filter groups last stored from a ping; the application restores them at start, and
     * setting them rebuilds the menu, the selected filters and the car body types.
     */
    @set:JvmName("setFilterGroupsValue")
    var filterGroups: List<*>? = null
        set(value) {
            // The raw value is kept as given, even if it holds elements of other types.
            field = value
            // Entries that are not LegacyFilterGroup are dropped. A null value still reaches
            // setFilterGroups, which then only resets carProperties to the fallback types.
            setFilterGroups(value?.filterIsInstance<Filter.Value.LegacyFilterGroup>())
        }

    /**
     * Adding this manager to the auth store's listener list is what lets the store reach
     * onLoggedIn and onLoggedOut.
     */
    init {
        authStore.listeners.add(this)
        try {
            val stored = RecentSearchesStorage.loadRecentSearches(context)
            // A LinkedList from RecentSearchesStorage keeps only its String entries, in list
            // order. Any other result falls back to the "RECENT_SEARCHES" string set in
            // preferences, whose iteration order is that of the set.
            recentSearches = if (stored is LinkedList<*>) {
                ArrayList(stored.filterIsInstance<String>())
            } else {
                val savedSearches = preferences.getStringSet("RECENT_SEARCHES", emptySet<String>())
                ArrayList(savedSearches ?: emptySet<String>())
            }
        } catch (e: Exception) {
            // An exception from either source is only logged, leaving recentSearches as the empty
            // list it started with.
            logger.log("Error trying to load locally persisted recent searches")
        }
    }

    /**
     * Returns a new list holding a clone of each selected filter, so changes to the list leave
     * selectedFilters alone. The cast assumes clone yields a PeldarexFilter.
     */
    fun copyFilters(): ArrayList<PeldarexFilter> {
        val copies = ArrayList<PeldarexFilter>()
        for (f in selectedFilters) {
            copies.add((f.clone() as PeldarexFilter))
        }
        return copies
    }

    /**
     * The fallback list is built first, from string resources, and assigned before anything else.
     * It survives only when serverFilterGroups is null, because updateCarBodyTypes below always
     * reassigns carProperties.
     */
    private fun setFilterGroups(serverFilterGroups: List<Filter.Value.LegacyFilterGroup>?) {
        val fallbackCarProperties = arrayOf(
            CarProperty("convertible", context.getString(R.string.convertible), "convertible"),
            CarProperty("coupe", context.getString(R.string.coupe), "coupe"),
            CarProperty("estate", context.getString(R.string.estate), "estate"),
            CarProperty("hatchback", context.getString(R.string.hatchback), "hatchback"),
            CarProperty("saloon", context.getString(R.string.saloon), "saloon"),
            CarProperty("mpv", context.getString(R.string.mpv), "mpv"),
            CarProperty("suv", context.getString(R.string.suv), "suv"),
            CarProperty("other", context.getString(R.string.other), "other")
        )
        this.carProperties =
            ArrayList<CarProperty>(fallbackCarProperties.asList())

        if (serverFilterGroups != null) {
            val menuData = PeldarexMenuData()
            for (pingFilterGroup in serverFilterGroups) {
                // The type is matched ignoring case, so "Category" or "PRESET" also produce a menu
                // section.
                if ("category".equals(pingFilterGroup.type, ignoreCase = true)
                    || "preset".equals(pingFilterGroup.type, ignoreCase = true)
                ) {
                    val section = PeldarexMenuSection()
                    section.title = pingFilterGroup.value
                    section.type = pingFilterGroup.type
                    // Only a non-null param is copied, so the section keeps its own default
                    // otherwise.
                    if (pingFilterGroup.param != null) {
                        section.param = pingFilterGroup.param
                    }
                    val peldarexFilters = pingFilterGroup.list
                    if (peldarexFilters != null) {
                        for (filter in peldarexFilters) {
                            section.addMenuItem(filter)
                        }
                    }
                    menuData.addSection(section)
                }
            }
            // The new menu replaces the old one even if no group matched, which gives an empty
            // PeldarexMenuData.
            this.menuData = menuData
            // If no group is named "car_body_types", this leaves carProperties empty, not at the
            // fallback list built above.
            updateCarBodyTypes(serverFilterGroups)
            var categoryFilters: ArrayList<PeldarexFilter>? = null
            var listSize: Int
            for (pingFilterGroup in serverFilterGroups) {
                // This match is case-sensitive, unlike the one above. A "Category" group can
                // appear in the menu but never becomes selectedFilters.
                if ("category".equals(pingFilterGroup.type)) {
                    listSize = pingFilterGroup.list?.size ?: 0
                    if (listSize > 0) {
                        // Each later match overwrites the previous one. With groups [category with
                        // 3 items, preset, category with 2 items], selectedFilters ends with the 2
                        // items.
                        categoryFilters = ArrayList<PeldarexFilter>(
                            pingFilterGroup.list ?: listOf()
                        )
                    }
                }
            }

            // When no category group has items, categoryFilters stays null and selectedFilters is
            // left unchanged.
            categoryFilters?.let {
                this.selectedFilters = it
            }
        }
    }

    /**
     * Finds the first group whose second component equals "car_body_types" and takes its sixth
     * component as the filter list. With a null input or no such group, carBodyTypes is null.
     */
    private fun updateCarBodyTypes(serverFilterGroups: List<Filter.Value.LegacyFilterGroup>?) {
        val carBodyTypes: List<PeldarexFilter>?
        carBodyTypes = serverFilterGroups?.firstOrNull {
            "car_body_types" == it.component2()
        }?.component6()
        // carProperties becomes a new empty list before filling, so a missing group leaves it
        // empty. Each found filter maps to CarProperty(key, value, iconId).
        this.carProperties = ArrayList()
        if (carBodyTypes != null) {
            for (filter in carBodyTypes) {
                carProperties.add(
                    CarProperty(
                        filter.key,
                        filter.value,
                        filter.iconId
                    )
                )
            }
        }
    }

    /**
     * Passes true to the auth store's logout, the same flag the ping handler uses when the server
     * ends or rejects the session.
     */
    fun invalidateSession() {
        authStore.onLoggedOut(true)
    }

    /**
     * Marks the analytics user as logged in and calls fetchStores. It then zeroes the badge count
     * and drops stored GCM actions before handing on the pending completion queue.
     */
    override fun onLoggedIn() {
        EventTracker.getInstance().putSuperProperty("1", "is_logged_in")
        try {
            syncScheduler.fetchStores()
        } catch (e2: Exception) {
            // A failure in fetchStores is only logged, so the remaining steps still run.
            logger.logProductType()
        }
        badgeCounter.update(0)
        clearGcmActions()
        val queue = ActionCompletionQueue.getInstance()
        synchronized(queue) {
            // Take a snapshot of the pending entries, clear them, then hand the snapshot on.
            // The snapshot is copied before clearing, so processPending still gets every entry
            // that was pending. Holding the queue lock keeps new entries from slipping in between.
            val pending = queue.pendingActionMap()
            val snapshot = LinkedHashMap(pending)
            pending.clear()
            queue.processPending(snapshot)
        }
    }

    /**
     * Clears recent searches from memory, from the "recent_searches" file and from preferences
     * before telling the auth store about the logout. This way none survive for the next user.
     */
    fun logOut2() {
        recentSearches.clear()
        try {
            context.deleteFile("recent_searches")
        } catch (e: Exception) {
            logger.logProductType()
        }
        // Removes the preference fallback that init reads when the storage file gives no
        // LinkedList.
        preferences.edit().remove("RECENT_SEARCHES").apply()
        authStore.onLoggedOut(false)
        // The auth store's creation time is reset to now, after the logout notice.
        authStore.createdAt = DateTime.now()
        try {
            // A failure in the Facebook logout is swallowed, so the rest of the logout still runs.
            LoginManager.getInstance().logOut()
        } catch (e2: Exception) {
        }
        try {
            logger.log("Clearing IAP data")
            syncScheduler.fetchStores()
        } catch (e4: Exception) {
            logger.logProductType()
        }
        cancelLoginJob()
        clearGcmActions()
        badgeCounter.update(0)
        // Requests a ping last, after all local session state has been cleared.
        refreshPing()
    }

    override fun onLoggedOut(userInitiated: Boolean) {
        // The ping cached for the ended session names its user: the next ping asks the server afresh.
        dataRepository.keepAlive.forceExpired = true
        // Sets is_logged_in to "0", the counterpart of the "1" set in onLoggedIn and in
        // handlePingResponse.
        EventTracker.getInstance().putSuperProperty("0", "is_logged_in")
        cancelLoginJob()
        clearGcmActions()
        badgeCounter.update(0)
    }

    /**
     * Does nothing when tokenId is null. Otherwise it launches a CredentialStateClearer and nulls
     * tokenId at once, so a second call before the clearer runs does not launch another.
     */
    fun cancelLoginJob() {
        loginJobHolder
            .tokenId?.let {
                coroutineScope.launch { CredentialStateClearer(this@PingSessionManager).run() }
                loginJobHolder.tokenId = null
            }
    }

    /**
     * Removes "peldarex.gcm.actions" from the default preferences. Any exception is only logged.
     */
    fun clearGcmActions() {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("peldarex.gcm.actions").apply()
        } catch (e: Exception) {
            logger.logProductType()
        }
    }

    /**
     * Returns as soon as the PingResponseHandler coroutine is launched. The listener is reached
     * from that handler, not from this call.
     */
    fun fetchPing(
        requerySession: Boolean,
        listener: ResponseListener<in PingData>
    ) {
        coroutineScope
            .launch { PingResponseHandler(this@PingSessionManager, listener, requerySession).run() }
    }

    /**
     * Uses ActionRouter(11) as the listener. An exception thrown while launching is swallowed.
     */
    fun refreshPing() {
        try {
            fetchPing(false, ActionRouter(11))
        } catch (e: Exception) {
        }
    }

    /**
     * A null account is ignored. Otherwise the AccountUpdater runs in a coroutine.
     */
    fun updateAccount(newAccount: Account?) {
        if (newAccount != null) {
            coroutineScope.launch { AccountUpdater(this@PingSessionManager, newAccount).run() }
        }
    }

    companion object {
        /** The application's manager, as getIdentityManager gives it. */
        @JvmStatic
        fun getInstance(context: Context): PingSessionManager = getIdentityManager(context)

        /**
         * Applies a ping in a fixed order. It stores and applies filter groups, feeds PayPal,
         * billing, category, sorting and price data to their stores, and sets analytics
         * properties. It then branches on success, expiry, email verification or errors. Each
         * branch calls the listener exactly once, either onResponse or onError. Every path,
         * including the early returns in the error loop, ends with fetchStores and a "ping_done"
         * broadcast.
         */
        @JvmStatic
        fun handlePingResponse(
            pingSessionManager: PingSessionManager,
            data: PingData,
            listener: ResponseListener<in PingData>,
            isUserOnline: Boolean
        ) {
            val appContext = pingSessionManager.context
            val weakContext = WeakReference<Context?>(appContext)
            val filterGroups = data.pingFilters
            val contextRef = weakContext.get()
            // appContext still holds the context strongly, so the weak reference is not cleared
            // here.
            val filterPrefs: SharedPreferences? =
                contextRef?.getSharedPreferences("FILTERS_SHARED_PREFS_NAME", Context.MODE_PRIVATE)
            filterPrefs?.let {
                // A null group list is written as an empty JSON array.
                val json = Gson().toJson(filterGroups ?: emptyList<Any?>())
                it.edit().putString("SHARED_PREFS_KEY_FILTER_GROUPS", json).apply()
            }
            // This rebuilds the menu and filters at once. The body types are set again from the
            // same groups further down.
            pingSessionManager.setFilterGroups(data.pingFilters)
            pingSessionManager.coroutineScope.launch { LoadBodyTypesContinuation(pingSessionManager, data).run() }

            // The list holds zero or one PayPal setting. It is handed to the store job even when
            // empty.
            val data2 = ArrayList<PaypalSettings>()
            data.paypalSettings?.let { data2.add(it) }
            ViewUtils2.runBackground(
                BackgroundWorkFunction(8, pingSessionManager.paypalStore, data2),
                pingSessionManager.paypalStore
            )

            if (data.paypalSettings != null) {
                val billingStore = pingSessionManager.billingStore
                // Missing billing countries give an empty set, which is also written to
                // "billing_country_ids".
                billingStore.billingCountryIds =
                    data.paypalSettings?.billingAddressCountries?.toSet() ?: emptySet()
                billingStore.prefs.edit()
                    .putStringSet("billing_country_ids", billingStore.billingCountryIds).apply()
            }
            // With no filter groups the fallback body types that setFilterGroups just assigned
            // are kept.
            if (data.pingFilters != null) {
                pingSessionManager.updateCarBodyTypes(data.pingFilters)
            }
            // The country super property is set only for a non-empty code, so an empty code leaves
            // any earlier value.
            val country = pingSessionManager.countryProvider.getCountryCode()
                        if (!TextUtils.isEmpty(country)) {
                EventTracker.getInstance().putSuperProperty(country, "country_code")
            }
            // CheckAccountContinuation is launched for any ping that names a user, whether or not
            // the ping succeeded.
            if (!TextUtils.isEmpty(data.userId)) {
                pingSessionManager.coroutineScope.launch { CheckAccountContinuation(pingSessionManager, data).run() }
            }
            val isLoggedIn =
                if (data.userId.isEmpty()) "0" else "1"
            EventTracker.getInstance().putSuperProperty(isLoggedIn, "is_logged_in")
            val sellCategories = data.sellCategories()
            // Each of the three category lists starts its own coroutine only when non-empty. An
            // empty sellCategories list launches no SyncFirstListContinuation.
            if (!sellCategories.isEmpty())  {
                pingSessionManager.coroutineScope.launch { SyncFirstListContinuation(pingSessionManager, sellCategories).run() }
            }
            val discoveryCategories = data.discoveryCategories()
            if (!discoveryCategories.isEmpty()) {
                pingSessionManager.coroutineScope.launch { SyncSecondListContinuation(pingSessionManager, discoveryCategories).run() }
            }
            val superDiscoveryCategories = data.categorySpecials()
            if (!superDiscoveryCategories.isEmpty()) {
                pingSessionManager.coroutineScope.launch { SyncThirdListContinuation(pingSessionManager, superDiscoveryCategories).run() }
            }
            val categories = data.categoryFilters()
            if (!categories.isEmpty()) {
                ViewUtils2.runBackground(BackgroundWorkFunction(5, pingSessionManager.categoryFilterStore, categories), pingSessionManager.categoryFilterStore)
            }
            val sortingList = data.categorySortingList()
            if (!sortingList.isEmpty()) {
                ViewUtils2.runBackground(BackgroundWorkFunction(7, pingSessionManager.sortingStore, sortingList), pingSessionManager.sortingStore)
            }
            // Unlike the lists above, the price list is handed to its store even when empty.
            ViewUtils2.runBackground(BackgroundWorkFunction(6, pingSessionManager.priceStore, data.categoryPriceList()), pingSessionManager.priceStore)
            if (data.isSuccess()) {
                // A user id and a session id together count as a live session. The auth store is
                // told of the login and the badge count comes from the ping.
                if (!TextUtils.isEmpty(data.userId) && !TextUtils.isEmpty(data.sessionId)) {
                    val currentAccount = data.account
                    pingSessionManager.coroutineScope
                        .launch { AccountRefresher(pingSessionManager, currentAccount).run() }
                    pingSessionManager.authStore.onLoggedIn()
                    pingSessionManager.badgeCounter.update(data.badgesStream)
                    MessageBroadcasts.broadcastMessage(appContext, "ping_success")
                } else if (pingSessionManager.authStore.loginState.isLoggedIn()) {
                    pingSessionManager.authStore.onLoggedOut(true)
                }
                // Flags are joined in the fixed order email, fb, google, whatever order the
                // account lists them in. For example, profile types {google, email} give
                // "email;google;", trimmed to "email;google".
                if (!TextUtils.isEmpty(data.account.userId)) {
                    val account = data.account
                    val profileTypes = StringBuilder()
                    if (account.profileTypes.contains("email")) {
                        profileTypes.append("email;")
                    }
                    if (account.profileTypes.contains("fb")) {
                        profileTypes.append("fb;")
                    }
                    if (account.profileTypes.contains("google")) {
                        profileTypes.append("google;")
                    }
                    var profTypeProp = ""
                    if (!TextUtils.isEmpty(profileTypes)) {
                        // Drop the trailing separator
                        profTypeProp = profileTypes.substring(0, profileTypes.length - 1)
                    }
                    val props = hashMapOf("profile_type" to profTypeProp)
                    // The same login_success event with profile_type is sent twice: through
                    // analyticsTracker, when it is not null, and through TrackedEvent.
                    analyticsTracker?.track(
                        TrackingEvent(
                            "login_success",
                            props,
                            arrayOf(SubjectType.SHUBI),
                            false
                        )
                    )
                    TrackedEvent("login_success").apply {
                        properties["profile_type"] = profTypeProp
                    }.send()
                    // The first-login time is written only when the key is absent, so later pings
                    // reuse the stored string. It uses the device time zone and German locale
                    // formatting. Any failure here is swallowed.
                    try {
                        val firstLoginKey = "first_login"
                        var firstLoginValue = PreferenceManager.getDefaultSharedPreferences(appContext)
                            .getString(firstLoginKey, null)
                        if (firstLoginValue == null) {
                            val editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                            val sdf = SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.GERMAN
                            )
                            sdf.timeZone = TimeZone.getDefault()
                            firstLoginValue = sdf.format(Date())
                            editor.putString(firstLoginKey, firstLoginValue)
                            editor.apply()
                        }
                        EventTracker.getInstance().putSuperProperty(
                            firstLoginValue,
                            "shp_first_login"
                        )
                    } catch (e: Exception) {
                    }
                }
                listener.onResponse(data)
            } else if (isUserOnline && data.sessionExpired) {
                pingSessionManager.authStore.onLoggedOut(true)
                listener.onResponse(data)
            } else if (data.isEmailVerificationNeeded) {
                // Error code 235 keeps the session. Any other verification code logs out before
                // the error is reported.
                if (data.emailVerificationErrorCode != 235) {
                    pingSessionManager.authStore.onLoggedOut(true)
                }
                val errorCode = data.emailVerificationErrorCode
                val exception = ShpNeedsEmailVerificationException(errorCode)
                listener.onError(PeldarexErrorResponse("", "", false, exception, ErrorData()))
            } else {
                // Every other unsuccessful ping logs out first, whatever its errors contain.
                pingSessionManager.authStore.onLoggedOut(true)
                val errors = data.errors
                // A missing or empty error list is reported as a server error with no errors.
                if (!errors.isNullOrEmpty()) {
                    // The first error's title and message are used as the text of whichever error
                    // is reported.
                    var shortMessage = ""
                    var longMessage = ""
                    if (errors.isNotEmpty()) {
                        shortMessage = errors[0].title
                        longMessage = errors[0].message
                    }
                    if (errors.isNotEmpty()) {
                        // The first error in list order whose code is 203, 5001, 4 or 6004 decides
                        // the response. For example, errors coded [10, 4] report
                        // ShpVersionExpiredException. If no code matches, the general server error
                        // with all errors is reported after the loop.
                        for (err in errors) {
                            when (err.code) {
                                // Codes 203 and 5001 also invalidate the session, which repeats
                                // the logout done above.
                                203, 5001 -> {
                                    pingSessionManager.invalidateSession()
                                    listener.onError(PeldarexErrorResponse(shortMessage, longMessage, false, ShpServerException("", null, errors), ErrorData()))
                                    pingSessionManager.syncScheduler.fetchStores()
                                    MessageBroadcasts.broadcastMessage(appContext, "ping_done")
                                    return
                                }
                                4 -> {
                                    listener.onError(PeldarexErrorResponse(shortMessage, longMessage, false, ShpVersionExpiredException(), ErrorData()))
                                    pingSessionManager.syncScheduler.fetchStores()
                                    MessageBroadcasts.broadcastMessage(appContext, "ping_done")
                                    return
                                }
                                6004 -> {
                                    // For 6004 the exception carries only the matching error and
                                    // an empty error list.
                                    listener.onError(PeldarexErrorResponse(shortMessage, longMessage, false, ShpServerException(
                                        "", err, ArrayList<ErrorResult>()), ErrorData()))
                                    pingSessionManager.syncScheduler.fetchStores()
                                    MessageBroadcasts.broadcastMessage(appContext, "ping_done")
                                    return
                                }
                            }
                        }
                        listener.onError(PeldarexErrorResponse(shortMessage, longMessage, false, ShpServerException("", null, errors), ErrorData()))
                    }
                } else {
                    listener.onError(PeldarexErrorResponse("", "", false, ShpServerException("No errors delivered by the server.", null, ArrayList<ErrorResult>()), ErrorData()))
                }
            }
            // Reached by all branches except the early returns, which repeat these two calls
            // themselves.
            pingSessionManager.syncScheduler.fetchStores()
            MessageBroadcasts.broadcastMessage(appContext, "ping_done")
        }

        /**
         * Always marks the analytics user as logged in. Gender, profile type and the Crashlytics
         * user id are set only when the account's userId equals the given userId.
         */
        @JvmStatic
        fun trackLogin(
            pingSessionManager: PingSessionManager,
            account: Account,
            userId: String
        ) {
                        EventTracker.getInstance().putSuperProperty("1", "is_logged_in")

            if (account.userId == userId) {
                try {
                    val props = HashMap<String, String?>()
                    // An empty gender is sent as "not_set".
                    props["gender"] = if (TextUtils.isEmpty(account.gender)) "not_set" else account.gender
                    // Later checks overwrite earlier ones, so google outranks email and email
                    // outranks fb. Profile types [fb, google] give "google". With none of the
                    // three, no profile_type key is set.
                    if (account.profileTypes.contains("fb")) {
                        props["profile_type"] = "fb"
                    }
                    if (account.profileTypes.contains("email")) {
                        props["profile_type"] = "email"
                    }
                    if (account.profileTypes.contains("google")) {
                        props["profile_type"] = "google"
                    }
                    val tracker = EventTracker.getInstance()
                    for ((key, value) in props) {
                        tracker.putSuperProperty(value, key)
                    }
                } catch (e: Exception) {
                    pingSessionManager.logger.logProductType()
                }
                // The Crashlytics user id comes from userIdProvider, not from the account. It is
                // set even if setting the super properties above threw.
                FirebaseCrashlytics.getInstance().setUserId(pingSessionManager.userIdProvider.value())
            }
        }
    }
}
