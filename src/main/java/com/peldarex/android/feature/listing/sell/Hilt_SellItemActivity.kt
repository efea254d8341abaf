/*
 * Injects dependencies into SellItemActivity's fields. The listener added in the constructor calls
 * inject once a context is available. inject takes the app component from the generated component,
 * fills analytics, navigation, repository, location, settings and callback fields, and sets a flag
 * so later calls do nothing.
 */
package com.peldarex.android.feature.listing.sell

import com.peldarex.android.core.common.entity.item.TransferItemStorage
import di.AppComponent
import app.resources10.AppComponentImpl
import app.dispatch.ActionDispatcher
import app.alvavel.ActivityInjector
import app.mapper.EntityMapper
import app.mapper2.RemoteEntityMapper2
import app.sell.SellingState

abstract class Hilt_SellItemActivity : SellingItemActivity() {

    /**
     * Set before any field is filled, so a second call cannot inject again.
     */
    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 23))
    }

    open fun inject() {
        if (!injected) {
            injected = true
            // Assumes the generated component is a SellingState backed by AppComponentImpl and
            // that this is a SellItemActivity; otherwise a cast throws ClassCastException.
            val sellingState = this.generatedComponent() as SellingState
            val activity = this as SellItemActivity
            val appComponent = (sellingState as AppComponentImpl).appComponent
            activity.analytics = AppComponent.createAnalytics(appComponent)
            activity.errorHandlerFactory = appComponent.handlerRegistryProvider.get()
            activity.navigator = RemoteEntityMapper2(8)
            activity.sellNavigator = RemoteEntityMapper2(12)
            activity.itemRepository = EntityMapper(14)
            activity.searchableBrandsListSource = appComponent.dialogHandler()
            activity.locationManager = appComponent.locationProviderProvider.get()
            activity.pingSettings = appComponent.settingsManagerProvider.get()
            val storage: TransferItemStorage = appComponent.transferItemStorageProvider.get()
            // The callback receives the TransferItemStorage taken from the app component.
            activity.sellItemCallback = ActionDispatcher(storage, 17)
            val sellProgressTracker = appComponent.sellProcessTrackingProvider.get()
            val sessionManager = appComponent.sessionManagerProvider.get()
            val providerResult = appComponent.providerResultProvider.get()
        }
    }
}
