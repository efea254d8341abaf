/*
 * Fills every dependency field of PeldarexApplication at the start of onCreate, before the
 * superclass onCreate runs. The generated component is cast to the app's AppComponent, and each
 * field is filled either from one of its providers or by a private factory below. The factories
 * build objects from the component's context and providers. generatedComponent exposes that same
 * component for later lookups.
 */
package com.peldarex.android

import android.content.Context
import action.dispatch.PeldarexActionPerformer
import app.account.SessionManager2
import app.analytics2.ViewEventTracker
import app.bootstrap.ApplicationInitializer
import app.callbacks2.CallbackDispatcher
import app.callbacks4.TaskCallback
import app.coroutines.InterstitialAdSharedPreferencesManager
import app.devtools.DevSettings
import app.devtools.DevTools
import app.diagnostics.LeakCanaryHelper
import app.ralrozo.ActivityTracker
import app.ralrozo.DynamicPopupManager
import app.error.ui.HandlerRegistry
import app.initialization.DependencyInitializer
import app.ping.SettingsManager
import app.profile3.CountryRepository
import app.resources10.AppMarker
import app.resources10.AppVersionPrefs
import app.resources5.CarPropertyRepository
import app.resources5.UiDictStore
import app.resources5.UiElementsStore
import app.session.LifecycleLogger
import app.session.SessionTracker
import app.startup.SdkInitializer
import app.startup2.Initializer
import app.sync.SellProcessTracking
import app.sync.TrackingId
import app.tracker.EventRelay
import androidx.multidex.MultiDexApplication
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Preconditions
import com.peldarex.android.util.SignatureVerification
import di.AppComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import ping.sync.KeepAliveTracker
import session.PingSessionManager

/**
 * Fills the fields of PeldarexApplication from the component graph before application startup
 * continues. Only a PeldarexApplication subclass may extend this, because hiltInternalInject casts
 * this to it.
 */
abstract class Hilt_PeldarexApplication : MultiDexApplication(), GeneratedComponentManager<Any?> {

    /**
     * The component manager is created with the application itself. generatedComponent() on both
     * this class and the manager returns the same component.
     */
    private val componentManager = ApplicationComponentManager(
        TaskCallback(
            this,
            23
        )
    )

    /**
     * Keeps injection from running a second time if onCreate is called again on the same instance.
     */
    private var initialized = false

    override fun onCreate() {
        if (!initialized) {
            initialized = true
            hiltInternalInject()
        }
        // Runs after injection so every field is assigned before MultiDexApplication's onCreate
        // and anything it starts.
        super.onCreate()
    }


    /**
     * Final so no subclass can hand out a component other than the one the fields were injected
     * from.
     */
    final override fun generatedComponent(): Any? {
        return componentManager.generatedComponent()
    }

    protected open fun hiltInternalInject() {
        // Both casts throw ClassCastException if the component is not an AppComponent, which stops
        // startup before any field is assigned.
        val typedComponent = componentManager.generatedComponent() as AppMarker
        val extensionComponent = typedComponent as AppComponent
        val castedThis = this as PeldarexApplication
        // Built directly from the application, not fetched from the component.
        castedThis.signatureVerification = SignatureVerification(castedThis)
        castedThis.devTools = extensionComponent.binding0Provider.get() as DevTools
        castedThis.devSettings = extensionComponent.devSettingsProvider.get() as DevSettings
        castedThis.peldarexActionPerformer =
            extensionComponent.binding2Provider.get() as PeldarexActionPerformer
        castedThis.session = extensionComponent.sessionProvider.get() as SessionManager2
        castedThis.pingSession =
            extensionComponent.keepAliveTrackerProvider.get() as KeepAliveTracker
        castedThis.appVersion = extensionComponent.appVersionPrefsProvider.get() as AppVersionPrefs
        castedThis.trackingId =
            extensionComponent.trackingIdProvider.get() as TrackingId
        castedThis.settingsManager =
            extensionComponent.pingSettingsProvider.get() as SettingsManager
        // Constructed here from the component's context rather than fetched from a provider, like
        // the other fields set through the create functions below.
        castedThis.globalUiDictStorage =
            createUiDictStore(extensionComponent)
        castedThis.uiElementsStore =
            extensionComponent.carPropertyProvider.get() as UiElementsStore
        castedThis.identityManager =
            extensionComponent.identityManagerHolderProvider.get() as PingSessionManager
        castedThis.viewEventTracker =
            extensionComponent.viewEventTrackerProvider.get() as ViewEventTracker
        castedThis.handlerRegistry =
            extensionComponent.handlerRegistryProvider.get() as HandlerRegistry
        castedThis.notificationManagerCompatHelper =
            extensionComponent.newContextHolder()
        // The startup initializers are gathered into one dispatcher by createImplementationB.
        castedThis.appInitializerProcessor = createImplementationB(extensionComponent)
        castedThis.peldarexAPITracker =
            extensionComponent.eventRelayProvider.get() as EventRelay
        castedThis.leakCanaryHelper =
            extensionComponent.leakCanaryHelperProvider.get() as LeakCanaryHelper
        castedThis.prefsStore =
            extensionComponent.createIapPreferences()
        castedThis.appReviewSharedPreferences =
            extensionComponent.createAppSettings()
        castedThis.interstitialAdSharedPreferencesManager =
            createImplementationD(extensionComponent)
        castedThis.dynamicPopupActivitiesLifecycleCallbacks =
            createImplementationE(extensionComponent)
        castedThis.sessionTrackerLifecycleCallbacks =
            createImplementationF(extensionComponent)
        // Assigned last; the value does not depend on the component.
        castedThis.dispatcher = computeIoDispatcher()
    }

    /**
     * Wraps the app-private SharedPreferences file "pref_global_ui_dict_storage";
     * checkNotNullFromProvides throws NullPointerException if the component's context is null.
     */
    private fun createUiDictStore(extensionComponent: AppComponent): UiDictStore {
        val context = extensionComponent.contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        val sharedPreferences =
            context.getSharedPreferences("pref_global_ui_dict_storage", Context.MODE_PRIVATE)
        return UiDictStore(
            sharedPreferences
        )
    }

    /**
     * Collects startup initializers into one CallbackDispatcher. ImmutableSet.of keeps the order
     * written here and drops any element equal to an earlier one, so this list is the iteration
     * order the dispatcher receives. The application is resolved from the component context
     * through Contexts.getApplication, and both values must be non-null or a NullPointerException
     * is thrown.
     */
    private fun createImplementationB(extensionComponent: AppComponent): CallbackDispatcher {
        val context = extensionComponent.contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        val application = Contexts.getApplication(context)
        Preconditions.checkNotNullFromProvides(application)
        return CallbackDispatcher(ImmutableSet.of(
            SdkInitializer(context, 2),
            DependencyInitializer(
                extensionComponent.pingSettingsProvider.get() as SettingsManager, 2
            ), DependencyInitializer(
                extensionComponent.carPropertyRepositoryProvider.get() as CarPropertyRepository, 0
            ), DependencyInitializer(
                extensionComponent.countryRepositoryProvider.get() as CountryRepository, 1
            ), DependencyInitializer(
                extensionComponent.trackingProvider.get() as SellProcessTracking, 3
            ),
            SdkInitializer(context, 1),
            extensionComponent.initializerProvider.get() as Initializer,
            SdkInitializer(context, 0),
            *arrayOf(
                ApplicationInitializer(
                    application
                )
            )
        ))
    }

    /**
     * Returns the shared Dispatchers.IO, checked for null like the other provided values.
     */
    private fun computeIoDispatcher(): CoroutineDispatcher {
        val dispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(dispatcher)
        return dispatcher
    }

    /**
     * Gives the interstitial ad preferences manager the component's context after checking that
     * the context is non-null.
     */
    private fun createImplementationD(
        extensionComponent: AppComponent,
    ): InterstitialAdSharedPreferencesManager {
        val context = extensionComponent.contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        return InterstitialAdSharedPreferencesManager(
            context
        )
    }

    /**
     * Wraps the component's DynamicPopupManager in an ActivityTracker, which the application
     * stores as its dynamic popup lifecycle callbacks.
     */
    private fun createImplementationE(extensionComponent: AppComponent): ActivityTracker {
        return ActivityTracker(
            extensionComponent.dynamicPopupManagerProvider.get() as DynamicPopupManager
        )
    }

    /**
     * Wraps the component's SessionTracker in a LifecycleLogger, which the application stores as
     * its session tracker lifecycle callbacks.
     */
    private fun createImplementationF(extensionComponent: AppComponent): LifecycleLogger {
        return LifecycleLogger(
            extensionComponent.sessionTrackerProvider.get() as SessionTracker
        )
    }
}
