/*
 * Fills PeldarexFirebaseMessagingService's fields from a service component that is built on first
 * demand. generatedComponent creates the ServiceComponentManager under a lock using double-checked
 * locking. onCreate calls hiltInternalInject, which reads that component, takes the app-level
 * component out of it and fills each field from a provider or a private factory below. All of this
 * happens before FirebaseMessagingService's own onCreate runs.
 */
package com.peldarex.android

import android.content.Context
import app.activity.flow.CategoryActionsFactory
import app.badges.BadgesCounter
import app.compat.SchedulerProvider
import app.core.handlers.AccountSyncManager
import app.dispatch.ShippingAddressService
import app.history.AccountCopier
import app.mapper.EntityMapper
import app.mapper2.GsonItemMapper
import app.mapper2.RemoteEntityMapper
import app.mapper2.PeldarexEntityMapper
import app.network.api.PeldarexApi2
import app.notifications.store.ItemNotificationsManager
import app.notifications.store.NotificationGroupStore
import di.AppComponent
import app.resources10.ComponentImpl2
import app.resources10.ServiceMarker
import app.resources5.MediaUrlProvider
import app.scheduling.SchedulerHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.peldarex.android.core.network.NetworkGsonFactory
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import session.DeviceTokenStore
import session.PingSessionManager
import app.mapper.RemoteEntityMapper as SecondaryRemoteEntityMapper

/**
 * The component manager is created lazily on first generatedComponent() call. Fields are injected once, in
 * onCreate.
 */
abstract class Hilt_PeldarexFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {
    /**
     * Volatile so a thread that reads a non-null manager outside the lock also sees it fully
     * constructed.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false
    final override fun generatedComponent(): Any {
        // The outer check skips the lock once the manager exists; the inner one, inside the lock,
        // stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager() as ServiceComponentManager?
                }
            }
        }
        // Non-null here because either the outer check saw it set or the locked block assigned it.
        return componentManager!!.generatedComponent()
    }

    protected fun createComponentManager(): ServiceComponentManager {
        return ServiceComponentManager(this)
    }

    /**
     * Final, and injection runs before super.onCreate, so fields are set before the Firebase
     * service starts; the injected flag stops a repeat.
     */
    final override fun onCreate() {
        if (!injected) {
            injected = true
            hiltInternalInject()
        }
        super.onCreate()
    }

    protected open fun hiltInternalInject() {
        val typedComponent = (this.generatedComponent() as ServiceMarker)
        // The service component is a ComponentImpl2 whose component property is the app-level
        // AppComponent, so every binding below comes from the app graph.
        val extensionComponent = (typedComponent as ComponentImpl2).component
        val castedThis = this as PeldarexFirebaseMessagingService
        // Has the same AccountSyncManager type as notificationPermissionTracker but a separate
        // source: this one comes from the component, the other is built by createImplementationI.
        castedThis.firebaseDeviceTokenSender = extensionComponent.createSessionRepository()
        castedThis.pushHistory = createImplementationC()
        castedThis.mediaUrl = extensionComponent.mediaUrlProvider.get() as MediaUrlProvider
        castedThis.listingNotificationsManager =
            extensionComponent.notificationGroupStoreProvider.get() as NotificationGroupStore
        castedThis.itemNotificationsManager =
            extensionComponent.itemNotificationsManagerProvider.get() as ItemNotificationsManager
        castedThis.notificationDataMapper = createPeldarexEntityMapper(extensionComponent)
        castedThis.notificationIntentMapper = createRemoteEntityMapper()
        castedThis.notificationPermissionTracker = createImplementationI(extensionComponent)
        castedThis.shpIdentityManager =
            extensionComponent.identityManagerHolderProvider.get() as PingSessionManager
    }

    /**
     * Returns a new AccountCopier on each injection, not a shared instance.
     */
    private fun createImplementationC(): AccountCopier {
        return AccountCopier(25)
    }

    /**
     * Builds the notification data mapper from the badge counter, a CategoryActionsFactory on the
     * component context, a scheduler helper and a nested chain of remote mappers. The nested chain
     * uses its own Gson from NetworkGsonFactory. checkNotNull throws NullPointerException if the
     * context is null.
     */
    private fun createPeldarexEntityMapper(
        extensionComponent: AppComponent,
    ): PeldarexEntityMapper {


        val context = extensionComponent.contextHolder.context
        dagger.internal.Preconditions.checkNotNull(context)
        return PeldarexEntityMapper(
            extensionComponent.badgesCounterProvider.get() as BadgesCounter,
            createCategoryActionsFactory(context),
            extensionComponent.binding8Provider.get() as SchedulerHelper,
            SecondaryRemoteEntityMapper(
                GsonItemMapper(
                    NetworkGsonFactory.createGson(),
                    1
                ), RemoteEntityMapper(26), 5
            )
        )
    }

    private fun createCategoryActionsFactory(context: Context): CategoryActionsFactory {
        return CategoryActionsFactory(
            context
        )
    }

    private fun createRemoteEntityMapper(): EntityMapper {
        // Returns a new EntityMapper, which the service uses as its notification intent mapper.
        return EntityMapper(13)
    }

    /**
     * Builds the tracker from a new context holder, the device token store, a
     * ShippingAddressService over the component's PeldarexApi2, and the scheduler provider.
     */
    private fun createImplementationI(extensionComponent: AppComponent): AccountSyncManager {
        return AccountSyncManager(
            extensionComponent.newContextHolder(),
            extensionComponent.tokenProvider.get() as DeviceTokenStore,
            createShippingAddressService(
                (extensionComponent.serviceProvider.get() as PeldarexApi2)
            ),
            extensionComponent.schedulerProvider.get() as SchedulerProvider
        )
    }

    private fun createShippingAddressService(mockServerInterface: PeldarexApi2): ShippingAddressService {
        return ShippingAddressService(
            mockServerInterface,
            9
        )
    }
}
