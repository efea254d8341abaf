/*
 * Supplies the Hilt wiring for ShpDiscoverFragment by swapping the fragment's context and layout
 * inflater for wrappers from FragmentComponentManager and by filling the fragment's dependency
 * fields. Both onAttach overloads first make sure the wrapper context exists and then call inject.
 * The injected flag turns every later inject call into a no-op. inject reaches the AppComponent
 * through the fragment's component and assigns some fields straight from its providers. It builds
 * others by hand: the ad loader, the mapper chain behind MultiTaskHandler, the help service and
 * the preferences-backed completion queue. componentContext is shared state between getContext,
 * ensureComponentContext and the Activity overload's check.
 */
package com.peldarex.android.ui.tab.fragment.discover

import app.ads.NativeBidAdLoader
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import androidx.preference.PreferenceManager
import app.network.api.PeldarexApi2
import app.resources10.AdEligibility
import di.AppComponent
import app.resources10.AppComponentImpl
import app.resources10.MessageDraft
import app.resources10.ServiceComponent
import app.profile.helper.ContextHolder
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.PeldarexMessageQueue
import com.peldarex.android.ui.PeldarexItemsFragment
import app.util.CommonUtils
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.compat.PrefsStore
import app.compat.SchedulerProvider
import kotlinx.coroutines.CoroutineScope as AppScope
import dagger.hilt.android.internal.managers.ViewComponentManager
import discover.DiscoverFragmentComponent
import app.mapper.EntityMapper
import holder.ApplicationHolder
import app.sync.TrackingId
import app.image.ImageLoader
import app.resources2.LocationProvider
import app.resources2.ManualLocationStore
import app.mapper2.ActionCardMapper
import app.mapper2.AdComponentMapper
import app.mapper2.BannerComponentMapper
import app.mapper2.CarouselDiscoverItemMapper
import app.mapper2.ComponentAssetMapper
import app.mapper2.ItemMapper2
import app.mapper2.RemoteComponentCtaMapper
import app.mapper2.RemoteEntityMapper
import app.mapper2.RemoteEntityMapper2
import app.mapper2.PeldarexEntityMapper
import session.PingSessionManager
import app.discover2.BaseItemsPresenter
import app.resources5.ActionCompletionQueue
import resourceholder.ResourceHolder
import app.bridge.ActionRouter
import app.account.SessionManager2
import app.coroutines.PrefsWrapper as PrefsRepository
import app.dispatch.HelpService
import app.dispatch.MultiTaskHandler
import app.payment.dropin.ScreenTracker
import dagger.hilt.android.internal.Contexts

/**
 * Only works for ShpDiscoverFragment instances, because inject casts this to that class. L is the
 * presenter type passed up to PeldarexItemsFragment.
 */
abstract class Hilt_ShpDiscoverFragment<L : BaseItemsPresenter> : PeldarexItemsFragment<L>() {
    /**
     * Created once by ensureComponentContext and returned by getContext. It stays set after the
     * first attach, which lets the Activity overload of onAttach compare a later activity against
     * it.
     */
    var componentContext: android.content.ContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null. When false, it returns null in that case.
     */
    var injectedContext: Boolean = false
    /**
     * Set before any field is assigned, so fields are filled only on the first call of inject,
     * whichever onAttach triggers it.
     */
    var injected: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper is created before inject runs. Both calls are idempotent, so reaching this
        // through both onAttach overloads does no double work.
        ensureComponentContext()
        inject()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // Fails when an existing wrapper was built on a different activity than the one now
        // attaching, which is what happens when a fragment instance outlives its activity.
        CommonUtils.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    // Wires the fragment's dependencies from the generated component.
    final override fun inject() {
        if (!injected) {
            injected = true
            // Either cast throws ClassCastException if the component is not a
            // DiscoverFragmentComponent or this is not a ShpDiscoverFragment.
            val component = generatedComponent() as DiscoverFragmentComponent
            val fragment = this as ShpDiscoverFragment
            val serviceComponent = component as ServiceComponent
            val appComponent: AppComponent = serviceComponent.component
            fragment.discoveryTracker = appComponent.trackingIdProvider.get() as TrackingId
            fragment.experimentsToggle = appComponent.adEligibilityProvider.get() as AdEligibility
            fragment.adViabilityCalculator = appComponent.adViabilityCalculatorProvider
            val contextHolder: ContextHolder = appComponent.contextHolder
            val context = contextHolder.context
            // Throws NullPointerException if the holder has no context. The property is re-read
            // and re-checked before each later use instead of being kept in one local.
            dagger.internal.Preconditions.checkNotNull(context)
            val scope = appComponent.coroutineScopeProvider.get() as AppScope
            val trackingId = appComponent.trackingIdProvider.get() as TrackingId
            val application: Application = Contexts.getApplication(contextHolder.context)
            dagger.internal.Preconditions.checkNotNull(application)
            val applicationHolder = ApplicationHolder(application)
            val applicationContext = contextHolder.context
            dagger.internal.Preconditions.checkNotNull(applicationContext)
            // The holder's context must be the PeldarexApplication instance, otherwise this cast
            // throws.
            val peldarexApplication = applicationContext as PeldarexApplication
            // The loader receives the holder's context twice: once as a plain Context and once
            // cast to PeldarexApplication.
            fragment.nativeBidAdLoader = NativeBidAdLoader(context, scope, trackingId, applicationHolder, peldarexApplication)
            fragment.schedulerProvider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
            fragment.imageLoader = ImageLoader(3)
            fragment.resourceHolder = appComponent.resourceHolderProvider.get() as ResourceHolder
            fragment.shpItemMapper = EntityMapper(27)
            fragment.trendingNowEntityMapper = EntityMapper(28)
            fragment.listEntityMapper = EntityMapper(29)
            fragment.remoteEntityMapper = RemoteEntityMapper(0)
            fragment.loadItemApi = AppComponent.createPeldarexRepository(appComponent)
            fragment.messageDraft = appComponent.messageDraftProvider.get() as MessageDraft
            fragment.locationProvider = appComponent.locationProviderProvider.get() as LocationProvider
            fragment.manualLocationStore = appComponent.manualLocationStoreProvider.get() as ManualLocationStore
            val prefsContext = contextHolder.context
            dagger.internal.Preconditions.checkNotNull(prefsContext)
            // The default SharedPreferences of the holder's context back a PrefsStore, which is
            // wrapped in PrefsRepository and stored as actionCompletionQueue.
            val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(prefsContext)
            val prefsStore = PrefsStore(defaultSharedPreferences)
            fragment.actionCompletionQueue = PrefsRepository(prefsStore)
            fragment.sessionManager = appComponent.sessionManagerProvider.get() as SessionManager2
            val appContext = contextHolder.context
            dagger.internal.Preconditions.checkNotNull(appContext)
            // Reads the same holder context again, so the same cast failure applies as for the ad
            // loader above.
            fragment.peldarexApplication = appContext as PeldarexApplication
            val peldarexApi = appComponent.serviceProvider.get() as PeldarexApi2
            // The next lines build the mapper tree for MultiTaskHandler. PeldarexEntityMapper
            // combines carousel, banner, remote-entity and ad mappers. The carousel and banner
            // mappers each get their own CTA mapper and their own EntityMapper instance.
            val actionCardMapper: ActionCardMapper = appComponent.actionCardMapper()
            val ctaMapper: RemoteComponentCtaMapper = AppComponent.remoteComponentCtaMapper()
            val carouselEntityMapper = EntityMapper(24)
            val carouselMapper = CarouselDiscoverItemMapper(actionCardMapper, ctaMapper, carouselEntityMapper)
            val itemMapper: ItemMapper2 = appComponent.itemMapper()
            val assetMapper = ComponentAssetMapper(itemMapper)
            val bannerCtaMapper: RemoteComponentCtaMapper = AppComponent.remoteComponentCtaMapper()
            val bannerEntityMapper = EntityMapper(24)
            val remoteEntityMapper2 = RemoteEntityMapper2(4)
            val bannerMapper = BannerComponentMapper(assetMapper, bannerCtaMapper, bannerEntityMapper, remoteEntityMapper2)
            val remoteEntityMapper = RemoteEntityMapper(8)
            val adComponentMapper = AdComponentMapper()
            val peldarexEntityMapper = PeldarexEntityMapper(carouselMapper, bannerMapper, remoteEntityMapper, adComponentMapper, 0)
            fragment.multiTaskHandler = MultiTaskHandler(peldarexApi, peldarexEntityMapper)
            val activityComponent: AppComponentImpl = serviceComponent.fragmentComponent
            // The help API is taken through fragmentComponent's appComponent, not from the
            // appComponent local used above.
            val helpApi = activityComponent.appComponent.serviceProvider.get() as PeldarexApi2
            val actionRouter = ActionRouter(12)
            fragment.helpService = HelpService(helpApi, actionRouter)
            fragment.geolocationHelper = AppComponent.geolocationHelper(appComponent)
            fragment.manualLocationStoreMapper = AppComponent.manualLocationStoreMapper(appComponent)
            fragment.pingSessionManager = appComponent.pingSessionManagerProvider.get() as PingSessionManager
            fragment.viewDependencies = activityComponent.viewDependencies()
            // Uses the ActionCompletionQueue singleton rather than a component provider.
            fragment.queueProcessor = ActionCompletionQueue.getInstance()
            fragment.peldarexMessageQueue = appComponent.messageQueueProvider.get() as PeldarexMessageQueue
        }
    }

    /**
     * Builds the wrapper only when none exists, and computes injectedContext at that same moment
     * from the unwrapped context.
     */
    fun ensureComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    final override fun getContext(): Context? {
        // Before attach, super.getContext() is null and no wrapper exists yet, so this returns
        // null. After detach it returns null only when injectedContext is false.
        if (super.getContext() == null && !injectedContext) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through the returned inflater get a context wrapper from
        // FragmentComponentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
