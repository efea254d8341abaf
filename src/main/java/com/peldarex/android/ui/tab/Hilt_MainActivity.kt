package com.peldarex.android.ui.tab

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.preference.PreferenceManager
import app.ads.AdPrefetchCache
import app.compat.PrefsStore
import app.coroutines.PrefsWrapper
import app.di.ProvisionChecks
import app.profile.helper.ContextHolder
import app.resources10.ActivityComponentImpl
import app.resources5.ActionCompletionQueue
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.ui.ShpBasicMenuActivity
import ui.home.search.MainActivityComponent

/**
 * Fills MainActivity's injected fields by hand from the activity and app components.
 */
abstract class Hilt_MainActivity: ShpBasicMenuActivity {

    constructor() : super()

    /**
     * Injection runs when the context becomes available, inside super.onCreate. Fields are
     * therefore set before MainActivity's own onCreate code after that call.
     */
    init {
        this.addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    /**
     * Guards against a second injection, which would replace already-built instances such as the
     * ad cache and prefs wrapper.
     */
    private var injected = false
    final override fun inject() {
        if (!injected) {
            injected = true
            // These casts assume this class is only extended by MainActivity and that the
            // component is an ActivityComponentImpl. Otherwise they throw ClassCastException.
            val component = generatedComponent() as MainActivityComponent
            val activity = this as MainActivity
            val activityComponent = component as ActivityComponentImpl
            val appComponent = activityComponent.appComponent
            activity.sessionManager = appComponent.sessionManagerProvider.get()
            activity.consentManager = appComponent.consentManagerProvider.get()
            activity.activityActionConsumer = activityComponent.activityActionConsumer()
            activity.actionCompletionQueue = ActionCompletionQueue.getInstance()
            activity.reviewActionConsumer = activityComponent.reviewActionConsumer()
            activity.schedulerProvider = appComponent.schedulerProviderProvider.get()
            activity.settingsManager = appComponent.settingsManagerProvider.get()
            appComponent.adConfigProvider.get()
            val adRepository = appComponent.adRepositoryProvider.get()
            // Built here rather than taken from the graph, so each activity instance gets its own
            // cache.
            activity.adPrefetchCache = AdPrefetchCache(adRepository)
            activity.locationProvider = appComponent.locationProviderProvider.get()
            activity.transferItemStorage = appComponent.transferItemStorageProvider.get()
            val contextModule = appComponent.contextModule
            val applicationContext = contextModule.applicationContext
            // The application context must be provided and must be a PeldarexApplication, or the
            // cast below throws.
            ProvisionChecks.checkProvided(applicationContext)
            val application = applicationContext as PeldarexApplication
            activity.contextHolder = ContextHolder(application)
            val preferencesContext = contextModule.applicationContext
            ProvisionChecks.checkProvided(preferencesContext)
            // A fresh PrefsStore and PrefsWrapper per activity, both over the app's default shared
            // preferences.
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferencesContext)
            val prefsStore = PrefsStore(defaultSharedPreferences)
            activity.prefsWrapper = PrefsWrapper(prefsStore)
            activity.sessionTracker = appComponent.sessionTrackerProvider.get()
            activity.interstitialAdManager = appComponent.interstitialAdManager()
            activity.appOpenManager = appComponent.appOpenManagerProvider.get()
            activity.keepAliveTracker = appComponent.keepAliveTrackerProvider.get()
            activity.devSettings = appComponent.devSettingsProvider.get()
            activity.adEligibility = appComponent.adEligibilityProvider.get()
            activity.pingSessionManager = appComponent.pingSessionManagerProvider.get()
            activity.contextInjector = appComponent.contextInjector()
        }
    }
}
