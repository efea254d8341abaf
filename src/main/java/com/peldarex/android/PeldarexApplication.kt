/*
 * Sets up the process once and then routes Peldarex actions to screens. onCreate starts the SDKs,
 * runs super.onCreate() (which fills the injected fields), runs the injected initializers, loads
 * stored filter groups, expires the ping session after a version upgrade, and registers activity
 * callbacks. The process lifecycle observer runs ad initialisation on each ON_START. performAction
 * checks an action's uppercased id, then hands it to a registered handler or to a built-in branch
 * that starts a screen, delegates to PeldarexActionPerformer or completes it in
 * ActionCompletionQueue. The companion's accessors reach the dependency graph through instance, so
 * they need onCreate to have set it first.
 */
package com.peldarex.android

import app.account.SessionManager2
import action.dispatch.PeldarexActionPerformer
import analytics.EventTracker
import analytics.TrackedEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.tracker.EventRelay
import callbacks.ShpockActionCallbacks
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.gu.toolargetool.TooLargeTool
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.elisa.billboard.BillboardType
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.checkout.CheckoutDTO
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.dynamicpopups.DynamicPopupActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.help.contactform.ContactFormActivity
import com.peldarex.android.help.contactform.ContactFormData
import com.peldarex.android.shipping.BuyPostageLabelActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import com.peldarex.android.util.SignatureVerification
import app.diagnostics.LeakCanaryHelper
import app.coroutines.InterstitialAdSharedPreferencesManager
import app.devtools.DevSettings
import app.devtools.DevTools
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.error.ui.ErrorHandlerProvider
import app.error.ui.HandlerRegistry
import com.peldarex.android.help.HelpArticleWebViewActivity
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import session.LegacyFilterGroupListType
import session.PingSessionManager
import app.callbacks2.CallbackDispatcher
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.session.LifecycleLogger
import errors.ErrorUtils
import app.profile.helper.ContextHolder
import org.joda.time.DateTimeZone
import ping.sync.KeepAliveTracker
import app.ralrozo.ActivityTracker
import preferences.PrefsManager
import app.resources10.AppVersionPrefs
import app.resources10.ApplicationHolder
import app.resources10.DrawableResources
import app.resources10.MobileAdsInitializer
import resources.ResourceConfig
import app.ping.PrefsStore
import settings.SettingsListener
import app.ping.SettingsManager
import app.resources5.ActionCompletionQueue
import shared.AddressPinContent
import app.resources5.MessageBroadcasts
import app.resources5.UiDictProvider
import app.resources5.UiDictStore
import app.resources5.UiElementsProvider
import app.resources5.UiElementsStore
import app.startup2.Initializer
import sync.SyncListener
import app.sync.TrackingId
import app.analytics2.ViewEventTracker
import app.compat.orZero
import logging.TaggedLogger

/**
 * This class is the main application.
 */
@StabilityInferred(parameters = 0)
class PeldarexApplication : Hilt_PeldarexApplication(), LifecycleEventObserver, SettingsListener, SyncListener, UiDictProvider, UiElementsProvider, ErrorHandlerProvider, ShpockActionCallbacks, ResourceConfig, AddressPinContent {
    // Log tag is "shp_" followed by the (shortened) simple class name
    val logger: TaggedLogger = TaggedLogger(
            PeldarexApplication::class.java.simpleName.let { simpleName ->
                if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
            }
    )

    /**
     * Bound to the main looper, so anything posted here (as by applyHttpLogging) runs on the UI
     * thread after the current message.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    // Told by each ShpBasicActivity as it resumes.
    val foregroundObserver = ForegroundObserver()

    @Inject
    lateinit var signatureVerification: SignatureVerification
    @Inject
    lateinit var devTools: DevTools

    /**
     * Handed out as-is by provideDevSettings.
     */
    @Inject
    lateinit var devSettings: DevSettings

    /**
     * performAction takes its handler registry, helper screens, message-box ids and interstitial
     * manager from this one object.
     */
    @Inject
    lateinit var peldarexActionPerformer: PeldarexActionPerformer
    /**
     * Read at startup to drop a pending login and to set the is_logged_in super property.
     */
    @Inject
    lateinit var session: SessionManager2
    /**
     * Marked expired when the stored version code is lower than the build's, and handed to one of
     * the activity lifecycle loggers.
     */
    @Inject
    lateinit var pingSession: KeepAliveTracker
    @Inject
    lateinit var prefsStore: PrefsStore
    /**
     * Holds the version code and name saved at the previous start; onCreate compares that code
     * with BuildConfig.VERSION_CODE.
     */
    @Inject
    lateinit var appVersion: AppVersionPrefs
    @Inject
    lateinit var trackingId: TrackingId
    /**
     * Not read in this class.
     */
    @Inject
    lateinit var settingsManager: SettingsManager
    /**
     * onCreate saves a new UiDict here, and getUiDict reads it back.
     */
    @Inject
    lateinit var globalUiDictStorage: UiDictStore
    @Inject
    lateinit var uiElementsStore: UiElementsStore
    /**
     * Receives the filter groups parsed from shared preferences, or an empty list.
     */
    @Inject
    lateinit var identityManager: PingSessionManager
    @Inject
    lateinit var viewEventTracker: ViewEventTracker
    @Inject
    lateinit var handlerRegistry: HandlerRegistry
    @Inject
    lateinit var notificationManagerCompatHelper: ContextHolder
    /**
     * Its target is iterated as a list of Initializer objects, each run once during onCreate.
     */
    @Inject
    lateinit var appInitializerProcessor: CallbackDispatcher
    /**
     * Its session is set to a wrapper around this application at the end of onCreate.
     */
    @Inject
    lateinit var peldarexAPITracker: EventRelay
    @Inject
    lateinit var leakCanaryHelper: LeakCanaryHelper
    @Inject
    lateinit var appReviewSharedPreferences: PrefsManager
    /**
     * Its store gets the app-new-start flag set on every process start.
     */
    @Inject
    lateinit var interstitialAdSharedPreferencesManager: InterstitialAdSharedPreferencesManager
    /**
     * Registered as an activity lifecycle callback in onCreate, ahead of the other three.
     */
    @Inject
    lateinit var dynamicPopupActivitiesLifecycleCallbacks: ActivityTracker
    @Inject
    lateinit var sessionTrackerLifecycleCallbacks: LifecycleLogger
    /**
     * Used to run the mobile ads initialisation in a new scope on every process ON_START.
     */
    @Inject
    lateinit var dispatcher: Dispatcher

    /**
     * Returns whatever the store holds; right after onCreate that is the default-constructed
     * UiDict saved there.
     */
    override fun getUiDict(): UiDict = globalUiDictStorage.uiDict

    /** The developer settings that screens read before they load ads. */
    fun provideDevSettings(): DevSettings = devSettings

    /**
     * Exposes the injected registry to callers that only know the ErrorHandlerProvider interface.
     */
    override val errorHandlerFactory: HandlerRegistry
        get() = handlerRegistry

    /**
     * Runs before onCreate, so the secondary dex files are available before anything in onCreate
     * loads their classes.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // On runtimes with native multidex support (API 21 and up) this call does nothing.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // Set first, so the companion accessors work for anything onCreate triggers; the cast
        // throws if the application context is not this class.
        instance = applicationContext as PeldarexApplication
        // orZero turns missing flags into 0, so a null applicationInfo counts as not debuggable;
        // only the FLAG_DEBUGGABLE bit matters.
        isDebuggable = (applicationInfo?.flags.orZero() and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Started before super.onCreate(), so bundle logging is in place before any activity is
        // created.
        TooLargeTool.startLogging(this)
        // Firebase's init provider starts the default app before onCreate on a device; a host that
        // creates no providers (Robolectric) gets it here, from the google_app_id string resources.
        FirebaseApp.initializeApp(this)
        // The Facebook SDK's init provider is not in the manifest, so the SDK starts here (the login
        // screens need it), with the app id and client token from the manifest's meta-data.
        FacebookSdk.sdkInitialize(this)
        // The generated Hilt base injects the @Inject fields here; nothing above reads them, and
        // everything below may.
        super.onCreate()
        // From now on onStateChanged hears the process moving to the foreground (ON_START) and to
        // the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Copies the JVM default zone into Joda-Time once per process start; a later zone change
        // on the device is not picked up here.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        // Each element of the target must be an Initializer and the target must be Iterable,
        // otherwise a ClassCastException ends onCreate; initializers run in iteration order.
        for (initializer in appInitializerProcessor.target as Iterable<*>) {
            (initializer as Initializer).init()
        }
        val globalUiDict = UiDict()

        // Saved before anything else can ask for the UI dictionary, so getUiDict never sees an
        // unsaved store after this point.
        globalUiDictStorage.saveUiDict(globalUiDict)
        // read the stored filter groups of the logged in user
        val contextReference = WeakReference<Context>(this@PeldarexApplication)
        // Stays an empty list when the preferences file cannot be opened or holds no stored
        // groups.
        var filterGroups: ArrayList<Any> = ArrayList()
        val sharedPreferences: SharedPreferences? =
                contextReference.get()?.getSharedPreferences("FILTERS_SHARED_PREFS_NAME", Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            // Returns null when the key was never written, and the empty list is then kept.
            val filterGroupsJson: String? = sharedPreferences.getString("SHARED_PREFS_KEY_FILTER_GROUPS", null)
            if (filterGroupsJson != null) {
                // The list type comes from LegacyFilterGroupListType so Gson knows the element
                // type; malformed JSON throws here, uncaught, and onCreate stops.
                filterGroups = Gson().fromJson(filterGroupsJson, LegacyFilterGroupListType().type)
            }
        }
        // Always assigned, so the identity manager starts each process with either the stored
        // groups or an empty list.
        identityManager.filterGroups = filterGroups

        //reset session if version was updated
        val prevVersionCode: Int = appVersion.preferences.getInt("com.peldarex.android.PeldarexApplication.pref_app_version_code", 0)
        // For example, a stored 120 and a build of 121 take the upgrade branch; stored 121 with
        // build 121 only logs.
        val newVersionCode: Int = BuildConfig.VERSION_CODE

        // Any stored code above 0 counts as a previous install of some version.
        if (prevVersionCode > 0) { //app version was stored before
            // Only a strictly higher build code expires the session; an equal or higher stored
            // code takes the else branch.
            if (prevVersionCode < newVersionCode) { //app version updated, resetting session
                // Forces the next ping to treat the session as expired, so session data from the
                // previous version is not reused.
                pingSession.forceExpired = true
                // Built before applyVersionInfo runs, so it reads the name and code stored before
                // this start.
                logger.logMessage(
                        "app version was updated from " + appVersion.preferences.getString("com.peldarex.android.PeldarexApplication.pref_app_version_name", "") +
                                " (versionCode " + appVersion.preferences.getInt("com.peldarex.android.PeldarexApplication.pref_app_version_code", 0) +
                                ") to " + BuildConfig.VERSION_NAME + " (versionCode " + BuildConfig.VERSION_CODE + ").")
                // Called only after the log line, so the message still shows the old version.
                appVersion.applyVersionInfo()
            }
            else { //same version, do nothing
                // Reached for equal codes and also when the stored code is higher than the
                // build's; nothing is stored then.
                logger.logMessage("app version stayed the same.")
            }
        }
        else { //update app version to current version
            // First start with no stored code: the current version is stored, but the session is
            // not expired.
            logger.logMessage("app version was not stored before.")
            appVersion.applyVersionInfo()
        }
        val loginState = session.loginState
        // A login still pending when the process starts cannot finish, so the session is treated
        // as logged out.
        if (loginState.isPending()) {
            session.onLoggedOut(false)
        }
        val reviewSharedPrefsStore = appReviewSharedPreferences.store
        if (reviewSharedPrefsStore.getBoolean("user_review_five_stars", false)) {
            reviewSharedPrefsStore.putBoolean("user_review_five_stars", true)
        }
        val interstitialPrefsStore = interstitialAdSharedPreferencesManager.store
        // Written on every process start, whether or not an interstitial was shown before.
        interstitialPrefsStore.putBoolean("shared_pref_app_new_start", true)

        // Activity callbacks are called in registration order, so the popup tracker hears each
        // activity event before the three loggers below.
        registerActivityLifecycleCallbacks(dynamicPopupActivitiesLifecycleCallbacks)
        registerActivityLifecycleCallbacks(LifecycleLogger())
        registerActivityLifecycleCallbacks(sessionTrackerLifecycleCallbacks)
        // This logger gets the ping session; the one at 247 is built without it.
        registerActivityLifecycleCallbacks(LifecycleLogger(pingSession))

        EventTracker.getInstance().run {
            // The value comes first and the property name second; both values are taken once, so a
            // later change to notification permission or login is not reflected here.
            putSuperProperty(NotificationManagerCompat.from(notificationManagerCompatHelper.context).areNotificationsEnabled(),
                    "push"
            )
            // Sent as the strings "1" or "0", not as a boolean.
            putSuperProperty((if (session.loginState.isLoggedIn()) "1" else "0"), "is_logged_in")
        }
        // Keyed by lower-case body type; a lookup of any other key returns null, since the map
        // holds nullable values.
        carTypeIcons.put("convertible", DrawableResources.ic_car_convertible)
        carTypeIcons.put("coupe", DrawableResources.ic_car_coupe)
        carTypeIcons.put("estate", DrawableResources.ic_car_estate)
        carTypeIcons.put("hatchback", DrawableResources.ic_car_hatchback)
        carTypeIcons.put("saloon", DrawableResources.ic_car_saloon)
        carTypeIcons.put("mpv", DrawableResources.ic_car_mpv)
        carTypeIcons.put("suv", DrawableResources.ic_car_suv)
        // The "other" body type uses a selected dashboard drawable rather than a car icon.
        carTypeIcons.put("other", DrawableResources.dash_ot_selected)
        // The event tracker and the API relay each get their own ApplicationHolder around this
        // application.
        EventTracker.getInstance().applicationHolder = ApplicationHolder(this@PeldarexApplication)
        val peldarexApi: EventRelay = peldarexAPITracker
        peldarexApi.session = ApplicationHolder(this)
    }

    /**
     * Glide keeps decoded images in memory; dropping them is the only work done when the system
     * reports low memory.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        // Glide.get can fail if Glide cannot start; the exception is logged and swallowed so the
        // callback never crashes the process.
        try {
            val glide: Glide = Glide.get(this)
            glide.clearMemory()
        }
        catch (unused: Exception) {
            logger.logFailure()
        }
    }

    /**
     * Handles lifecycle changes of the app process
     *
     * @param source LifecycleOwner which's state has changed
     * @param event the event that happened to the app
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START comes each time the first activity starts after all were stopped, so this work
        // repeats on every return to the foreground.
        if (Lifecycle.Event.ON_START == event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // In any process other than the main one (its name differs from the package name),
                // the WebView data directory gets the process name as suffix, because Android does
                // not let two processes share one WebView data directory.
                if (packageName != getProcessName()) {
                    WebView.setDataDirectorySuffix(getProcessName())
                }
            }
            // The ads initialiser is cast to a suspend block on CoroutineScope; if it is not one,
            // the cast throws when the branch runs.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(dispatcher).launch(block = MobileAdsInitializer(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Performs the specified Peldarex action
     *
     * @param activity the activity calling this method
     * @param peldarexAction the Peldarex action to perform
     */
    /** The last known device position, else the saved one; an invalid position when neither is known (the collections grid). */
    fun getLastAvailableGoodLocation(): com.peldarex.android.core.common.entity.PeldarexGeoPosition =
        (generatedComponent() as di.AppComponent).locationProviderProvider.get().getPeldarexGeoPosition()

    /**
     * Does nothing unless the id is a known ActionId and the calling activity is still alive;
     * starting screens from a finishing or destroyed activity is avoided this way.
     */
    fun performAction(activity: Activity, peldarexAction: PeldarexAction) {
        val performer = peldarexActionPerformer
        // Locale.ROOT keeps the uppercasing the same on every device locale, so "goto_discover"
        // always becomes "GOTO_DISCOVER".
        if (ActionId.contains(peldarexAction.id.uppercase(Locale.ROOT)) && !activity.isDestroyed && !activity.isFinishing) {
            // a registered handler takes precedence over the built-in handling
            val actionHandler = performer.actionHandlerRegistry.handlers[peldarexAction.actionId]?.get()
            // The handler is looked up by actionId, not by the uppercased id; only when the lookup
            // gives no handler does the built-in handling below run.
            if (actionHandler != null) {
                actionHandler.handle(activity, peldarexAction)
            } else {
                // Any exception in a branch, including a failed cast of a param, is caught below;
                // the action is then not completed.
                try {
                    // valueOf receives the same uppercased string that the guard above already
                    // checked.
                    when (ActionId.valueOf(peldarexAction.id.uppercase(Locale.ROOT))) {
                        // The intent travels in internalParams under "Intent_Extra"; a missing
                        // entry passes null to the performer.
                        ActionId.INTERNAL_ACTION_INTENT_EXTRA ->
                            performer.handleIntentExtra(activity, peldarexAction.internalParams["Intent_Extra"] as Intent?)
                        // Only the data Uri of the stored intent is passed on, or null when there
                        // is no intent.
                        ActionId.INTERNAL_ACTION_OTHER_APP_URL -> {
                            val uriIntent = peldarexAction.internalParams["Uri_Intent_Extra"] as Intent?
                            performer.openOtherAppUrl(activity, uriIntent?.data)
                        }
                        ActionId.INTERNAL_ACTION_PUSH_NOTIFICATION ->
                            performer.handlePushNotification(activity, peldarexAction.internalParams["Intent_Extra"] as Intent?)
                        // Gets both the Uri intent's data and the separate extra intent, since a
                        // schema link may come with extras.
                        ActionId.INTERNAL_ACTION_PELDAREX_SCHEMA_URI -> {
                            val uriIntent = peldarexAction.internalParams["Uri_Intent_Extra"] as Intent?
                            performer.handleSchemaUri(activity, uriIntent?.data,
                                    peldarexAction.internalParams["Intent_Extra"] as Intent?)
                        }
                        ActionId.APPLE_SIGN_IN -> performer.signInWithApple(activity, peldarexAction)
                        // Without an item_id nothing happens; otherwise checkout starts with the
                        // checkout type "buy_now".
                        ActionId.BUY_NOW -> {
                            val itemId = peldarexAction.params["item_id"] as String?
                            if (itemId != null) {
                                val checkoutDto = CheckoutDTO(itemId, checkoutType = "buy_now")
                                val intent = Intent(activity, CheckoutActivity::class.java)
                                        .putExtras(bundleOf("extra_ckeckoutDTO" to checkoutDto))
                                activity.startActivity(intent)
                            }
                        }
                        ActionId.CLOSE_MESSAGE_BOX_VERIFY_EMAIL -> performer.closeVerifyEmailMessageBox(peldarexAction)
                        // Without an id nothing is removed, no reload is sent and the action stays
                        // uncompleted.
                        ActionId.CLOSE_MESSAGE_BOX -> {
                            val messageBoxId = peldarexAction.params["id"] as String?
                            if (messageBoxId != null) {
                                // The id is dropped from the performer's list, and the
                                // "reload_discover" broadcast then lets the discover screen reload
                                // without that box.
                                performer.messageBoxIds.remove(messageBoxId)
                                MessageBroadcasts.sendAction(performer.context, "reload_discover")
                                ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                            }
                        }
                        // The "q" param, if any, pre-fills the car filters; the result comes back
                        // to the calling activity's onActivityResult under request code 9936.
                        ActionId.GOTO_CAR_FILTERS -> {
                            val intent = Intent(activity, FilterCarsActivity::class.java)
                            intent.putExtra("extra_cars_prefill_string", peldarexAction.getParam("q"))
                            activity.startActivityForResult(intent, 9936)
                            ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                        // MainActivity in the task, so the user lands on the main screen.
                        ActionId.GOTO_DISCOVER -> {
                            val intent = Intent(activity, MainActivity::class.java)
                            intent.action = Intent.ACTION_VIEW
                            intent.putExtra("go_to_discover", true)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                            ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                        }
                        // CLEAR_TOP with SINGLE_TOP reuses a billboard screen already at the top
                        // of the task, delivering this intent to its onNewIntent instead of
                        // creating a new one.
                        ActionId.GOTO_INTERSTITIAL -> {
                            val intent = Intent(activity, BillboardActivity::class.java)
                            intent.putExtra("show_interstitial", true)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            activity.startActivity(intent)
                        }
                        ActionId.GOTO_MYSHPOCK_PROFILE_COMPLETION -> performer.openProfileCompletion(activity, peldarexAction)
                        ActionId.GOTO_MYSHPOCK_STORE -> {
                            // Opens the purchase flow of the "vip" product group with no item
                            // attached, then completes the action at once.
                            ComposeSlideOverlays.startIAPFlowWithoutItem(IAPFlowType.PURCHASE, activity, "vip", IAPActivity.PROMOTE_ITEM_ACTIVITY)
                            ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                        }
                        ActionId.GOTO_RATINGS -> performer.openRatings(activity, peldarexAction)
                        ActionId.GOTO_SELL -> performer.openSell(activity, peldarexAction)
                        // Without an id the shop is not opened and the action is left to the
                        // queue.
                        ActionId.GOTO_SHOP -> {
                            val shopId = peldarexAction.params["id"] as String?
                            if (shopId != null) {
                                performer.openShop(shopId, peldarexAction, activity)
                            }
                        }
                        ActionId.GOTO_WALLET_CREDITED -> performer.openWalletCredited(activity, peldarexAction)
                        // LOAD_NOTIFICATION reads the id from "nid", while OPEN_BILLBOARD further
                        // down reads it from "id"; both end in the same loadNotification call.
                        ActionId.LOAD_NOTIFICATION -> {
                            val notificationId = peldarexAction.params["nid"] as String?
                            if (notificationId != null) {
                                performer.loadNotification(notificationId, "", peldarexAction.actionTypeChildParams, peldarexAction, activity)
                            }
                        }
                        // parseBoolean is true only for "true" in any case, so a missing param or
                        // a value like "yes" both give false.
                        ActionId.MAKE_OFFER -> {
                            val withPaypal = java.lang.Boolean.parseBoolean(peldarexAction.getParam("paypal", "false"))
                            val intent = Intent()
                            intent.action = "make_offer_broadcast"
                            intent.putExtra("make_offer_with_paypal", withPaypal)
                            // The offer is not made here; the broadcast with action
                            // "make_offer_broadcast" is left to whichever screen listens for it.
                            MessageBroadcasts.sendIntent(activity, intent)
                        }
                        // Without an id nothing opens; otherwise the help article opens with only
                        // its id set.
                        ActionId.OPEN_FAQ -> {
                            val articleId = peldarexAction.params["id"] as String?
                            if (articleId != null) {
                                val articleData = HelpArticleWebViewData(articleId, null, null)
                                val intent = Intent(activity, HelpArticleWebViewActivity::class.java)
                                        .putExtra(HelpArticleWebViewActivity.EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, articleData)
                                // When called from the help screen, the article is told not to run
                                // dynamic popups.
                                if (activity is HelpActivity) {
                                    intent.putExtra("do_not_execute_dynopop", true)
                                }
                                activity.startActivity(intent)
                            }
                        }
                        // Checks that the key exists, not that its value is non-null; the flag
                        // that suppresses dynamic popups is added only when called from a
                        // DynamicPopupActivity.
                        ActionId.OPEN_HELP_CENTER_CATEGORY -> {
                            if (peldarexAction.params.containsKey("id")) {
                                val helpCenterData = HelpCenterData(peldarexAction.getParam("id"))
                                val intent = Intent(activity, HelpActivity::class.java)
                                intent.putExtra("help_center_data", helpCenterData)
                                if (activity is DynamicPopupActivity) {
                                    intent.putExtra("do_not_execute_dynopop", true)
                                }
                                activity.startActivity(intent)
                            }
                        }
                        // Opens the profile only with an id and completes the action only then.
                        ActionId.GOTO_USER_PROFILE -> {
                            val userId = peldarexAction.params["id"] as String?
                            if (userId != null) {
                                val intent = Intent(activity, UserProfileProxyActivity::class.java)
                                intent.putExtra("extraUserId", userId)
                                activity.startActivity(intent)
                                ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                            }
                        }
                        // Needs "billboard_id", while OPEN_BILLBOARD below reads "id"; the type is
                        // passed as a Parcelable extra.
                        ActionId.OPEN_NATIVE_BILLBOARD -> {
                            val billboardId = peldarexAction.params["billboard_id"] as String?
                            if (billboardId != null) {
                                val intent = Intent(activity, BillboardActivity::class.java)
                                intent.putExtra("billboard_id", billboardId)
                                intent.putExtra("billboard_type", BillboardType.NATIVE as Parcelable)
                                activity.startActivity(intent)
                            }
                        }
                        ActionId.OPEN_ACCEPT_OFFER_SCREEN -> performer.openAcceptOfferScreen(activity, peldarexAction)
                        ActionId.OPEN_BILLBOARD -> {
                            val billboardId = peldarexAction.params["id"] as String?
                            if (billboardId != null) {
                                performer.loadNotification(billboardId, "", peldarexAction.actionTypeChildParams, peldarexAction, activity)
                            }
                        }
                        // The popup is not shown here; it is queued on the performer's launcher,
                        // built from the action and the performer's popup source.
                        ActionId.OPEN_DYNAMIC_POPUP ->
                            performer.dynamicPopupLauncher.enqueue(performer.createDynamicPopup(peldarexAction, performer.dynamicPopupSource))
                        ActionId.OPEN_EMAIL_VERIFY -> performer.openEmailVerify(activity, peldarexAction)
                        // A key present with a null value still opens the form, with an empty form
                        // id.
                        ActionId.OPEN_HELP_CONTACT -> {
                            if (peldarexAction.params.containsKey("id")) {
                                val formId = peldarexAction.params["id"] as String? ?: ""
                                val contactFormData = ContactFormData(formId, null, null)
                                val intent = Intent(activity, ContactFormActivity::class.java)
                                intent.putExtras(bundleOf("EXTRA_CONTACT_FORM_DATA" to contactFormData))
                                activity.startActivity(intent)
                            }
                        }
                        ActionId.OPEN_ITEM_STORE -> performer.openItemStore(activity, peldarexAction)
                        ActionId.OPEN_RATING -> performer.openRating(activity, peldarexAction)
                        // Example: id "g1" with item_id "42" starts the consume flow for item 42;
                        // id "g1" with no or empty item_id starts it without an item; with no id
                        // nothing starts and the action is not completed.
                        ActionId.OPEN_STORE_PRODUCT_GROUP -> {
                            val productGroupId = peldarexAction.params["id"] as String?
                            if (productGroupId != null) {
                                val itemId = peldarexAction.params["item_id"] as String? ?: ""
                                val itemTitle = peldarexAction.params["item_title"] as String? ?: ""
                                if (!TextUtils.isEmpty(itemId)) {
                                    ComposeSlideOverlays.startIAPFlow(IAPFlowType.CONSUME, activity, productGroupId, itemId,
                                            IAPActivity.OVERLAY_ACTIVITY, itemTitle, "")
                                } else {
                                    ComposeSlideOverlays.startIAPFlowWithoutItem(IAPFlowType.CONSUME, activity, productGroupId, IAPActivity.OVERLAY_ACTIVITY)
                                }
                                ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                            }
                        }
                        ActionId.OPEN_SUBSCRIPTION_STORE -> performer.openSubscriptionStore(activity, peldarexAction)
                        ActionId.OPEN_TERMS_CONTENT ->
                            performer.openTermsContent(activity, peldarexAction.params["id"] as String?,
                                    peldarexAction.params["anchor"] as String?, peldarexAction)
                        // The restriction check gets no extra argument beyond the activity.
                        ActionId.OPEN_UNRESTRICTION_PROCESS -> performer.unrestrictionLauncher.checkRestriction(activity, null)
                        ActionId.PAYPAL_MERCHANT_ONBOARDING_COMPLETE -> performer.completePaypalMerchantOnboarding(activity, peldarexAction)
                        ActionId.PAYPAL_MERCHANT_ONBOARDING_INIT -> performer.initPaypalMerchantOnboarding(activity, peldarexAction)
                        ActionId.PING -> performer.pingManager.refreshPing()
                        // Logged-in users redeem at once; a null code is passed on as is.
                        ActionId.REDEEM_CODE -> {
                            if (performer.session.loginState.isLoggedIn()) {
                                performer.redeemCode(peldarexAction.params["code"] as String?)
                            } else {
                                // remember the action and let the user log in first
                                ActionCompletionQueue.getInstance().storeDeferredAction(activity, peldarexAction)
                                activity.startActivity(ErrorUtils.createLoginIntent(activity))
                                ActionCompletionQueue.getInstance().completeAction(peldarexAction)
                            }
                        }
                        ActionId.REFRESH_ITEM_DIALOG -> performer.refreshItemDialog(activity, peldarexAction)
                        ActionId.RESEND_EMAIL_VERIFY -> performer.resendVerifyEmail(activity, peldarexAction)
                        // The share_clicked event carries the "source" param and is sent before
                        // the share screen opens.
                        ActionId.SHARE -> {
                            val shareEvent = TrackedEvent("share_clicked")
                            shareEvent.properties.put("source", peldarexAction.getParam("source"))
                            shareEvent.send()
                            performer.share(activity, peldarexAction)
                        }
                        ActionId.SHIPPING_LABEL_PURCHASE_COMPLETE -> {
                            // Same parsing rule as MAKE_OFFER: only "true", in any case, gives
                            // success.
                            val success = java.lang.Boolean.parseBoolean(peldarexAction.getParam("success", "false"))
                            val intent = Intent(activity, BuyPostageLabelActivity::class.java)
                            intent.putExtra("extra-buy-postage-label-result", success)
                            // Brings back an existing postage label screen at the top of the task,
                            // which receives the result through onNewIntent.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            activity.startActivity(intent)
                        }
                        ActionId.VERIFY_EMAIL -> {
                            val verificationId = peldarexAction.params["id"] as String?
                            if (verificationId != null) {
                                performer.verifyEmail(activity, verificationId)
                            }
                        }
                        ActionId.VERIFY_SMS -> {
                            val verificationId = peldarexAction.params["id"] as String?
                            if (verificationId != null) {
                                performer.verifySms(activity, verificationId)
                            }
                        }
                        // A loaded ad is shown at once; without one, maybeShowAd is asked to load
                        // or show one and nothing is shown here.
                        ActionId.SHOW_INTERSTITIAL -> {
                            val interstitialAdManager = performer.interstitialAdManager
                            val interstitialAd = interstitialAdManager.interstitialAd ?: run {
                                interstitialAdManager.maybeShowAd()
                                null
                            }
                            interstitialAd?.show(activity)
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    // Only the action's text is logged, not the exception, and the caller gets no
                    // signal that the action failed.
                    PeldarexActionPerformer.logger.logError("Error while performing action: $peldarexAction")
                }
            }
        }
    }

    companion object {
        var extraMap: Map<String?, Any?>? = null

        var fcmTokenInUserFetch: Boolean = false

        var uidInUserFetch: Boolean = false

        // True while the SMS or e-mail verification screen is shown, so the main screen opens no second one.
        var smsVerificationShowing: Boolean = false

        var emailVerificationShowing: Boolean = false

        // Set once the verification result of this launch has been handled.
        var smsVerificationProcessed: Boolean = false

        var emailVerificationProcessed: Boolean = false

        // The feature buttons of the last loaded in-app store.
        var iapUiFeatureButtons: Map<String, com.peldarex.android.core.common.entity.iap.IapUiFeature>? = null

        // The question typed for an item (keyed by item id) and not sent yet; at most one is kept.
        val questionDrafts: MutableMap<String, String> = HashMap()

        //True if the app is debuggable
        var isDebuggable: Boolean = false
            /**
             * Only onCreate sets it, from the manifest's debuggable flag.
             */
            private set

        /**
         * A HashMap, so a null key and null values are accepted.
         */
        val cacheMap: MutableMap<String?, Any?> = HashMap()

        //Car type drawable
        val carTypeIcons: MutableMap<String?, Int?> = HashMap()

        /**
         * Volatile so any thread that reads it after onCreate sees the application; before that,
         * reading it throws UninitializedPropertyAccessException.
         */
        @Volatile
        lateinit var instance: PeldarexApplication

        /** The screen and section trackers under the names that the older screens read (ShpMediaGallery, ShopCollectionActivity...). */
        @JvmStatic
        fun getScreenTracker(): app.payment.dropin.ScreenTracker = app.payment.dropin.ScreenTracker

        /**
         * Returns the same object as getScreenTracker, getPageViewTracker and getTracker.
         */
        @JvmStatic
        fun getSectionTracker(): app.payment.dropin.ScreenTracker = app.payment.dropin.ScreenTracker

        /** The page-view tracker under the name that the older screens read (the My Peldarex tab). */
        @JvmStatic
        fun getPageViewTracker(): app.payment.dropin.ScreenTracker = app.payment.dropin.ScreenTracker

        /** Whether the account has premium (an active subscription), under the name that the My Peldarex tab reads. */
        @JvmStatic
        fun getPremiumManager(): PremiumManager = PremiumManager

        /** The application, under the name that the older screens read. */
        @JvmStatic
        fun getApplication(): PeldarexApplication = instance

        /** The event tracker under the name that the older screens read (trackEvent(category, action, label, value)). */
        @JvmStatic
        fun getTracker(): app.payment.dropin.ScreenTracker = app.payment.dropin.ScreenTracker

        /**
         * The signed-in account as the account repository holds it, for the older screens' session
         * calls; the empty placeholder Account() (no user id, no profile types) until it is loaded.
         */
        @JvmStatic
        fun getCurrentAccount(): com.peldarex.elisa.core.entity.Account =
            ((instance.generatedComponent() as di.AppComponent).accountRepositoryProvider.get() as app.account.AccountRepository)
                .accountState.primary as com.peldarex.elisa.core.entity.Account? ?: com.peldarex.elisa.core.entity.Account()

        /** The older screens' API client (callbacks on the main thread) over the app's one Retrofit. */
        @JvmStatic
        fun getApiClient(): com.peldarex.android.network.ApiClient {
            // Every call builds a new ApiClient over the component's Retrofit and the media URL
            // provider's base URL.
            val component = instance.generatedComponent() as di.AppComponent
            return com.peldarex.android.network.ApiClient(component.retrofit,
                (component.mediaUrlProvider.get() as app.resources5.MediaUrlProvider).baseUrl)
        }

        /** The older screens' item lists (the shop list); one service, so that a tag's requests can be cancelled together. */
        @JvmStatic
        fun getItemsService(): com.peldarex.android.network.ItemsService = itemsServiceHolder

        /**
         * Built once on first use of getItemsService and shared afterwards; the default lazy is
         * synchronized, so concurrent first calls still build one.
         */
        private val itemsServiceHolder by lazy {
            val component = instance.generatedComponent() as di.AppComponent
            com.peldarex.android.network.ItemsService(component.peldarexApiProvider.get() as app.network.api.PeldarexApi,
                component.mediaUrlProvider.get() as app.resources5.MediaUrlProvider)
        }

        /** The application context, for the older screens' static helpers. */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /** The app's location provider (current, last and manual location). */
        @JvmStatic
        fun getLocationProvider(): app.resources2.LocationProvider =
            (instance.generatedComponent() as di.AppComponent).locationProviderProvider.get()

        /** True while the user has chosen a manual location to search around. */
        @JvmStatic
        fun isManualLocationActive(): Boolean = getLocationProvider().manualLocation.isEnabled

        /** Makes the chosen address the manual location to search around. */
        @JvmStatic
        fun applySearchAddress(address: com.peldarex.android.location.entity.ShpSearchAddress) {
            // Only latitude and longitude are copied into the app's position type; the street name
            // and full address go along as the manual location's labels.
            val position = address.toGeoPosition()
            getLocationProvider().setManualLocation(
                com.peldarex.android.core.common.entity.PeldarexGeoPosition(position.latitude, position.longitude),
                address.streetName, address.fullAddress)
        }

        /** The session as the older screens ask it (login state, signed-in user, ping, log-in in progress). */
        @JvmStatic
        fun getSessionManager(): com.peldarex.android.network.SessionManager =
            com.peldarex.android.network.SessionManager.getInstance()

        /** Hands a destroyed screen to the leak diagnostics of debug builds; release builds watch nothing. */
        @JvmStatic
        fun watchForLeaks(watched: Any) {
        }

        // The developer tools' logs and mock location (the tracking-log and developer settings screens).
        private val gaLogger = com.peldarex.android.analytics.logging.GAEventLogger()
        /**
         * Created together with the companion object, not on first use, so events reach it before
         * the tracking log exists.
         */
        private val oewaSource = com.peldarex.android.analytics.oewa.TrackingEventSource()
        private val mockHolder = com.peldarex.android.devtools.MockLocationHolder()

        /** Made on first use; from then on it hears every Shubi, GA and OEWA event. */
        private val trackingLogHolder by lazy {
            // Registers the log once with the event tracker, the GA logger and the OEWA source;
            // events sent before the first getTrackingLog call are not in it.
            com.peldarex.android.trackinglog.TrackingLog(instance).also {
                getShubiTracker().eventListeners.add(it)
                gaLogger.listeners.add(it)
                oewaSource.listeners.add(it)
            }
        }

        /**
         * The first call builds the log and attaches its listeners; later calls return the same
         * log.
         */
        @JvmStatic
        fun getTrackingLog(): com.peldarex.android.trackinglog.TrackingLog = trackingLogHolder

        /** The Shubi tracker of the developer logs is the app's event tracker. */
        @JvmStatic
        fun getShubiTracker(): EventTracker = EventTracker.getInstance()

        @JvmStatic
        fun getGAEventLogger(): com.peldarex.android.analytics.logging.GAEventLogger = gaLogger

        @JvmStatic
        fun getTrackingEventSource(): com.peldarex.android.analytics.oewa.TrackingEventSource = oewaSource

        @JvmStatic
        fun getMockLocationHolder(): com.peldarex.android.devtools.MockLocationHolder = mockHolder

        /** The app's location provider, under the name that the older screens read. */
        @JvmStatic
        fun getLocationService(): app.resources2.LocationProvider =
            (instance.generatedComponent() as di.AppComponent).locationProviderProvider.get()

        /** Has the location provider take its fixes from [source] (the mock location) until [resetLocationProvider]. */
        @JvmStatic
        fun setLocationProvider(source: app.resources2.LocationPresenter) {
            // The override is set before refresh, so the refresh already reads from the mock
            // source.
            getLocationService().overrideSource = source
            getLocationService().refresh()
        }

        /** Gives the location provider its own sources back; the mock location is no longer heard. */
        @JvmStatic
        fun resetLocationProvider() {
            // The mock holder's listener is dropped first, so the mock location stops feeding
            // fixes before the provider switches back.
            mockHolder.listener = null
            getLocationService().overrideSource = null
            getLocationService().refresh()
        }

        /** Logs the API calls while the developer setting "http_logging" is on. */
        @JvmField
        val httpLoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor()

        /**
         * Sets the API calls' logging from the developer setting "http_logging": bodies while on,
         * nothing while off. Posted, so that the switch that calls it as its new value is being
         * saved is read after the save.
         */
        @JvmStatic
        fun applyHttpLogging() {
            // Posted to the main handler, so the setting is read after the calling switch's save
            // has run.
            instance.handler.post {
                val on = instance.getSharedPreferences("peldarex_dev_settings", Context.MODE_PRIVATE).getBoolean("http_logging", false)
                // BODY logs headers and bodies of each call; NONE logs nothing. A missing setting
                // counts as off.
                httpLoggingInterceptor.level = if (on) okhttp3.logging.HttpLoggingInterceptor.Level.BODY else okhttp3.logging.HttpLoggingInterceptor.Level.NONE
            }
        }

        @JvmStatic
        fun getSignature(): String {
            // Delegates to the injected verifier, so it needs onCreate to have finished injection.
            return instance.signatureVerification.getValidSignature()
        }
    }

    /** Premium is an active subscription of the account's store status. */
    object PremiumManager {
        /**
         * Read from the stored in-app purchase status on each call, with no caching here.
         */
        fun isPremium(): Boolean = instance.prefsStore.iapStatus.isActiveSubscriptionValid
    }
}
