/*
 * Fills the injected fields of MainActivity by hand from the generated component graph, once, when
 * the activity's context first becomes available. inject reads the activity component and its
 * parent app component. Most values come from providers and are cast to their concrete types,
 * while a few objects are built on the spot from those values. The only shared state is the
 * injected flag, which makes later inject calls do nothing.
 */
package com.peldarex.android.ui.tab

import app.callbacks.ContextInjector
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.preference.PreferenceManager
import app.ads.AdPrefetchCache
import app.compat.PrefsStore
import app.coroutines.PrefsWrapper
import dagger.internal.Preconditions
import app.profile.helper.ContextHolder
import app.resources10.AppComponentImpl
import app.resources5.ActionCompletionQueue
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.ui.ShpBasicMenuActivity
import app.account.SessionManager2
import app.consent.ConsentManager
import app.compat.SchedulerProvider
import app.ping.SettingsManager
import app.resources2.LocationProvider
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import app.session.SessionTracker
import ping.sync.KeepAliveTracker
import app.devtools.DevSettings
import app.resources10.AdEligibility
import session.PingSessionManager
import app.sync.TrackingId
import kotlinx.coroutines.CoroutineScope
import ui.home.search.MainActivityComponent

abstract class Hilt_MainActivity: ShpBasicMenuActivity {

    constructor() : super()

    /**
     * Registered in the initializer so injection runs when ComponentActivity dispatches context
     * availability during its onCreate, which sets the fields before the subclass's onCreate
     * continues past super.onCreate.
     */
    init {
        this.addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    /**
     * The flag is set before any field is assigned, so if a cast below throws, later calls do not
     * retry the injection.
     */
    private var injected = false
    final override fun inject() {
        if (!injected) {
            injected = true
            // These casts assume this class is only extended by MainActivity and that the
            // component is an AppComponentImpl. Otherwise they throw ClassCastException.
            val component = generatedComponent() as MainActivityComponent
            val activity = this as MainActivity
            val activityComponent = component as AppComponentImpl
            val appComponent = activityComponent.appComponent
            activity.sessionManager = appComponent.sessionManagerProvider.get() as SessionManager2
            activity.consentManager = appComponent.consentManagerProvider.get() as ConsentManager
            activity.activityActionConsumer = activityComponent.activityActionConsumer()
            // Taken from the queue's own singleton rather than from the component.
            activity.actionCompletionQueue = ActionCompletionQueue.getInstance()
            activity.reviewActionConsumer = activityComponent.reviewActionConsumer()
            activity.schedulerProvider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
            activity.settingsManager = appComponent.settingsManagerProvider.get() as SettingsManager
            // Built here rather than taken from the graph, so each activity instance gets its own
            // cache, over the shared scope, tracking id and ad request configurator (binding 145).
            activity.adPrefetchCache = AdPrefetchCache(
                appComponent.contextHolder.context,
                appComponent.coroutineScopeProvider.get() as CoroutineScope,
                appComponent.trackingIdProvider.get() as TrackingId,
                appComponent.colorResources,
                null
            )
            activity.locationProvider = appComponent.locationProviderProvider.get() as LocationProvider
            activity.transferItemStorage = appComponent.transferItemStorageProvider.get() as TransferItemStorage
            // The same application context is read twice from the context module, once for the
            // ContextHolder and once for the default SharedPreferences, and each read is
            // null-checked on its own.
            val contextModule = appComponent.contextModule
            val applicationContext = contextModule.applicationContext
            // The application context must be provided and must be a PeldarexApplication, or the
            // cast below throws.
            Preconditions.checkNotNullFromProvides(applicationContext)
            val application = applicationContext as PeldarexApplication
            activity.contextHolder = ContextHolder(application, 0)
            val preferencesContext = contextModule.applicationContext
            Preconditions.checkNotNullFromProvides(preferencesContext)
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferencesContext)
            // The default SharedPreferences are wrapped in PrefsStore and then in PrefsWrapper,
            // giving the activity a new wrapper on each injection.
            val prefsStore = PrefsStore(defaultSharedPreferences)
            activity.prefsWrapper = PrefsWrapper(prefsStore)
            activity.sessionTracker = appComponent.sessionTrackerProvider.get() as SessionTracker
            // locationStore comes from the same provider as locationProvider; whether both fields
            // hold one instance depends on that provider's scope.
            activity.locationStore = appComponent.locationProviderProvider.get() as LocationProvider
            activity.pushRegistrar = activityComponent.createAuthService()
            // Unlike the fields around it, interstitialAdManager comes from a direct component
            // call, and appOpenManager is taken without a cast.
            activity.interstitialAdManager = appComponent.interstitialAdManager()
            activity.appOpenManager = appComponent.appOpenManagerProvider.get()
            activity.keepAliveTracker = appComponent.keepAliveTrackerProvider.get() as KeepAliveTracker
            activity.devSettings = appComponent.devSettingsProvider.get() as DevSettings
            activity.adManager = appComponent.adEligibilityProvider.get() as AdEligibility
            activity.pingSessionManager = appComponent.pingSessionManagerProvider.get() as PingSessionManager
            activity.contextInjector = ContextInjector(activity, 19)
        }
    }
}
