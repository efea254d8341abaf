package di

import app.callbacks4.TaskCallback
import resourceholder.ResourceHolder
import app.payment.dropin.ScreenTracker
import app.billing.ProductDetailsRequest as SignatureConfig
import app.billing.SigningInterceptor as SignatureInterceptor
import app.billing.ServerClock as SyncedUnixTimestampProvider
import app.account.SessionManager2 as Session
import app.account.AccountRepository
import device.identity.DeviceIdentity as DfpPreferences
import android.content.Context
import android.content.SharedPreferences
import api.ApiKeyInterceptor
import api.UploadApi
import app.network.api.PeldarexApi
import app.network.api.PeldarexApi2 as ShpockService
import app.profile.helper.ContextHolder
import app.support.ItemActionHelper as ServiceBundle
import dagger.internal.Preconditions as Checks
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import com.peldarex.android.core.network.NetworkGsonFactory as GsonFactory
import com.peldarex.android.core.network.SessionIdInterceptor as SessionInterceptor
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.resources10.AbstractComponent
import app.resources10.ServiceFactory
import app.resources5.MediaUrlProvider as MediaUrl
import app.resources5.ActionDispatcher as SessionAdapter
import app.devtools.DevSettings
import session.SearchTextHolder as GoogleTokens
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import app.interceptor.DeviceFingerprintInterceptor as DfpInterceptor
import app.interceptor.AuthTokenInterceptor as GoogleTokenInterceptor
import app.interceptor.CookieInterceptor as HeadersInterceptor
import app.resources2.LocationProvider as LocationManager
import app.mapper2.AccountMapper
import app.mapper2.RemoteEntityMapper as BasicMapper
import app.mapper2.NotificationSettingsMapper as EmptyStateMapper
import app.mapper2.AdyenSettingsMapper as InfoMapper
import app.mapper2.RemoteEntityMapper2 as LabelMapper
import app.mapper2.ItemMapper2 as MediaMapper
import app.mapper2.UserMapper as PhotoMapper
import app.mapper.RemoteMapper as ChainedMapper
import app.mapper.RemoteEntityMapper as PairedMapper
import app.mapper.EntityMapper as ValueMapper
import app.resources5.Mapper
import app.mapper2.FilterUiMapper
import app.mapper2.AllowedActivitiesMapper
import app.mapper2.ChatMapper
import app.mapper2.FbsButtonMapper
import app.mapper2.ItemDetailsMapper
import app.mapper2.ItemPriceMapper
import app.dispatch.MultiTaskHandler
import wallet.mapper.MelviRioMapper
import app.social.SocialLoginManager
import app.mapper2.OfferSheetMapper
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.android.core.network.entity.RemoteItemCta
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.network.NetworkResponseCallAdapterFactory
import app.badges.BadgesCounter
import app.subjects.SubjectHolder
import com.peldarex.elisa.network.retrofit.PeldarexService
import app.compat.SchedulerProvider as Scheduler
import app.session.SessionTracker
import app.network.session.SessionHeaderInterceptor as SessionTrackingInterceptor
import app.ping.SettingsManager as PingSettings
import app.ping.PrefsStore
import preferences.PrefsManager
import app.sync.TrackingId
import app.account.SessionManager2
import app.coroutines.InterstitialAdSharedPreferencesManager
import java.util.concurrent.TimeUnit
import ads.interstitial.InterstitialAdManager
import app.analytics2.ViewEventTracker
import app.consent.ConsentManager
import app.error.ui.HandlerRegistry
import app.profile3.CountryRepository
import app.resources10.AdEligibility
import app.resources10.AppVersionPrefs
import app.resources5.UiElementsStore
import app.tracker.EventRelay
import appopen.manager.AppOpenManager
import com.peldarex.android.core.common.entity.item.TransferItemStorage as TransferStorage
import app.diagnostics.LeakCanaryHelper
import ping.sync.KeepAliveTracker
import session.DeviceTokenStore
import account.AddressRepository
import app.core.handlers.AccountSyncManager
import app.di2.AppModule
import session.PingSessionManager
import app.resources10.MessageDraft
import com.peldarex.android.core.common.entity.PeldarexMessageQueue
import analytics.EventTracker
import app.activity.flow.ActivityFlow
import app.checkout.PaymentDataHolder
import app.activity.flow.AdRequestBuilderUtils
import com.facebook.CallbackManager
import app.mapper2.ActionCardMapper
import app.mapper2.ComponentAssetMapper
import app.mapper2.ComponentStampListMapper
import app.mapper2.RemoteComponentCtaMapper
import app.badge.BusinessBadgeMapper
import app.bridge.ActionRouter
import app.mapper2.ItemDialogMapper
import app.mapper2.PillMapper
import app.discover4.DiscoverRepository
import app.discover4.DiscoverRepository2
import app.mapper2.DiscoverItemMapper
import app.mapper2.ItemMapper as DiscoverComponentMapper
import app.mapper2.PeldarexEntityMapper
import app.mapper2.SectionIndicatorMapper
import app.filter.mapper.CascaderInputMapper
import app.filter.mapper.ClearAllInputMapper
import app.filter.mapper.FilterGroupInputMapper
import app.filter.mapper.IconAssetGroupMapper
import app.filter.mapper.LegacyLocationInputMapper
import app.filter.mapper.LegacyPriceInputMapper
import app.filter.mapper.ListMultiSelectInputMapper
import app.filter.mapper.ListSelectInputMapper
import app.filter.mapper.RangeSliderInputMapper
import app.filter.mapper.RemoteFilterMapper
import app.filter.mapper.RemoteFilterMapper2
import app.filter.mapper.RemoteInputItemMapper
import app.filter.mapper.RemoteInputMapper
import app.filter.mapper.SearchableMultiListSelectInputMapper
import app.filter.mapper.SliderInputMapper
import app.filter.mapper.TriggerMapper
import app.delivery.DeliveryEntityMapper
import app.mapping.ping.LegacyFilterGroupMapper
import app.mapping.ping.PingFilterMapper
import app.mapping.ping.PropertyMapper2
import app.tallerex.RemoteIconAssetMapper
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import com.peldarex.android.core.common.entity.filter.Filter
import app.mapper2.RemoteItemMapper
import app.mapper2.WarningMapper
import app.resources5.CarPropertyRepository
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.network.entity.RemoteIconAsset

/**
 * Holds the app-wide providers, one field per binding index, plus helper methods that build
 * unscoped objects on demand. Every context lookup goes through contextHolder, so its context must
 * be set before any provide method below runs.
 */
class AppComponent(
    @JvmField val contextHolder: ContextHolder
) : AbstractComponent(), dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    @JvmField val self: AppComponent = this
    @JvmField val binding0Provider: Provider<Any>
    @JvmField val devSettingsProvider: Provider<DevSettings>
    @JvmField val coroutineScopeProvider: Provider<Any>
    @JvmField val pingSettingsProvider: Provider<Any>
    @JvmField val binding7Provider: Provider<Any>
    @JvmField val schedulerProvider: Provider<Any>
    @JvmField val binding8Provider: Provider<Any>
    @JvmField val accountRepositoryProvider: Provider<Any>
    @JvmField val transferItemStorageProvider: Provider<TransferStorage>
    @JvmField val trackingProvider: Provider<Any>
    @JvmField val sessionProvider: Provider<Any>
    @JvmField val dynamicPopupManagerProvider: Provider<Any>
    @JvmField val binding14Provider: Provider<Any>
    @JvmField val googleTokensProvider: Provider<Any>
    @JvmField val binding17Provider: Provider<Any>
    @JvmField val locationManagerProvider: Provider<Any>
    @JvmField val trackingIdProvider: Provider<Any>
    @JvmField val sessionTrackerProvider: Provider<SessionTracker>
    @JvmField val syncedTimestampProvider: Provider<Any>
    @JvmField val binding22Provider: Provider<Any>
    @JvmField val shippingSettingsRepositoryProvider: Provider<Any>
    @JvmField val pingConfigStoreProvider: Provider<Any>
    @JvmField val binding25Provider: Provider<Any>
    @JvmField val badgesCountProcessorProvider: Provider<Any>
    @JvmField val serviceProvider: Provider<Any>
    @JvmField val binding26Provider: Provider<Any>
    @JvmField val binding28Provider: ServiceFactory
    @JvmField val binding29Provider: ServiceFactory
    @JvmField val binding30Provider: ServiceFactory
    @JvmField val binding31Provider: ServiceFactory
    @JvmField val binding32Provider: ServiceFactory
    @JvmField val binding33Provider: ServiceFactory
    @JvmField val binding34Provider: ServiceFactory
    @JvmField val binding35Provider: ServiceFactory
    @JvmField val binding36Provider: ServiceFactory
    @JvmField val peldarexApiProvider: Provider<Any>
    @JvmField val userPreferencesSourceProvider: Provider<Any>
    @JvmField val binding37Provider: ServiceFactory
    @JvmField val binding40Provider: ServiceFactory
    @JvmField val binding41Provider: ServiceFactory
    @JvmField val binding42Provider: ServiceFactory
    @JvmField val binding43Provider: ServiceFactory
    @JvmField val binding44Provider: ServiceFactory
    @JvmField val binding45Provider: ServiceFactory
    @JvmField val binding46Provider: ServiceFactory
    @JvmField val binding47Provider: ServiceFactory
    @JvmField val binding48Provider: ServiceFactory
    @JvmField val binding49Provider: ServiceFactory
    @JvmField val binding50Provider: ServiceFactory
    @JvmField val binding51Provider: ServiceFactory
    @JvmField val binding52Provider: ServiceFactory
    @JvmField val binding53Provider: ServiceFactory
    @JvmField val binding54Provider: ServiceFactory
    @JvmField val binding55Provider: ServiceFactory
    @JvmField val itemCategoryStoreDelegate: DelegateFactory<Any>
    @JvmField val mediaUrlProvider: Provider<Any>
    @JvmField val carPropertyRepositoryProvider: Provider<Any>
    @JvmField val binding61Provider: Provider<Any>
    @JvmField val itemCacheProvider: Provider<Any>
    @JvmField val binding56Provider: ServiceFactory
    @JvmField val binding62Provider: ServiceFactory
    @JvmField val binding27Provider: Provider<Any>
    @JvmField val binding63Provider: Provider<Any>
    @JvmField val binding64Provider: Provider<Any>
    @JvmField val binding65Provider: Provider<Any>
    @JvmField val binding67Provider: Provider<Any>
    @JvmField val binding69Provider: Provider<Any>
    @JvmField val binding68Provider: Provider<Any>
    @JvmField val binding70Provider: Provider<Any>
    @JvmField val binding71Provider: Provider<Any>
    @JvmField val binding73Provider: Provider<Any>
    @JvmField val binding72Provider: Provider<Any>
    @JvmField val binding75Provider: Provider<Any>
    @JvmField val binding74Provider: Provider<Any>
    @JvmField val binding77Provider: Provider<Any>
    @JvmField val binding76Provider: Provider<Any>
    @JvmField val binding78Provider: Provider<Any>
    @JvmField val binding79Provider: Provider<Any>
    @JvmField val identityStoreProvider: Provider<Any>
    @JvmField val binding82Provider: Provider<Any>
    @JvmField val tokenSourceProvider: Provider<Any>
    @JvmField val binding84Provider: Provider<Any>
    @JvmField val binding85Provider: Provider<Any>
    @JvmField val binding86Provider: Provider<Any>
    @JvmField val binding87Provider: Provider<Any>
    @JvmField val binding80Provider: Provider<Any>
    @JvmField val cascaderDaoProvider: Provider<Any>
    @JvmField val categoryStoreDelegate: DelegateFactory<Any>
    @JvmField val binding90Provider: ServiceFactory
    @JvmField val binding92Provider: Provider<Any>
    @JvmField val binding91Provider: Provider<Any>
    @JvmField val binding94Provider: Provider<Any>
    @JvmField val binding93Provider: Provider<Any>
    @JvmField val binding96Provider: Provider<Any>
    @JvmField val binding95Provider: Provider<Any>
    @JvmField val binding97Provider: Provider<Any>
    @JvmField val identityManagerProvider: Provider<Any>
    @JvmField val binding99Provider: ServiceFactory
    @JvmField val binding98Provider: Provider<Any>
    @JvmField val binding100Provider: Provider<Any>
    @JvmField val binding2Provider: Provider<Any>
    @JvmField val binding101Provider: Provider<Any>
    @JvmField val binding102Provider: Provider<Any>
    @JvmField val binding103Provider: Provider<Any>
    @JvmField val binding105Provider: Provider<Any>
    @JvmField val binding104Provider: Provider<Any>
    @JvmField val binding106Provider: Provider<Any>
    @JvmField val binding107Provider: Provider<Any>
    @JvmField val binding108Provider: Provider<Any>
    @JvmField val binding109Provider: Provider<Any>
    @JvmField val checkoutStorageProvider: Provider<Any>
    @JvmField val binding111Provider: Provider<Any>
    @JvmField val purchaseStoreProvider: Provider<Any>
    @JvmField val binding113Provider: Provider<Any>
    @JvmField val binding114Provider: Provider<Any>
    @JvmField val binding115Provider: Provider<Any>
    @JvmField val binding116Provider: Provider<Any>
    @JvmField val binding117Provider: Provider<Any>
    @JvmField val binding118Provider: Provider<Any>
    @JvmField val binding120Provider: Provider<Any>
    @JvmField val binding119Provider: ServiceFactory
    @JvmField val binding121Provider: ServiceFactory
    @JvmField val binding122Provider: ServiceFactory
    @JvmField val binding123Provider: ServiceFactory
    @JvmField val binding124Provider: Provider<Any>
    @JvmField val binding125Provider: Provider<Any>
    @JvmField val binding126Provider: Provider<Any>
    @JvmField val keepAliveTrackerProvider: Provider<KeepAliveTracker>
    @JvmField val appVersionPrefsProvider: Provider<AppVersionPrefs>
    @JvmField val carPropertyProvider: Provider<UiElementsStore>
    @JvmField val identityManagerHolderProvider: Provider<PingSessionManager>
    @JvmField val viewEventTrackerProvider: Provider<ViewEventTracker>
    @JvmField val handlerRegistryProvider: Provider<HandlerRegistry>
    @JvmField val eventRelayProvider: Provider<EventRelay>
    @JvmField val leakCanaryHelperProvider: Provider<LeakCanaryHelper>
    @JvmField val initializerProvider: Provider<Any>
    @JvmField val countryRepositoryProvider: Provider<CountryRepository>
    @JvmField val tokenProvider: Provider<DeviceTokenStore>
    @JvmField val backendServiceProvider: Provider<Any>
    @JvmField val backendApiProvider: Provider<Any>
    @JvmField val shippingApiProvider: Provider<Any>
    // trackingProvider (11, SellProcessTracking) and handlerRegistryProvider (132) under the names
    // that the item screen's fragment injectors read.
    @JvmField val sellProcessTrackingProvider: Provider<Any>
    @JvmField val sessionHelperProvider: Provider<HandlerRegistry>
    @JvmField val peldarexApi2Provider: Provider<ShpockService>
    @JvmField val peldarexServiceProvider: Provider<PeldarexService>
    @JvmField val consentManagerProvider: Provider<ConsentManager>
    @JvmField val adConfigProvider: Provider<Any>
    @JvmField val adRepositoryProvider: Provider<Any>
    @JvmField val adEligibilityProvider: Provider<AdEligibility>
    @JvmField val appOpenManagerProvider: Provider<AppOpenManager>
    @JvmField val badgesCounterProvider: Provider<BadgesCounter>
    @JvmField val subjectHolderProvider: Provider<SubjectHolder>
    // The ping session manager's (130) repositories; iapController is the same provider under a
    // reader's name.
    @JvmField val pingRepositoryProvider: Provider<Any>
    @JvmField val iapControllerProvider: Provider<Any>
    @JvmField val iapController: Provider<Any>
    @JvmField val locationRepositoryProvider: Provider<Any>
    /** Unscoped: each get() builds a new ad request configurator. */
    @JvmField val colorResources: ServiceFactory
    // colorResources (145) and adEligibilityProvider (143) under the names that the watchlist's
    // injector reads.
    @JvmField val adRequestConfiguratorProvider: ServiceFactory
    @JvmField val adManagerProvider: Provider<AdEligibility>
    // adRepositoryProvider (142, the prefetched ads) under the name that the item and profile
    // fragments' injectors read.
    @JvmField val adPrefetchCacheProvider: Provider<Any>

    // The same scoped instances as sessionProvider, schedulerProvider, pingSettingsProvider,
    // locationManagerProvider and identityManagerHolderProvider, typed for readers that assign
    // get() without a cast.
    @JvmField val sessionManagerProvider: Provider<SessionManager2>
    @JvmField val schedulerProviderProvider: Provider<Scheduler>
    @JvmField val settingsManagerProvider: Provider<PingSettings>
    @JvmField val locationProviderProvider: Provider<LocationManager>
    @JvmField val pingSessionManagerProvider: Provider<PingSessionManager>
    // accountRepositoryProvider, schedulerProvider, viewEventTrackerProvider and mediaUrlProvider
    // under the names that the activity and fragment injectors read.
    @JvmField val accountRepository: Provider<AccountRepository>
    @JvmField val scheduler: Provider<Scheduler>
    @JvmField val viewEventTracker: Provider<ViewEventTracker>
    @JvmField val mediaUrlProviderProvider: Provider<Any>

    /**
     * Providers are set up in an order that differs from their index: 9 comes before 8, then 6; 3
     * only after 10 and 11; 13 after 14 to 25. An index therefore says nothing about where its
     * provider is created. Each provider is handed this before init has finished, and on the JVM
     * any field it reads stays null until that field's own assignment below has run.
     */
    init {
        binding0Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 0))
        devSettingsProvider = scoped(1)
        coroutineScopeProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 4))
        pingSettingsProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 5))
        binding7Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 7))
        schedulerProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 9))
        binding8Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 8))
        accountRepositoryProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 6))
        transferItemStorageProvider = scoped(10)
        trackingProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 11))
        sessionProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 3))
        dynamicPopupManagerProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 12))
        binding14Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 14))
        googleTokensProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 15))
        binding17Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 17))
        locationManagerProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 16))
        trackingIdProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 18))
        sessionTrackerProvider = scoped(19)
        syncedTimestampProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 20))
        binding22Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 22))
        shippingSettingsRepositoryProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 21))
        pingConfigStoreProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 23))
        binding25Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 25))
        badgesCountProcessorProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 24))
        serviceProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 13))
        binding26Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 26))
        binding28Provider = ServiceFactory(this, 28)
        binding29Provider = ServiceFactory(this, 29)
        binding30Provider = ServiceFactory(this, 30)
        binding31Provider = ServiceFactory(this, 31)
        binding32Provider = ServiceFactory(this, 32)
        binding33Provider = ServiceFactory(this, 33)
        binding34Provider = ServiceFactory(this, 34)
        binding35Provider = ServiceFactory(this, 35)
        binding36Provider = ServiceFactory(this, 36)
        peldarexApiProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 38))
        userPreferencesSourceProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 39))
        binding37Provider = ServiceFactory(this, 37)
        binding40Provider = ServiceFactory(this, 40)
        binding41Provider = ServiceFactory(this, 41)
        binding42Provider = ServiceFactory(this, 42)
        binding43Provider = ServiceFactory(this, 43)
        binding44Provider = ServiceFactory(this, 44)
        binding45Provider = ServiceFactory(this, 45)
        binding46Provider = ServiceFactory(this, 46)
        binding47Provider = ServiceFactory(this, 47)
        binding48Provider = ServiceFactory(this, 48)
        binding49Provider = ServiceFactory(this, 49)
        binding50Provider = ServiceFactory(this, 50)
        binding51Provider = ServiceFactory(this, 51)
        binding52Provider = ServiceFactory(this, 52)
        binding53Provider = ServiceFactory(this, 53)
        binding54Provider = ServiceFactory(this, 54)
        binding55Provider = ServiceFactory(this, 55)
        // The delegate is created empty and only then pointed at the factory for index 57. The
        // field therefore exists before the binding it forwards to does.
        itemCategoryStoreDelegate = DelegateFactory()
        val itemCategoryStoreFactory = ServiceFactory(this, 57)
        // A delegate may only be bound once
        DelegateFactory.setDelegate(itemCategoryStoreDelegate, itemCategoryStoreFactory)
        mediaUrlProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 58))
        carPropertyRepositoryProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 59))
        binding61Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 61))
        itemCacheProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 60))
        binding56Provider = ServiceFactory(this, 56)
        binding62Provider = ServiceFactory(this, 62)
        // Index 27 is wrapped in a SingleCheck rather than a DoubleCheck, and forwards to the
        // factory for 27.
        val singleCheckFactory = ServiceFactory(this, 27)
        binding27Provider = SingleCheck.provider<Any>(singleCheckFactory)
        binding63Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 63))
        binding64Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 64))
        binding65Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 65))
        binding67Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 67))
        binding69Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 69))
        binding68Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 68))
        binding70Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 70))
        binding71Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 71))
        binding73Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 73))
        binding72Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 72))
        binding75Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 75))
        binding74Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 74))
        binding77Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 77))
        binding76Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 76))
        binding78Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 78))
        binding79Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 79))
        identityStoreProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 81))
        binding82Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 82))
        tokenSourceProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 83))
        binding84Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 84))
        binding85Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 85))
        binding86Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 86))
        binding87Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 87))
        binding80Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 80))
        cascaderDaoProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 88))
        // Same pattern as itemCategoryStoreDelegate. binding90Provider is created after this
        // delegate exists but before the delegate is bound to the factory for 89.
        categoryStoreDelegate = DelegateFactory()
        binding90Provider = ServiceFactory(this, 90)
        val categoryStoreFactory = ServiceFactory(this, 89)
        // A delegate may only be bound once
        DelegateFactory.setDelegate(categoryStoreDelegate, categoryStoreFactory)
        binding92Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 92))
        binding91Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 91))
        binding94Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 94))
        binding93Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 93))
        binding96Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 96))
        binding95Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 95))
        binding97Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 97))
        identityManagerProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 66))
        binding99Provider = ServiceFactory(this, 99)
        binding98Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 98))
        binding100Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 100))
        binding2Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 2))
        binding101Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 101))
        binding102Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 102))
        binding103Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 103))
        binding105Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 105))
        binding104Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 104))
        binding106Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 106))
        binding107Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 107))
        binding108Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 108))
        binding109Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 109))
        checkoutStorageProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 110))
        binding111Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 111))
        purchaseStoreProvider = DoubleCheck.provider<Any>(ServiceFactory(this, 112))
        binding113Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 113))
        binding114Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 114))
        binding115Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 115))
        binding116Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 116))
        binding117Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 117))
        binding118Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 118))
        binding120Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 120))
        binding119Provider = ServiceFactory(this, 119)
        binding121Provider = ServiceFactory(this, 121)
        binding122Provider = ServiceFactory(this, 122)
        binding123Provider = ServiceFactory(this, 123)
        binding124Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 124))
        binding125Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 125))
        binding126Provider = DoubleCheck.provider<Any>(ServiceFactory(this, 126))
        keepAliveTrackerProvider = scoped(127)
        appVersionPrefsProvider = scoped(128)
        carPropertyProvider = scoped(129)
        identityManagerHolderProvider = scoped(130)
        viewEventTrackerProvider = scoped(131)
        handlerRegistryProvider = scoped(132)
        eventRelayProvider = scoped(133)
        leakCanaryHelperProvider = scoped(134)
        initializerProvider = scoped(135)
        countryRepositoryProvider = scoped(136)
        tokenProvider = scoped(137)
        // The same services as serviceProvider and peldarexApiProvider, under their readers' names
        // (Hilt_ShpItemActivity's shipping address service reads PeldarexApi2 as shippingApiProvider).
        backendServiceProvider = serviceProvider
        backendApiProvider = peldarexApiProvider
        shippingApiProvider = serviceProvider
        sellProcessTrackingProvider = trackingProvider
        sessionHelperProvider = handlerRegistryProvider
        peldarexApi2Provider = typed(serviceProvider)
        peldarexServiceProvider = scoped(146)
        consentManagerProvider = scoped(140)
        adConfigProvider = scoped(141)
        adRepositoryProvider = scoped(142)
        adEligibilityProvider = scoped(143)
        appOpenManagerProvider = scoped(144)
        badgesCounterProvider = scoped(147)
        subjectHolderProvider = scoped(148)
        pingRepositoryProvider = scoped(149)
        iapControllerProvider = scoped(150)
        iapController = iapControllerProvider
        locationRepositoryProvider = scoped(151)
        colorResources = ServiceFactory(this, 145)
        adRequestConfiguratorProvider = colorResources
        adManagerProvider = adEligibilityProvider
        adPrefetchCacheProvider = adRepositoryProvider
        sessionManagerProvider = typed(sessionProvider)
        schedulerProviderProvider = typed(schedulerProvider)
        settingsManagerProvider = typed(pingSettingsProvider)
        locationProviderProvider = typed(locationManagerProvider)
        pingSessionManagerProvider = identityManagerHolderProvider
        accountRepository = typed(accountRepositoryProvider)
        scheduler = schedulerProviderProvider
        viewEventTracker = viewEventTrackerProvider
        mediaUrlProviderProvider = mediaUrlProvider
    }

    /**
     * The access methods hand out the provider objects themselves, not their values. The provide
     * methods build a fresh value from those providers on each call. The create methods use no
     * component state at all.
     */
    companion object {
        /**
         * The saved-search mapper (kind 6) under the name that the view-model providers read: its
         * channels through the channels value mapper, its ui through the saved-search ui mapper (23)
         * over the dict mapper (22) and its filter mapper; a new graph on every call.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createCarPropertyPipeline(): PairedMapper = PairedMapper(
            ValueMapper(type = ValueMapper.TYPE_CHANNELS) as Mapper<Any, Any>,
            ChainedMapper(delegate = ChainedMapper(delegate = FilterUiMapper(), kind = 22), kind = 23) as Mapper<Any, Any>,
            6
        )

        /**
         * The chat mapper that the chat services and repository of the view-model providers read:
         * item details, users, the floating sheet's buttons (10), allowed activities, the summary
         * (2), the empty state (2), the contextual menu, the offer sheet's CTAs (8, icons 11), the
         * activity alert, the urgency banner (style and icon 11) and the messages' media (1); a new
         * graph on every call.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createChatMapper(component: AppComponent): ChatMapper {
            val mediaUrl = component.mediaUrlProvider.get() as MediaUrl
            return ChatMapper(
                ItemDetailsMapper(ItemPriceMapper()),
                component.photoMapper(),
                ChainedMapper(delegate = FbsButtonMapper(), kind = 10),
                AllowedActivitiesMapper(),
                MediaMapper(mediaUrl, 2),
                BasicMapper(2),
                ValueMapper(type = ValueMapper.TYPE_CONTEXTUAL_MENU),
                OfferSheetMapper(ChainedMapper(delegate = BasicMapper(11), kind = 8) as Mapper<RemoteItemCta, Cta>),
                ValueMapper(type = ValueMapper.TYPE_ACTIVITY_ALERT),
                PairedMapper(ValueMapper(type = ValueMapper.TYPE_STYLE) as Mapper<Any, Any>, BasicMapper(11), 8),
                component.mediaMapper(),
                mediaUrl
            )
        }

        /**
         * The discover repository that Hilt_ShpDiscoverFragment, Hilt_WatchlistFragment and
         * Hilt_ShpUserProfileItemsFragment read as loadItemApi: the API over the IO dispatcher, its
         * pages mapped by kind 3 (filters through remoteFilterMapper, items through the discover
         * item mapper); a new graph on every call.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createPeldarexRepository(component: AppComponent): DiscoverRepository {
            val mediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val itemMapper = component.remoteItemMapper()
            val discoverItemMapper = DiscoverItemMapper(
                DiscoverComponentMapper(LabelMapper(3), component.mediaMapper(), mediaUrl, 0),
                ChainedMapper(delegate = itemMapper, kind = 6),
                DiscoverComponentMapper(LabelMapper(3), component.mediaMapper(), mediaUrl, 1),
                itemMapper,
                SectionIndicatorMapper(),
                PeldarexEntityMapper(component.photoMapper(), LabelMapper(3), component.mediaMapper(), mediaUrl, 2)
            )
            return DiscoverRepository(
                AppModule.provideIoDispatcher(),
                component.peldarexApiProvider.get() as PeldarexApi,
                PairedMapper(component.remoteFilterMapper() as Mapper<Any, Any>, discoverItemMapper as Mapper<Any, Any>, 3),
                itemMapper,
                component.adEligibilityProvider.get(),
                GsonFactory.createGson()
            )
        }

        /**
         * The repository of the watchlist and of a user's items (Hilt_ShpUserProfileItemsFragment's
         * loadItemApi): the API over the IO dispatcher, items through remoteItemMapper, watchlist
         * summaries through the media mapper's watchlist kind (3), each answer's session refreshing the
         * held account (PingSessionManager, its broadcast's context, the app's scope); a new graph on every call.
         */
        /** The discover repository under the name that ActivityInjector reads for PromoteItemActivity's items. */
        @JvmStatic
        fun promotionRepository(component: AppComponent): DiscoverRepository = createPeldarexRepository(component)

        /** The discover repository under the name that Hilt_ShopWindowItemsFragment reads as loadItemApi. */
        @JvmStatic
        fun provideShopItemsDependency(component: AppComponent): DiscoverRepository = createPeldarexRepository(component)

        @JvmStatic
        fun createItemsRepository(component: AppComponent): DiscoverRepository2 = DiscoverRepository2(
            AppModule.provideIoDispatcher(),
            component.peldarexApiProvider.get() as PeldarexApi,
            MediaMapper(component.mediaUrlProvider.get() as MediaUrl, 3),
            component.remoteItemMapper(),
            AccountSyncManager(component.pingSessionManagerProvider.get(), component.contextHolder, null, component.coroutineScopeProvider.get())
        )

        /**
         * The held account's LiveData (the account repository's observers), under the name that
         * ActivityInjector reads for the email verification screen.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun provideEmailVerifier(component: AppComponent): androidx.lifecycle.MutableLiveData<Any?> =
            (component.accountRepositoryProvider.get() as AccountRepository).accountState.secondary as androidx.lifecycle.MutableLiveData<Any?>

        /** Binding 16's location provider, under the name that Hilt_ShpDiscoverFragment reads. */
        @JvmStatic
        fun geolocationHelper(component: AppComponent): Any = component.locationManagerProvider.get()

        /** The manual location store of that provider, under the name that Hilt_ShpDiscoverFragment reads. */
        @JvmStatic
        fun manualLocationStoreMapper(component: AppComponent): Any = component.manualLocationStoreProvider.get()

        /** A CTA mapper over the tracking-data (4) and style (24) mappers; a new one per call. */
        @JvmStatic
        fun remoteComponentCtaMapper(): RemoteComponentCtaMapper =
            RemoteComponentCtaMapper(LabelMapper(4), ValueMapper(type = 24))

        @JvmStatic
        fun accessShippingSettingsRepositoryProvider(component: AppComponent): Provider<Any> {
            return component.shippingSettingsRepositoryProvider
        }

        @JvmStatic
        fun accessBinding97Provider(component: AppComponent): Provider<Any> {
            return component.binding97Provider
        }

        @JvmStatic
        fun accessBinding82Provider(component: AppComponent): Provider<Any> {
            return component.binding82Provider
        }

        @JvmStatic
        fun provideApplication(component: AppComponent): PeldarexApplication {
            // The cast throws ClassCastException unless the held context is the PeldarexApplication
            // instance itself, not an activity or another wrapper.
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            return context as PeldarexApplication
        }

        @JvmStatic
        fun accessBinding27Provider(component: AppComponent): Provider<Any> {
            return component.binding27Provider
        }

        @JvmStatic
        fun accessContextHolder(component: AppComponent): ContextHolder {
            return component.contextHolder
        }

        @JvmStatic
        fun provideSellTrackingPreferences(component: AppComponent): SharedPreferences {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            return context.getSharedPreferences("pref_sell_tracking_storage", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun accessBinding25Provider(component: AppComponent): Provider<Any> {
            return component.binding25Provider
        }

        @JvmStatic
        fun provideUiDictPreferences(component: AppComponent): SharedPreferences {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            return context.getSharedPreferences("pref_global_ui_dict_storage", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun accessDevSettingsProvider(component: AppComponent): Provider<DevSettings> {
            return component.devSettingsProvider
        }

        @JvmStatic
        fun provideOkHttpClient(component: AppComponent): OkHttpClient {
            val session = component.sessionProvider.get() as Session
            val googleTokens = component.googleTokensProvider.get() as GoogleTokens
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            val locationManager = component.locationManagerProvider.get() as LocationManager
            val trackingId = component.trackingIdProvider.get() as TrackingId
            val headerSession = component.sessionProvider.get() as Session
            val headers = ServiceBundle(context, locationManager, trackingId, headerSession)
            val sessionTracker = component.sessionTrackerProvider.get() as SessionTracker
            Checks.checkNotNullFromProvides(context)
            // DFP settings come from two private preference files, "dfp_general" and "dfp", handed
            // to DfpPreferences together with the context.
            val generalPreferences = context.getSharedPreferences("dfp_general", Context.MODE_PRIVATE)
            val dfpStore = context.getSharedPreferences("dfp", Context.MODE_PRIVATE)
            val dfpPreferences = DfpPreferences(context, generalPreferences, dfpStore)
            val timestampProvider = component.syncedTimestampProvider.get() as SyncedUnixTimestampProvider
            // Read, write and connect timeouts are all 60 seconds.
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            builder.readTimeout(60L, unit)
            builder.writeTimeout(60L, unit)
            builder.connectTimeout(60L, unit)
            // OkHttp runs application interceptors in the order they are added, and each one sees
            // the request as changed by those before it. Here the order is session, session
            // tracking, signature, headers, API key, Google token, DFP.
            val sessionAdapter = SessionAdapter(session, 19)
            builder.addInterceptor(SessionInterceptor(sessionAdapter, component.keepAliveTrackerProvider.get()))
            builder.addInterceptor(SessionTrackingInterceptor(sessionTracker))
            // Left out of the build: R5.b_2 is missing and would hand out the request-signing
            // secret, which the code keeps hidden; nothing here writes it (the lead decides).
            // val signatureSecret = R5.b_2().ebaa()
            // val signatureConfig = SignatureConfig(signatureSecret, false)
            // The signature interceptor runs before the headers, API key, Google token and DFP
            // interceptors, so it sees the request without anything they add. Moving it later
            // changes what it sees.
            // builder.addInterceptor(SignatureInterceptor(timestampProvider, signatureConfig))
            builder.addInterceptor(HeadersInterceptor(headers))
            val apiKeyInterceptor = ApiKeyInterceptor()
            apiKeyInterceptor.apiKey = "API_KEY_PLACEHOLDER"
            builder.addInterceptor(apiKeyInterceptor)
            builder.addInterceptor(GoogleTokenInterceptor(googleTokens))
            builder.addInterceptor(DfpInterceptor(dfpPreferences))
            // Logs the calls while the developer setting "http_logging" is on (PeldarexApplication.applyHttpLogging).
            builder.addInterceptor(PeldarexApplication.httpLoggingInterceptor.apply {
                if (context.getSharedPreferences("peldarex_dev_settings", Context.MODE_PRIVATE).getBoolean("http_logging", false)) level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
            })
            val client = builder.build()
            Checks.checkNotNullFromProvides(client)
            return client
        }

        /**
         * The API's base URL comes from the JVM system property peldarex.api.url (a URL ending in
         * "/"), so that a run can point the app at a server on this machine; without it the app's
         * own host is used.
         */
        @JvmStatic
        fun provideRetrofit(component: AppComponent): Retrofit {
            val baseUrl = System.getProperty("peldarex.api.url", "https://www.marketplace.example/")
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOkHttpClient(component))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                // PeldarexApi's suspend functions return NetworkResponse; every response envelope
                // goes through the processor registry (popups, toasts, settings, UI dict, badges).
                .addCallAdapterFactory(NetworkResponseCallAdapterFactory(AppComponentGraph.provideProcessorRegistry(component)))
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
                .build()
        }

        @JvmStatic
        fun accessBinding65Provider(component: AppComponent): Provider<Any> {
            return component.binding65Provider
        }

        @JvmStatic
        fun accessBinding91Provider(component: AppComponent): Provider<Any> {
            return component.binding91Provider
        }

        @JvmStatic
        fun accessBinding98Provider(component: AppComponent): Provider<Any> {
            return component.binding98Provider
        }

        @JvmStatic
        fun accessBinding17Provider(component: AppComponent): Provider<Any> {
            return component.binding17Provider
        }

        /**
         * Null when no transfer item is stored, or when the stored item has no car details.
         */
        @JvmStatic
        fun provideTransferCarDetails(component: AppComponent): TransferCarDetails? {
            val storage = component.transferItemStorageProvider.get() as TransferItemStorage
            val transferItem = storage.transferItem
            return transferItem?.carDetails
        }

        @JvmStatic
        fun accessBinding118Provider(component: AppComponent): Provider<Any> {
            return component.binding118Provider
        }

        /**
         * Null when nothing is stored.
         */
        @JvmStatic
        fun provideTransferItem(component: AppComponent): TransferItem? {
            val storage = component.transferItemStorageProvider.get() as TransferItemStorage
            return storage.transferItem
        }

        @JvmStatic
        fun accessAccountRepositoryProvider(component: AppComponent): Provider<Any> {
            return component.accountRepositoryProvider
        }

        @JvmStatic
        fun providePeldarexApplication(component: AppComponent): PeldarexApplication {
            // Same rule as provideApplication: the held context must be the PeldarexApplication
            // instance, or the cast throws ClassCastException.
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            return context as PeldarexApplication
        }

        /**
         * The sell screens' analytics: a TaskCallback over the application (kind 0, which sends
         * nothing); a new one per call.
         */
        @JvmStatic
        fun getAnalytics(component: AppComponent): TaskCallback = TaskCallback(providePeldarexApplication(component))

        /** getAnalytics under the name that Hilt_SellItemActivity calls. */
        @JvmStatic
        fun createAnalytics(component: AppComponent): TaskCallback = getAnalytics(component)

        /** The sell screens' searchable brands list source: dialogHandler() under the name their injectors call. */
        @JvmStatic
        fun createNetworkRepository(component: AppComponent): ServiceBundle = component.dialogHandler()

        /** The filter bar's searchable list source: a bundle over the API service (its sheet loads through primary). */
        @JvmStatic
        fun provideFilterBarDependency(component: AppComponent): ServiceBundle = AppComponentGraph.provideServiceBundle(component)

        /** The checkout mapper (createPaymentStages) under the name that the view-model providers' createItemSource1 reads. */
        @JvmStatic
        fun createMultiTaskPayload(component: AppComponent): app.mapper2.CheckoutSettingsMapper = component.createPaymentStages()

        /** The same checkout mapper under the name that Hilt_CheckoutDropInService's payment repository reads. */
        @JvmStatic
        fun createPaymentMapper(component: AppComponent): app.mapper2.CheckoutSettingsMapper = component.createPaymentStages()

        /** The drop-in payment service's logger: dialogHandler() under the name Hilt_CheckoutDropInService calls. */
        @JvmStatic
        fun createLogsCache(component: AppComponent): ServiceBundle = component.dialogHandler()

        @JvmStatic
        fun accessBinding117Provider(component: AppComponent): Provider<Any> {
            return component.binding117Provider
        }

        @JvmStatic
        fun accessCarPropertyRepositoryProvider(component: AppComponent): Provider<Any> {
            return component.carPropertyRepositoryProvider
        }

        @JvmStatic
        fun accessIdentityManagerProvider(component: AppComponent): Provider<Any> {
            return component.identityManagerProvider
        }

        @JvmStatic
        fun accessBinding64Provider(component: AppComponent): Provider<Any> {
            return component.binding64Provider
        }

        @JvmStatic
        fun accessBinding63Provider(component: AppComponent): Provider<Any> {
            return component.binding63Provider
        }

        @JvmStatic
        fun accessMediaUrlProvider(component: AppComponent): Provider<Any> {
            return component.mediaUrlProvider
        }

        @JvmStatic
        fun accessBinding8Provider(component: AppComponent): Provider<Any> {
            return component.binding8Provider
        }

        @JvmStatic
        fun accessDynamicPopupManagerProvider(component: AppComponent): Provider<Any> {
            return component.dynamicPopupManagerProvider
        }

        @JvmStatic
        fun accessBinding100Provider(component: AppComponent): Provider<Any> {
            return component.binding100Provider
        }

        @JvmStatic
        fun accessSchedulerProvider(component: AppComponent): Provider<Any> {
            return component.schedulerProvider
        }

        @JvmStatic
        fun accessBinding71Provider(component: AppComponent): Provider<Any> {
            return component.binding71Provider
        }

        @JvmStatic
        fun accessSessionProvider(component: AppComponent): Provider<Any> {
            return component.sessionProvider
        }

        @JvmStatic
        fun accessBinding22Provider(component: AppComponent): Provider<Any> {
            return component.binding22Provider
        }

        @JvmStatic
        fun accessBinding26Provider(component: AppComponent): Provider<Any> {
            return component.binding26Provider
        }

        @JvmStatic
        fun accessTransferItemStorageProvider(component: AppComponent): Provider<TransferStorage> {
            return component.transferItemStorageProvider
        }

        @JvmStatic
        fun accessTrackingProvider(component: AppComponent): Provider<Any> {
            return component.trackingProvider
        }

        /** The profile screen's ad request configurator (145), as Hilt_ProfileFragment asks for it. */
        @JvmStatic
        fun prepareProfileFragment(component: AppComponent): ServiceFactory = component.serviceFactory
    }

    /**
     * A DoubleCheck over the binding with the given index, typed for its readers.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> scoped(id: Int): Provider<T> =
        DoubleCheck.provider(ServiceFactory(this, id) as Provider<T>)

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(provider: Provider<Any>): Provider<T> = provider as Provider<T>

    /**
     * The one Retrofit of the app's API services (PeldarexApi, PeldarexApi2, PeldarexService), built
     * on first use over a client from provideOkHttpClient.
     */
    val retrofit: Retrofit by lazy { provideRetrofit(this) }

    /** The item image upload service over the app's one Retrofit (Hilt_ItemImageUploaderService reads it). */
    @JvmField val uploadApi: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { retrofit.create(UploadApi::class.java) })

    /** The app's one screen tracker (Hilt_ShpDialogFeedback and the promote screen read it). */
    @JvmField val screenTrackerProvider: Provider<ScreenTracker> = Provider<ScreenTracker> { ScreenTracker }

    /** The app's one event bus that the inbox screen subscribes to (Hilt_MyInboxFragment reads it). */
    @JvmField val clientHolderProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { app.client.ClientHolder() })

    /** Unscoped: the watchlist screen's screen-tracking settings (Hilt_WatchlistFragment reads it). */
    @JvmField val screenTrackingConfigProvider: Provider<Any> = Provider<Any> { items.ItemRemoteRepository() }

    /** The onboarding flow's router and the wallet flow's starter (the onboarding tutorial reads them). */
    @JvmField val onboardingScreenRouterProvider: Provider<shared.app.feature.onboarding.OnboardingScreenRouter> =
        Provider { shared.app.feature.onboarding.OnboardingScreenRouter() }

    fun walletFlowHelper() = shared.app.feature.wallet.WalletFlowHelper()

    // locationProviderProvider, settingsManagerProvider and handlerRegistryProvider under the names
    // that the sell and edit screens' injectors read.
    @JvmField val locationManager: Provider<LocationManager> = locationProviderProvider
    @JvmField val pingSettings: Provider<PingSettings> = settingsManagerProvider
    @JvmField val handlerRegistry: Provider<HandlerRegistry> = handlerRegistryProvider

    /** peldarexApi2Provider under the name that Hilt_CheckoutDropInService reads for its payment repository. */
    @JvmField val paymentApiProvider: Provider<ShpockService> = peldarexApi2Provider

    /** The app's one payment data holder, shared by the checkout and the drop-in payment service. */
    @JvmField val paymentDataHolderProvider: Provider<PaymentDataHolder> =
        DoubleCheck.provider<PaymentDataHolder>(Provider<PaymentDataHolder> { PaymentDataHolder() })

    /** A new interstitialAdManager() per get(), under the name Hilt_SavedSearchesFragment and Hilt_WatchlistFragment read. */
    @JvmField val interstitialAdsProvider: Provider<InterstitialAdManager> = Provider<InterstitialAdManager> { interstitialAdManager() }

    /** dynamicPopupManagerProvider under the name that Hilt_DynamicPopupBottomSheet reads. */
    @JvmField val dynamicPopupManager: Provider<Any> = dynamicPopupManagerProvider

    /** Unscoped, as AppModule provides it: a new ActionParser per get() (Hilt_DynamicPopupBottomSheet reads it). */
    @JvmField val storageProvider: Provider<Any> = Provider<Any> { AppModule.provideEventBus() }

    /**
     * The service component that ServiceComponentManager builds for each Hilt service: one
     * ComponentImpl2 over this application component (the services read their bindings from it).
     */
    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder =
        object : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
            override fun service(service: android.app.Service): dagger.hilt.android.internal.builders.ServiceComponentBuilder = this
            override fun build(): dagger.hilt.android.components.ServiceComponent = app.resources10.ComponentImpl2(this@AppComponent)
        }

    /** One store each for the notification groups that the messaging service and the dismiss receivers share. */
    @JvmField val notificationGroupStoreProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        app.notifications.store.NotificationGroupStore(app.compat.PrefsStore(contextHolder.context
            .getSharedPreferences("shared_preferences_listing_notifications", Context.MODE_PRIVATE)), app.compat.IoSchedulerProvider())
    })
    @JvmField val itemNotificationsManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        app.notifications.store.ItemNotificationsManager(contextHolder.context
            .getSharedPreferences("shared_preferences_item_notifications", Context.MODE_PRIVATE))
    })

    /** The one menu of the app, shared by every PeldarexMenuData.getInstance caller. */
    /** The ad request configurator (145) under the name that Hilt_ProfileFragment reads. */
    @JvmField val serviceFactory: ServiceFactory = colorResources

    @JvmField val peldarexMenuData: com.peldarex.android.entity.PeldarexMenuData = com.peldarex.android.entity.PeldarexMenuData()

    /** The application context module (Hilt's, read back as contextHolder) under the name Hilt_LoginActivity and Hilt_MyInboxFragment read. */
    @JvmField val applicationContextModule: ContextHolder = contextHolder

    /** adEligibilityProvider under the name that Hilt_ShpDiscoverFragment reads (the provider itself is stored). */
    @JvmField val adViabilityCalculatorProvider: Provider<AdEligibility> = adEligibilityProvider

    /** The manual location store that binding 16's LocationProvider holds. */
    @JvmField val manualLocationStoreProvider: Provider<Any> = Provider<Any> {
        (locationManagerProvider.get() as LocationManager).manualLocation
    }

    /** The one pending-terms draft of the app, over the event bus parser. */
    @JvmField val messageDraftProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        MessageDraft(context, AppModule.provideEventBus())
    })

    /** PeldarexMessageQueue is a @Singleton with an @Inject constructor over the context. */
    @JvmField val messageQueueProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        PeldarexMessageQueue(context)
    })

    /** The billboards waiting to be shown: one for the process, shared by the IAP overlay and the billboard screen. */
    @JvmField val billboardRepositoryProvider: Provider<billboards.BillboardRepository> =
        DoubleCheck.provider<billboards.BillboardRepository>(Provider<billboards.BillboardRepository> { billboards.BillboardRepository() })

    /** The process's one EventTracker. */
    @JvmField val eventTrackerProvider: Provider<EventTracker> = Provider<EventTracker> { EventTracker.getInstance() }

    /** The same tracker, under the name the generated injectors read. */
    @JvmField val trackerProvider: Provider<EventTracker> = eventTrackerProvider

    /** The app's one Play Billing connection (RxBilling's client over a billing client of the app context). */
    @JvmField val billingRepositoryProvider: Provider<ActivityFlow> = DoubleCheck.provider<ActivityFlow>(Provider<ActivityFlow> {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        ActivityFlow(AdRequestBuilderUtils(context))
    })

    /** The same billing connection, under the name that the store screen's injector reads. */
    @JvmField val billingManagerProvider: Provider<ActivityFlow> = billingRepositoryProvider

    /** The same billing connection, under the name that Hilt_ItemDescriptionFragment reads. */
    @JvmField val activityFlowProvider: Provider<ActivityFlow> = billingRepositoryProvider

    /** Unscoped: each activity gets its own Facebook callback manager. */
    @JvmField val callbackManagerProvider: Provider<CallbackManager> = Provider<CallbackManager> { CallbackManager.Factory.create() }

    /** The social sign-in manager that ActivityInjector hands ProfilePictureActivity; it holds no state, so each call builds one. */
    @JvmField val socialLoginManagerProvider: Provider<SocialLoginManager> = Provider<SocialLoginManager> { SocialLoginManager() }

    /** The app's resources for the discover screen's injector. */
    @JvmField val resourceHolderProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        ResourceHolder(context.resources)
    })

    /**
     * The application context, as the readers of the component's context module see it.
     */
    val contextModule: ContextHolder
        get() = contextHolder

    /**
     * Builds the activity-retained component of each new activity (Hilt's ActivityComponentManager
     * asks for it through this entry point).
     */
    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
        app.resources10.ComponentHolder.Builder(this)

    /** Hilt's fragment context fix: no module sets the flag, so Hilt's default applies. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** The address-form opener of the checkout screen (a new one per call). */
    fun checkoutRepository(): app.inbox.EventDispatcher = app.inbox.EventDispatcher()

    /** The item description screen's user identity (a new one per call; Hilt_ItemDescriptionFragment reads it). */
    fun userIdentityProvider(): media.UserIdentityProvider = media.UserIdentityProvider()

    /** The restriction check of the checkout screen, as the action performer (2) builds it. */
    fun paymentRepository(): app.core.handlers.RestrictionHandler = app.core.handlers.RestrictionHandler(
        app.restriction.RestrictionUseCase(serviceProvider.get() as app.network.api.PeldarexApi2), schedulerProvider.get() as Scheduler)

    /** The account repository, under the name that ActivityInjector reads for the checkout screen. */
    val userSettingsProvider: Provider<Any>
        get() = accountRepositoryProvider

    /** The user profile screen's user loader (ContextInjector 26 stores the provider). */
    @JvmField val userProfileServiceProvider: Provider<users.UserService> = Provider<users.UserService> { users.UserService(peldarexApiProvider.get() as app.network.api.PeldarexApi) }

    /**
     * Builds a new interstitial ad manager per call over the shared scope, tracking id and
     * settings.
     */
    fun interstitialAdManager(): InterstitialAdManager {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        return InterstitialAdManager(
            context,
            coroutineScopeProvider.get() as AppCoroutineScope,
            trackingIdProvider.get() as TrackingId,
            colorResources,
            providePeldarexApplication(this),
            InterstitialAdSharedPreferencesManager(context),
            settingsManagerProvider.get()
        )
    }

    /**
     * Builds a new mapper graph on every call. Only the values taken from provider fields, such as
     * MediaUrl, can be shared between calls.
     */
    fun photoMapper(): PhotoMapper {
        val mediaUrl = mediaUrlProvider.get() as MediaUrl
        val imageMapper = MediaMapper(mediaUrl, 0)
        val firstLabelMapper = LabelMapper(0)
        val secondLabelMapper = LabelMapper(1)
        @Suppress("UNCHECKED_CAST")
        val chained = ChainedMapper(delegate = secondLabelMapper, kind = 17) as Mapper<Any, Any>
        val paired = PairedMapper(firstLabelMapper, chained, 7)
        return PhotoMapper(imageMapper, paired)
    }

    /** The user mapper that Hilt_UserRatingsFragment reads; a new graph on every call. */
    fun userMapper(): PhotoMapper = photoMapper()

    /** The same user mapper, under the name that the view-model providers (HomeViewModelProviders) read. */
    fun createMediaUrlPipeline(): PhotoMapper = photoMapper()

    /**
     * Returns a fresh holder carrying the same context. Setting a different context on it leaves
     * contextHolder untouched.
     */
    fun newContextHolder(): ContextHolder {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        val holder = ContextHolder()
        holder.context = context
        return holder
    }

    /**
     * The item mapper that the view-model providers' chat repository (HomeViewModelProviders
     * createSession) reads: badges, banners, dialogs (with their warnings' CTAs), media, pills,
     * selling options, payment summary, properties, the user, price, CTAs, validation and the
     * offer sheet, over the car properties and media urls; a new graph on every call.
     */
    @Suppress("UNCHECKED_CAST")
    fun createMediaStages(): RemoteItemMapper {
        val mediaUrl = mediaUrlProvider.get() as MediaUrl
        val dialogMapper = ItemDialogMapper(mediaUrl, mediaMapper(), BasicMapper(BasicMapper(15), 16), WarningMapper(remoteComponentCtaMapper()))
        return RemoteItemMapper(
            ChainedMapper(delegate = BusinessBadgeMapper(BasicMapper(11)), kind = 27),
            BasicMapper(ActionRouter(12), 12),
            dialogMapper,
            mediaMapper(),
            PillMapper(BasicMapper(11) as Mapper<RemoteIconAsset, ImageAssetDTO>),
            BasicMapper(27),
            BasicMapper(BasicMapper(15), 16),
            LabelMapper(3),
            photoMapper(),
            BasicMapper(29),
            ChainedMapper(delegate = BasicMapper(11), kind = 8),
            ChainedMapper(delegate = ChainedMapper(delegate = ValueMapper(type = 21), kind = 16), kind = 26),
            OfferSheetMapper(ChainedMapper(delegate = BasicMapper(11), kind = 8) as Mapper<RemoteItemCta, Cta>),
            carPropertyRepositoryProvider.get() as CarPropertyRepository,
            mediaUrlProvider.get() as MediaUrl
        )
    }

    /** The event tracker that the item screen sends its events through (Hilt_ShpItemActivity's itemTracker). */
    fun itemTracker(): EventTracker = eventTrackerProvider.get()

    /** The same item mapper under the name that Hilt_ShpItemActivity, Hilt_ShpLatestActivitiesView and Hilt_UserRatingsFragment read. */
    fun remoteItemMapper(): RemoteItemMapper = createMediaStages()

    /** The same item mapper under the name that the share-image screen's injector (acceptoffer.ActivityInjector) reads. */
    fun shareTracker(): RemoteItemMapper = createMediaStages()

    /** The deal repository that ActivityInjector reads for MelviRioActivity, built as HomeViewModelProviders.createRequestBuilder builds the MelviRio view model's. */
    @Suppress("UNCHECKED_CAST")
    fun dealRepository(): MultiTaskHandler = MultiTaskHandler(serviceProvider.get() as app.network.api.PeldarexApi2, MelviRioMapper(ItemDetailsMapper(ItemPriceMapper()), BasicMapper(BasicMapper(15), 16), createMediaUrlPipeline(), AllowedActivitiesMapper(), ValueMapper(25), PairedMapper(createMediaUrlService(), FbsButtonMapper() as Mapper<Any, Any>, 2)))

    /**
     * The checkout mapper (kind 0) of the payment repositories (CheckoutMapper variant 1 reads it from
     * the MultiTaskHandler): the item, the payment summary (16 over 15), the Adyen methods, the default
     * address, vouchers (6), the urgency banner (style and icon 11) and the help center; a new graph
     * on every call.
     */
    @Suppress("UNCHECKED_CAST")
    fun createPaymentStages(): app.mapper2.CheckoutSettingsMapper = app.mapper2.CheckoutSettingsMapper(
        createMediaStages() as Mapper<Any, Any>,
        BasicMapper(BasicMapper(15), 16),
        ValueMapper(type = ValueMapper.TYPE_ADYEN_PAYMENT_METHODS) as Mapper<Any, Any>,
        ValueMapper(type = ValueMapper.TYPE_ADDRESS) as Mapper<Any, Any>,
        LabelMapper(6),
        PairedMapper(ValueMapper(type = ValueMapper.TYPE_STYLE) as Mapper<Any, Any>, BasicMapper(11), 8),
        ValueMapper(type = ValueMapper.TYPE_HELPCENTER) as Mapper<Any, Any>,
        0
    )

    /**
     * The uploaders' image source: resolveImageFile compresses new photos on the IO dispatcher with
     * the application context (it reads neither kind).
     */
    private fun imageFileSource(): app.callbacks.CallbackDispatcher2 =
        app.callbacks.CallbackDispatcher2(app.iap.handlers.CallbackAdapter(0, contextHolder.context, kotlinx.coroutines.Dispatchers.IO), 0)

    /**
     * The sell screen's uploader (ActionHandler cat 10's first lazy): the listing API, remaining images
     * handed to the image upload service (AppContext) as ItemImageData (5), items mapped by the item
     * mapper; unscoped.
     */
    @JvmField val sellItemApiProvider: javax.inject.Provider<account.TransferItemUploader> = javax.inject.Provider<account.TransferItemUploader> {
        val api = peldarexApiProvider.get() as PeldarexApi
        account.TransferItemUploader(AppModule.provideIoDispatcher(), api, imageupload.AppContext(contextHolder.context),
            imageFileSource(), createMediaStages(), accountRepository.get(),
            account.TransferServices(AppModule.provideIoDispatcher(), api, ActionRouter(12)), ActionRouter(12), LabelMapper(5))
    }

    /** The edit screen's uploader (cat 10's second lazy), built like the sell uploader; unscoped. */
    @JvmField val editItemApiProvider: javax.inject.Provider<account.ItemUploader> = javax.inject.Provider<account.ItemUploader> {
        val api = peldarexApiProvider.get() as PeldarexApi
        account.ItemUploader(AppModule.provideIoDispatcher(), api, imageupload.AppContext(contextHolder.context),
            createMediaStages(), imageFileSource(), accountRepository.get(),
            account.TransferServices(AppModule.provideIoDispatcher(), api, ActionRouter(12)), LabelMapper(5))
    }

    /**
     * The edit screen's item loader (cat 10's third lazy): the item joined with the account, its
     * condition, the listable categories and the car body types; selling options through the
     * selling-options mapper (2 over 8); EUR and GBP as the supported currencies; unscoped.
     */
    @JvmField val loadItemServiceProvider: javax.inject.Provider<account.ItemDetailsLoader> = javax.inject.Provider<account.ItemDetailsLoader> {
        account.ItemDetailsLoader(ChainedMapper(ValueMapper(type = ValueMapper.TYPE_SELLING_OPTIONS), 2), peldarexApiProvider.get() as PeldarexApi,
            carPropertyRepositoryProvider.get() as CarPropertyRepository,
            app.resources5.AvailableConditionRepository((binding7Provider.get() as com.peldarex.android.core.common.persistence.RepositoryDatabase).threadDao()),
            mediaUrlProvider.get() as MediaUrl, accountRepository.get(), app.cascader.CascaderItemMapper(),
            AppComponentGraph.provideListableCascaderRepository(this),
            arrayListOf(app.resources5.Currencies.euro, app.resources5.Currencies.poundSterling), createMediaStages(),
            AppModule.provideIoDispatcher())
    }

    /** The item publisher (cat 10's fourth lazy), over the same collaborators as the item loader; unscoped. */
    @JvmField val allowedActivitiesProvider: javax.inject.Provider<account.ItemPublisher> = javax.inject.Provider<account.ItemPublisher> {
        account.ItemPublisher(ChainedMapper(ValueMapper(type = ValueMapper.TYPE_SELLING_OPTIONS), 2), peldarexApiProvider.get() as PeldarexApi,
            carPropertyRepositoryProvider.get() as CarPropertyRepository,
            app.resources5.AvailableConditionRepository((binding7Provider.get() as com.peldarex.android.core.common.persistence.RepositoryDatabase).threadDao()),
            mediaUrlProvider.get() as MediaUrl, accountRepository.get(), app.cascader.CascaderItemMapper(),
            AppComponentGraph.provideListableCascaderRepository(this),
            arrayListOf(app.resources5.Currencies.euro, app.resources5.Currencies.poundSterling), createMediaStages(),
            AppModule.provideIoDispatcher())
    }

    /** The account mapper under the name that the view-model providers (HomeViewModelProviders) read. */
    fun createCarPropertyStages(): AccountMapper = accountMapper()

    fun accountMapper(): AccountMapper {
        val photos = photoMapper()
        val value20 = ValueMapper(type = 20)
        val basic28 = BasicMapper(28)
        val basic17 = BasicMapper(17)
        val emptyStateMapper = EmptyStateMapper()
        val infoMapper = InfoMapper()
        return AccountMapper(photos, value20, basic28, basic17, emptyStateMapper, infoMapper)
    }

    /**
     * The IAP status store over its private file; each call builds a new one.
     */
    fun createIapPreferences(): PrefsStore {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        val sharedPreferences = context.getSharedPreferences("shared_preferences_iap_status", Context.MODE_PRIVATE)
        return PrefsStore(sharedPreferences, GsonFactory.createGson())
    }

    /**
     * The app-wide preferences over the default shared preferences; each call builds a new holder
     * over the same file.
     */
    fun appPreferences(): preferences.AppPreferences =
        preferences.AppPreferences(
            app.compat.PrefsStore(androidx.preference.PreferenceManager.getDefaultSharedPreferences(contextHolder.context))
        )

    /**
     * The view-model factory of the screens that build their view models by hand, over the app's
     * view-model map.
     */
    @JvmField val viewModelFactoryProvider: javax.inject.Provider<androidx.lifecycle.ViewModelProvider.Factory> =
        javax.inject.Provider { app.core.base.shared.viewmodel.ArgsViewModelFactory(this) }

    /**
     * The app review preferences; each call builds a new holder over the same file.
     */
    fun createAppSettings(): PrefsManager {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        return PrefsManager(context)
    }

    /**
     * The splash screen's device token sender: it stores a new push token and, once a tracking id
     * exists, sends it with the old one to the server.
     */
    fun createSessionRepository(): AccountSyncManager = AccountSyncManager(
        trackingIdProvider.get() as TrackingId,
        tokenProvider.get(),
        AddressRepository(AppModule.provideIoDispatcher(), peldarexApiProvider.get() as PeldarexApi),
        coroutineScopeProvider.get() as AppCoroutineScope
    )

    /**
     * The action card mapper: media items (1), tracking data (4), assets, prices (19) and stamps
     * styled by the style mapper (24); a new graph on every call.
     */
    fun actionCardMapper(): ActionCardMapper = ActionCardMapper(
        mediaMapper(), LabelMapper(4), ComponentAssetMapper(mediaMapper()), BasicMapper(19),
        ComponentStampListMapper(ValueMapper(type = 24))
    )

    /** The media item mapper (kind 1) under the name that Hilt_ShpDiscoverFragment reads. */
    fun itemMapper(): MediaMapper = mediaMapper()

    /** DialogActivity's item action helper; a new one per call, as provideOkHttpClient builds it. */
    fun dialogHandler(): ServiceBundle {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        return ServiceBundle(context, locationManagerProvider.get() as LocationManager,
            trackingIdProvider.get() as TrackingId, sessionProvider.get() as Session)
    }

    /**
     * What Hilt_SellItemActivity reads third (the other version's base reads a network config
     * there): the request header bundle that provideOkHttpClient sends with every call, a new one
     * per get(). The sell screen keeps no field for it.
     */
    @JvmField val providerResultProvider: Provider<ServiceBundle> = Provider<ServiceBundle> { dialogHandler() }

    /** The media item mapper (kind 1) under the name that the view-model providers read. */
    fun createMediaUrlService(): MediaMapper = mediaMapper()

    /**
     * Maps a remote filter to a Filter: its trigger, its input (a filter group's filters through
     * this same mapper) and its value; a new graph on every call.
     */
    fun remoteFilterMapper(): RemoteFilterMapper {
        lateinit var filterMapper: RemoteFilterMapper
        val iconMapper = BasicMapper(11)
        val listItemMapper = RemoteInputItemMapper(IconAssetGroupMapper(iconMapper))
        val inputMapper = RemoteInputMapper(
            CascaderInputMapper(), RangeSliderInputMapper(), SliderInputMapper(),
            FilterGroupInputMapper(javax.inject.Provider<app.resources5.Mapper<RemoteFilter, Filter>> { filterMapper }),
            LegacyPriceInputMapper(), LegacyLocationInputMapper(), ListSelectInputMapper(listItemMapper),
            SearchableMultiListSelectInputMapper(), ListMultiSelectInputMapper(listItemMapper), ClearAllInputMapper()
        )
        filterMapper = RemoteFilterMapper(TriggerMapper(iconMapper), inputMapper, filterValueMapper())
        return filterMapper
    }

    /** Maps a remote filter's value; legacy filter groups through the ping filter mappers (category prices kind 13). */
    fun filterValueMapper(): RemoteFilterMapper2 {
        val categoryDetailsMapper = DeliveryEntityMapper(LabelMapper(13), 2)
        val pingFilterMapper = PingFilterMapper(categoryDetailsMapper, PropertyMapper2(), RemoteIconAssetMapper())
        return RemoteFilterMapper2(GsonFactory.createGson(), LegacyFilterGroupMapper(categoryDetailsMapper, pingFilterMapper))
    }

    fun mediaMapper(): MediaMapper {
        val mediaUrl = mediaUrlProvider.get() as MediaUrl
        return MediaMapper(mediaUrl, 1)
    }
}
