/*
 * Fills the injectable fields of ShpItemActivity by hand from the application component. The init
 * block registers an ActivityInjector as a context-available listener, and inject() guards itself
 * with the injected flag so its assignments happen at most once per instance. Some fields come
 * straight from component providers. The item, activity and address repositories, the shipping
 * address service, the item action handler and the image loader are built here on each injection,
 * and the three repositories all use Dispatchers.IO.
 */
package com.peldarex.android.ui.item

import app.account.AccountRepository
import app.account.SessionManager2
import androidx.preference.PreferenceManager
import app.network.api.PeldarexApi2 as ShippingApi
import app.network.api.PeldarexApi
import app.resources10.AppComponentImpl as ActivityComponentImpl
import app.resources10.AdEligibility
import app.resources10.AppComponentImpl
import com.peldarex.android.ui.ShpBasicActivity
import kotlinx.coroutines.Dispatchers
import app.error.ui.HandlerRegistry
import app.billing2.IapController
import app.image.ImageLoader
import app.action.ItemActionHandler
import app.item.ui.ItemActionMarker
import acceptoffer.ActivityInjector
import app.resources2.LocationProvider
import app.di2.AppModule
import session.PingSessionManager
import account.ActivityRepository
import account.AddressRepository
import account.ItemRepository
import app.payment.dropin.ScreenTracker
import app.session.SessionTracker
import app.dispatch.ShippingAddressService
import app.compat.SchedulerProvider
import di.AppComponent

abstract class Hilt_ShpItemActivity : ShpBasicActivity() {

    /**
     * The flag is set before any field is assigned, so a second inject() call returns at once,
     * even if the first one threw partway through.
     */
    var injected = false

    init {
        // ComponentActivity calls context-available listeners at the start of its onCreate, so
        // registering the listener here in init happens before that point.
        addOnContextAvailableListener(ActivityInjector(this, 17))
    }

    final override fun inject() {
        if (injected) {
            return
        }
        injected = true
        val component = generatedComponent() as ItemActionMarker
        // This cast throws ClassCastException for any instance that is not a ShpItemActivity or
        // one of its subclasses.
        val activity = this as ShpItemActivity
        val activityComponent = component as ActivityComponentImpl
        val app = activityComponent.appComponent
        activity.sessionTracker = app.sessionTrackerProvider.get() as SessionTracker
        activity.authService = activityComponent.createAuthService()
        activity.locationProvider = app.locationProviderProvider.get() as LocationProvider
        activity.itemConfig = AppModule.provideItemConfig()
        activity.pingSessionManager = app.pingSessionManagerProvider.get() as PingSessionManager
        val dispatcher = Dispatchers.IO
        dagger.internal.Preconditions.checkNotNull(dispatcher)
        // app1 reads the same appComponent property as app, and both names are used for the API
        // providers below.
        val app1 = activityComponent.appComponent
        val peldarexApi = app1.peldarexApiProvider.get() as PeldarexApi
        val itemMapper = app1.remoteItemMapper()
        activity.itemRepository = ItemRepository(dispatcher, peldarexApi, itemMapper)
        activity.sessionManager = app.sessionManagerProvider.get() as SessionManager2
        val shippingApi = app.shippingApiProvider.get() as ShippingApi
        activity.shippingAddressService = ShippingAddressService(shippingApi, 16)
        activity.itemActions = AppComponentImpl.itemActions(app)
        activity.itemTracker = app.itemTracker()
        dagger.internal.Preconditions.checkNotNull(dispatcher)
        val peldarexApi2 = app.peldarexApiProvider.get() as PeldarexApi
        val itemMapper2 = app.remoteItemMapper()
        // Each repository gets its own peldarexApiProvider.get() result, and whether those results
        // are one instance depends on the provider's scope.
        activity.activityRepository = ActivityRepository(dispatcher, peldarexApi2, itemMapper2)
        dagger.internal.Preconditions.checkNotNull(dispatcher)
        val peldarexApi3 = app1.peldarexApiProvider.get() as PeldarexApi
        activity.addressRepository = AddressRepository(dispatcher, peldarexApi3)
        val adEligibility = app.adEligibilityProvider.get() as AdEligibility
        activity.schedulerProvider = app.schedulerProviderProvider.get() as SchedulerProvider
        val context = app.contextHolder.context
        dagger.internal.Preconditions.checkNotNull(context)
        // The handler receives the default SharedPreferences built from the component's context.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        activity.itemActionHandler = ItemActionHandler(defaultSharedPreferences, 12)
        activity.iapController = app.iapControllerProvider.get() as IapController
        activity.handlerRegistry = app.handlerRegistryProvider.get() as HandlerRegistry
        activity.imageLoader = ImageLoader(activity)
        activity.accountRepository = app.accountRepositoryProvider.get() as AccountRepository
        activity.watchlistRepository = AppComponent.createItemsRepository(app)
    }
}
