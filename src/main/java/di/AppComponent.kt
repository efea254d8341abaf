package di

import app.billing.ProductDetailsRequest as SignatureConfig
import app.billing.SigningInterceptor as SignatureInterceptor
import app.billing.ServerClock as SyncedUnixTimestampProvider
import app.account.AccountRepository
import app.account.SessionManager2 as Session
import device.identity.DeviceIdentity as DfpPreferences
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import api.ApiKeyInterceptor
import app.network.api.PeldarexApi
import api.ShpockService
import app.profile.helper.ContextHolder
import appinfo.ApplicationInfoProvider
import bundle.ServiceBundle
import app.cascader.CascaderDao
import cascader.CascaderLocalSource
import cascader.CascaderRepository
import categories.ApiCall
import categories.CategoryRepository
import category.CategoryListMapper
import category.CategoryMapper
import category.CategoryTreeMapper
import chat.ChatMessageMapper
import checkout.CheckoutStorage
import checkoutflow.CheckoutRepository
import dagger.internal.Preconditions as Checks
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.entity.KibanaLoggingConfiguration
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import com.peldarex.elisa.network.GsonFactory
import com.peldarex.android.core.network.SessionIdInterceptor as SessionInterceptor
import componentstyle.ActionStyleMapper
import componentstyle.IconMapper
import componentstyle.StyleMapper
import conversation.ConversationMapper
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import app.resources10.AbstractComponent
import app.resources10.ColorResources
import app.resources10.ServiceFactory
import app.resources5.CarPropertyRepository
import data.CategoryStore
import data.ColorUtils
import app.resources5.MediaUrlProvider as MediaUrl
import data.PingConfigStore
import app.resources5.ActionDispatcher as SessionAdapter
import app.resources5.ShippingSettingsRepository
import data.TokenRepository
import data.UiDictionaryStorage
import data.UserPreferencesSource
import app.devtools.DevSettings
import dispatch.DispatcherSource
import feature.IdentityRepository
import feature.ItemRepository
import format.NumberFormatter
import session.SearchTextHolder as GoogleTokens
import identity.IdentityManager
import identity.IdentityStore
import app.mapper2.InboxItemMapper
import inbox.InboxMapper
import inbox.InboxPageMapper
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import app.interceptor.DeviceFingerprintInterceptor as DfpInterceptor
import app.interceptor.AuthTokenInterceptor as GoogleTokenInterceptor
import app.interceptor.CookieInterceptor as HeadersInterceptor
import listing.ListingRepository
import locale.LocaleSettings
import app.resources2.LocationProvider as LocationManager
import login.AccountSyncRepository
import logs.LogsCache
import dagger.hilt.android.internal.Contexts as ApplicationLookup
import app.mapper2.AccountMapper
import mapper.ActionMapper
import mapper.AttributeMapper
import mapper.BadgeMapper
import mapper.BasicMapper
import mapper.ColoredTextMapper
import mapper.ComponentListMapper
import mapper.CompositeMapper
import mapper.DelegateMapper
import mapper.EmptyStateMapper
import mapper.EntryMapper
import mapper.FooterMapper
import mapper.GalleryMapper
import mapper.GroupMapper
import mapper.HighlightMapper
import mapper.ImageListMapper
import mapper.ImageSetMapper
import mapper.InfoMapper
import app.mapper2.ItemDetailsMapper
import mapper.ItemSectionsMapper
import mapper.ItemTypeMapper
import mapper.KeyMapper
import mapper.LabelMapper
import mapper.LayoutMapper
import mapper.ListMapper
import mapper.ListingMapper
import mapper.MediaItemMapper
import mapper.MediaMapper
import mapper.MediaSectionMapper
import mapper.MediaViewMapper
import mapper.MediaWrapperMapper
import mapper.MessageMapper
import mapper.NoticeMapper
import mapper.PairMapper
import mapper.PhotoMapper
import mapper.PriceFieldMapper
import mapper.QuantityMapper
import mapper.ScreenMapper
import mapper.SectionListMapper
import mapper.SectionMapper
import mapper.SlideMapper
import mapper.ThumbnailMapper
import mapper.ToggleMapper
import mapper.WrappedMapper
import mapping.ChainedMapper
import mapping.PairedMapper
import mapping.ValueMapper
import messages.InboxParser
import app.resources5.Currencies
import okhttp3.OkHttpClient
import parsing.FieldParser
import app.ralrozo.DynamicPopupManager
import price.AmountMapper
import price.CurrencyFormatter
import price.PriceFormatMapper
import price.PriceMapper
import price.PriceSectionMapper
import processors.BadgesCountProcessor
import processors.ConfigProcessor
import processors.ResponseProcessor
import processors.SettingsProcessor
import purchase.PurchaseHandler
import purchase.PurchaseStore
import registry.ProcessorRegistry
import remote.HighlightRemote
import remote.MessageRemote
import remote.ServiceCall
import remote.ServiceRequest
import app.compat.SchedulerProvider as Scheduler
import screen.ScreenComponentMapper
import screen.ScreenHeaderMapper
import screen.TripleMapper
import screencomponent.ButtonComponentMapper
import app.mapper2.ComponentMapper
import screencomponent.ImageComponentMapper
import screencomponent.TextComponentMapper
import search.SearchRepository
import app.session.SessionTracker
import app.network.session.SessionHeaderInterceptor as SessionTrackingInterceptor
import settings.IapStatusStorage
import app.ping.SettingsManager as PingSettings
import text.TextMapper
import app.sync.SellProcessTracking as Tracking
import app.sync.TrackingId
import app.account.SessionManager2
import app.coroutines.InterstitialAdSharedPreferencesManager
import usecase.DataCoordinator
import usecase.DataFetcher
import usecase.DataLoader
import usecase.TokenSource
import java.util.Currency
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
import session.PingSessionManager

/**
 * Holds the app-wide providers, one field per binding index, plus helper methods that build
 * unscoped objects on demand. Every context lookup goes through contextHolder, so its context must
 * be set before any provide method below runs.
 */
class AppComponent(
    @JvmField val contextHolder: ContextHolder
) : AbstractComponent() {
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
    @JvmField val consentManagerProvider: Provider<ConsentManager>
    @JvmField val adConfigProvider: Provider<Any>
    @JvmField val adRepositoryProvider: Provider<Any>
    @JvmField val adEligibilityProvider: Provider<AdEligibility>
    @JvmField val appOpenManagerProvider: Provider<AppOpenManager>
    /** Unscoped: each get() builds a new ad request configurator. */
    @JvmField val colorResources: ServiceFactory

    // The same scoped instances as sessionProvider, schedulerProvider, pingSettingsProvider,
    // locationManagerProvider and identityManagerHolderProvider, typed for readers that assign
    // get() without a cast.
    @JvmField val sessionManagerProvider: Provider<SessionManager2>
    @JvmField val schedulerProviderProvider: Provider<Scheduler>
    @JvmField val settingsManagerProvider: Provider<PingSettings>
    @JvmField val locationProviderProvider: Provider<LocationManager>
    @JvmField val pingSessionManagerProvider: Provider<PingSessionManager>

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
        backendServiceProvider = scoped(138)
        backendApiProvider = scoped(139)
        consentManagerProvider = scoped(140)
        adConfigProvider = scoped(141)
        adRepositoryProvider = scoped(142)
        adEligibilityProvider = scoped(143)
        appOpenManagerProvider = scoped(144)
        colorResources = ServiceFactory(this, 145)
        sessionManagerProvider = typed(sessionProvider)
        schedulerProviderProvider = typed(schedulerProvider)
        settingsManagerProvider = typed(pingSettingsProvider)
        locationProviderProvider = typed(locationManagerProvider)
        pingSessionManagerProvider = identityManagerHolderProvider
    }

    /**
     * The access methods hand out the provider objects themselves, not their values. The provide
     * methods build a fresh value from those providers on each call. The create methods use no
     * component state at all.
     */
    companion object {
        @JvmStatic
        fun accessShippingSettingsRepositoryProvider(component: AppComponent): Provider<Any> {
            return component.shippingSettingsRepositoryProvider
        }

        @JvmStatic
        fun createActionMapper(): PairedMapper {
            val first = ValueMapper(23)
            val actionMapper = ActionMapper()
            val chained = ChainedMapper(actionMapper, 22)
            val outer = ChainedMapper(chained, 23)
            return PairedMapper(first, outer, 6)
        }

        @JvmStatic
        fun accessBinding97Provider(component: AppComponent): Provider<Any> {
            return component.binding97Provider
        }

        @JvmStatic
        fun createPingCompositeMapper(): CompositeMapper {
            val wrappedValue = ValueMapper(26)
            val wrappedMapper = WrappedMapper(wrappedValue)
            val basic4 = BasicMapper(4)
            val basic29 = BasicMapper(29)
            val priceMapper = PriceMapper()
            val value11 = ValueMapper(11)
            val value22 = ValueMapper(22)
            val value19 = ValueMapper(19)
            val chained = ChainedMapper(value19, 15)
            return CompositeMapper(wrappedMapper, basic4, basic29, priceMapper, value11, value22, chained, 1)
        }

        @JvmStatic
        fun accessBinding82Provider(component: AppComponent): Provider<Any> {
            return component.binding82Provider
        }

        @JvmStatic
        fun createPriceSectionMapper(): PriceSectionMapper {
            val priceFieldMapper = PriceFieldMapper()
            val firstValue = ValueMapper(24)
            val firstComponentList = ComponentListMapper(firstValue)
            val chainedComponentList = ChainedMapper(firstComponentList, 12)
            val basic5 = BasicMapper(5)
            val chainedBasic = ChainedMapper(basic5, 9)
            val secondValue = ValueMapper(24)
            val secondComponentList = ComponentListMapper(secondValue)
            val basic18 = BasicMapper(18)
            val basic7 = BasicMapper(7)
            val paired = PairedMapper(basic18, basic7, 4)
            return PriceSectionMapper(priceFieldMapper, chainedComponentList, chainedBasic, secondComponentList, paired, 1)
        }

        @JvmStatic
        fun provideCheckout(component: AppComponent): Checkout {
            return (component.checkoutRepository().storage as CheckoutStorage).checkout
        }

        @JvmStatic
        fun provideCheckoutRepository(component: AppComponent): CheckoutRepository {
            return component.checkoutRepository()
        }

        @JvmStatic
        fun provideProcessorRegistry(component: AppComponent): ProcessorRegistry {
            val dynamicPopupManager = component.dynamicPopupManagerProvider.get() as DynamicPopupManager
            val contextHolder = component.contextHolder
            val context = contextHolder.context
            Checks.checkNotNullFromProvides(context)
            val contextWrapper = ContextHolder(context, 1)
            val pingSettings = component.pingSettingsProvider.get() as PingSettings
            val shippingSettingsRepository = component.shippingSettingsRepositoryProvider.get() as ShippingSettingsRepository
            val uiDictContext = contextHolder.context
            Checks.checkNotNullFromProvides(uiDictContext)
            // Same file name as in provideUiDictPreferences. If the two names drift apart, this
            // processor and that method would use different files. Mode 0 is Context.MODE_PRIVATE,
            // as in every getSharedPreferences call here.
            val sharedPreferences = uiDictContext.getSharedPreferences("pref_global_ui_dict_storage", 0)
            val uiDictionaryStorage = UiDictionaryStorage(sharedPreferences)
            val uiDictProcessor = ResponseProcessor(uiDictionaryStorage, 2)
            val pingConfigStore = component.pingConfigStoreProvider.get() as PingConfigStore
            val configProcessor = ConfigProcessor(pingConfigStore)
            val badgesCountProcessor = component.badgesCountProcessorProvider.get() as BadgesCountProcessor
            val pingMapper = createPingCompositeMapper()
            val shippingMapper = BasicMapper(29)
            val registry = ProcessorRegistry(8)
            // The processors are appended one by one, in the order they handle a response
            val empty = emptyList<Any>()
            registry.processors = empty
            val withPopups = empty + ResponseProcessor(dynamicPopupManager, 0)
            registry.processors = withPopups
            val withContext = withPopups + ResponseProcessor(contextWrapper, 1)
            registry.processors = withContext
            val withPingSettings = withContext + SettingsProcessor(pingSettings, pingMapper, 0)
            registry.processors = withPingSettings
            val withShipping = withPingSettings + SettingsProcessor(shippingSettingsRepository, shippingMapper, 1)
            registry.processors = withShipping
            val withUiDictionary = withShipping + uiDictProcessor
            registry.processors = withUiDictionary
            val withConfig = withUiDictionary + configProcessor
            registry.processors = withConfig
            registry.processors = withConfig + badgesCountProcessor
            return registry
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
        fun provideMessageRemote(component: AppComponent): MessageRemote {
            return MessageRemote(component.serviceProvider.get() as ShpockService, MessageMapper())
        }

        @JvmStatic
        fun providePurchaseCoordinator(component: AppComponent): DataCoordinator {
            // Loader, IAP status storage and purchase handler are built for this coordinator
            // alone. Only the purchase store and the scheduler come from shared providers.
            val purchaseLoader = component.purchaseLoader()
            val iapStatusStorage = component.iapStatusStorage()
            val purchaseHandler = PurchaseHandler(component.purchaseStoreProvider.get() as PurchaseStore, 0)
            val scheduler = component.schedulerProvider.get() as Scheduler
            return DataCoordinator(purchaseLoader, iapStatusStorage, purchaseHandler, scheduler)
        }

        @JvmStatic
        fun provideIapStatusStorage(component: AppComponent): IapStatusStorage {
            return component.iapStatusStorage()
        }

        @JvmStatic
        fun provideHighlightRemote(component: AppComponent): HighlightRemote {
            val service = component.serviceProvider.get() as ShpockService
            val application = ApplicationLookup.getApplication(component.contextHolder.context)
            Checks.checkNotNullFromProvides(application)
            val basicMapper = BasicMapper(11)
            // Both colours are resolved to hex once, when the remote is built. A later theme or
            // resource change is not reflected in an existing remote.
            val white = ColorUtils.colorHex(application, ColorResources.white)
            val darkGreen = ColorUtils.colorHex(application, ColorResources.dark_green_100)
            val coloredTextMapper = ColoredTextMapper(basicMapper, white, darkGreen)
            val highlightMapper = HighlightMapper()
            return HighlightRemote(service, coloredTextMapper, highlightMapper)
        }

        @JvmStatic
        fun provideTrackingRegistry(component: AppComponent): ProcessorRegistry {
            val tracking = component.trackingProvider.get() as Tracking
            return ProcessorRegistry(tracking, 17)
        }

        @JvmStatic
        fun provideLogUploader(component: AppComponent): ServiceBundle {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            // Log entries are cached in the private "pref_logs_cache" file, which is separate from
            // the other preference files here.
            val sharedPreferences = context.getSharedPreferences("pref_logs_cache", 0)
            val logsCache = LogsCache(sharedPreferences)
            val configuration = KibanaLoggingConfiguration()
            val service = component.serviceProvider.get() as ShpockService
            val serviceCall = ServiceCall(service, 1)
            val scheduler = component.schedulerProvider.get() as Scheduler
            return ServiceBundle(logsCache, configuration, serviceCall, scheduler)
        }

        @JvmStatic
        fun provideAccountLiveData(component: AppComponent): MutableLiveData<*> {
            val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
            // The cast throws ClassCastException if accountState exposes a LiveData that is not a
            // MutableLiveData.
            val liveData = accountRepository.accountState.liveData as MutableLiveData<*>
            Checks.checkNotNullFromProvides(liveData)
            return liveData
        }

        /**
         * mediaMapper() and itemDetailsMapper() return a separate instance on each call. This
         * graph therefore holds three media mappers and three item-details mappers, none shared
         * with one another.
         */
        @JvmStatic
        fun provideItemRepository(component: AppComponent): ItemRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = component.peldarexApiProvider.get() as PeldarexApi
            val categoryStore = component.itemCategoryStoreDelegate.get() as CategoryStore
            val firstLabelMapper = LabelMapper(3)
            val firstImageMapper = component.mediaMapper()
            val firstMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val firstMediaItemMapper = MediaItemMapper(firstLabelMapper, firstImageMapper, firstMediaUrl, 0)
            val fieldParser = FieldParser(12)
            val firstDetailsMapper = component.itemDetailsMapper()
            val parsedDetailsMapper = ChainedMapper(fieldParser, firstDetailsMapper)
            val secondLabelMapper = LabelMapper(3)
            val secondImageMapper = component.mediaMapper()
            val secondMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val secondMediaItemMapper = MediaItemMapper(secondLabelMapper, secondImageMapper, secondMediaUrl, 1)
            val secondDetailsMapper = component.itemDetailsMapper()
            val groupMapper = GroupMapper()
            val photos = component.photoMapper()
            val thirdLabelMapper = LabelMapper(3)
            val thirdImageMapper = component.mediaMapper()
            val thirdMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val mediaSectionMapper = MediaSectionMapper(photos, thirdLabelMapper, thirdImageMapper, thirdMediaUrl, 2)
            val sectionsMapper = ItemSectionsMapper(
                firstMediaItemMapper,
                parsedDetailsMapper,
                secondMediaItemMapper,
                secondDetailsMapper,
                groupMapper,
                mediaSectionMapper
            )
            val sectionsWithCategories = PairedMapper(categoryStore, sectionsMapper, 3)
            val detailsMapper = component.itemDetailsMapper()
            val itemCache = component.itemCacheProvider.get() as ItemCache
            val gson = GsonFactory.createGson()
            return ItemRepository(dispatcher, peldarexApi, sectionsWithCategories, detailsMapper, itemCache, gson)
        }

        @JvmStatic
        fun provideApiFetcher(component: AppComponent): DataFetcher {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = component.peldarexApiProvider.get() as PeldarexApi
            val wrappedValue = ValueMapper(26)
            val wrappedMapper = WrappedMapper(wrappedValue)
            return DataFetcher(dispatcher, peldarexApi, wrappedMapper)
        }

        @JvmStatic
        fun provideItemTypeMapper(component: AppComponent): ItemTypeMapper {
            val basicMapper = BasicMapper(11)
            return ItemTypeMapper(basicMapper)
        }

        @JvmStatic
        fun provideListingMapper(component: AppComponent): ListingMapper {
            val sectionMapper = SectionMapper()
            val sectionListMapper = SectionListMapper(sectionMapper)
            val photos = component.photoMapper()
            val keyMapper = KeyMapper()
            val chainedKeyMapper = ChainedMapper(keyMapper, 10)
            val quantityMapper = QuantityMapper()
            val mediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val imageMapper = MediaMapper(mediaUrl, 2)
            val basic2 = BasicMapper(2)
            val value25 = ValueMapper(25)
            val attributeBase = BasicMapper(11)
            val chainedAttribute = ChainedMapper(attributeBase, 8)
            val attributeMapper = AttributeMapper(chainedAttribute)
            val numberFormatter = NumberFormatter(20)
            val formattedValueMapper = ValueMapper(numberFormatter)
            val pairFirst = ValueMapper(24)
            val pairSecond = BasicMapper(11)
            val paired = PairedMapper(pairFirst, pairSecond, 8)
            val otherImageMapper = component.mediaMapper()
            val otherMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            return ListingMapper(
                sectionListMapper,
                photos,
                chainedKeyMapper,
                quantityMapper,
                imageMapper,
                basic2,
                value25,
                attributeMapper,
                formattedValueMapper,
                paired,
                otherImageMapper,
                otherMediaUrl
            )
        }

        @JvmStatic
        fun provideItemCompositeMapper(component: AppComponent): CompositeMapper {
            val detailsMapper = component.itemDetailsMapper()
            val base15 = BasicMapper(15)
            val wrapped16 = BasicMapper(base15, 16)
            val value18 = ValueMapper(18)
            val value16 = ValueMapper(16)
            val labelMapper = LabelMapper(6)
            val pairFirst = ValueMapper(24)
            val pairSecond = BasicMapper(11)
            val paired = PairedMapper(pairFirst, pairSecond, 8)
            val value10 = ValueMapper(10)
            return CompositeMapper(detailsMapper, wrapped16, value18, value16, labelMapper, paired, value10, 0)
        }

        @JvmStatic
        fun provideItemDetailsMapper(component: AppComponent): ItemDetailsMapper {
            return component.itemDetailsMapper()
        }

        @JvmStatic
        fun provideScreenComponentMapper(component: AppComponent): ScreenComponentMapper {
            val headerMapper = ScreenHeaderMapper()
            val textValue = ValueMapper(24)
            val textComponentMapper = TextComponentMapper(textValue)
            val buttonComponentMapper = ButtonComponentMapper()
            val imageMapper = component.mediaMapper()
            val value3 = ValueMapper(3)
            val value1 = ValueMapper(1)
            val imageTriple = TripleMapper(imageMapper, value3, value1, 0)
            val imageComponentMapper = ImageComponentMapper(imageTriple)
            val styleFirst = ValueMapper(6)
            val styleSecond = ValueMapper(7)
            val styleMapper = StyleMapper(styleFirst, styleSecond)
            val value2 = ValueMapper(2)
            val chainedAction = ChainedMapper(value2, 1)
            val actionFirst = ValueMapper(6)
            val actionSecond = ValueMapper(7)
            val pairedAction = PairedMapper(actionFirst, actionSecond, 1)
            val actionStyleMapper = ActionStyleMapper(chainedAction, pairedAction)
            val iconValue = ValueMapper(3)
            val iconMapper = IconMapper(iconValue)
            val componentValue = ValueMapper(24)
            val componentMapper = ComponentMapper(styleMapper, actionStyleMapper, iconMapper, componentValue)
            return ScreenComponentMapper(headerMapper, textComponentMapper, buttonComponentMapper, imageComponentMapper, componentMapper)
        }

        @JvmStatic
        fun providePhotoMapper(component: AppComponent): PhotoMapper {
            return component.photoMapper()
        }

        @JvmStatic
        fun provideFilterableCategoryRepository(component: AppComponent): CategoryRepository {
            return component.filterableCategoryRepository()
        }

        @JvmStatic
        fun provideListableCascaderRepository(component: AppComponent): CascaderRepository {
            // The listable and filterable cascader repositories differ only in CascaderType. The
            // type given to CascaderLocalSource must match the one inside the category repository
            // passed in: ListableCategories here, FilterableCategories in the next method.
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val cascaderDao = component.cascaderDaoProvider.get() as CascaderDao
            val gson = GsonFactory.createGson()
            val type = CascaderType.ListableCategories
            Checks.checkNotNullFromProvides(type)
            val localSource = CascaderLocalSource(dispatcher, cascaderDao, gson, type)
            val categoryRepository = component.listableCategoryRepository()
            return CascaderRepository(dispatcher, localSource, categoryRepository)
        }

        @JvmStatic
        fun provideFilterableCascaderRepository(component: AppComponent): CascaderRepository {
            // Counterpart of provideListableCascaderRepository. The FilterableCategories type here
            // must stay paired with filterableCategoryRepository().
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val cascaderDao = component.cascaderDaoProvider.get() as CascaderDao
            val gson = GsonFactory.createGson()
            val type = CascaderType.FilterableCategories
            Checks.checkNotNullFromProvides(type)
            val localSource = CascaderLocalSource(dispatcher, cascaderDao, gson, type)
            val categoryRepository = component.filterableCategoryRepository()
            return CascaderRepository(dispatcher, localSource, categoryRepository)
        }

        @JvmStatic
        fun provideCurrency(component: AppComponent): Currency {
            return component.currency()
        }

        @JvmStatic
        fun accessBinding27Provider(component: AppComponent): Provider<Any> {
            return component.binding27Provider
        }

        @JvmStatic
        fun provideCurrencies(component: AppComponent): MutableList<Currency> {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            // The linked set keeps insertion order and drops repeats. Example: if the locale
            // currency equals Currencies.forCode("EUR"), the result is EUR, USD, GBP, CHF, NOK,
            // SEK (six entries). With a yen locale it is JPY followed by those six (seven
            // entries).
            val currencies = arrayOf(
                LocaleSettings.from(context).currency(),
                Currencies.forCode("EUR"),
                Currencies.forCode("USD"),
                Currencies.forCode("GBP"),
                Currencies.forCode("CHF"),
                Currencies.forCode("NOK"),
                Currencies.forCode("SEK")
            )
            // The local currency first, without duplicates
            return linkedSetOf(*currencies).toMutableList()
        }

        @JvmStatic
        fun accessContextHolder(component: AppComponent): ContextHolder {
            return component.contextHolder
        }

        @JvmStatic
        fun provideSellTrackingPreferences(component: AppComponent): SharedPreferences {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            return context.getSharedPreferences("pref_sell_tracking_storage", 0)
        }

        @JvmStatic
        fun accessBinding25Provider(component: AppComponent): Provider<Any> {
            return component.binding25Provider
        }

        @JvmStatic
        fun provideUiDictPreferences(component: AppComponent): SharedPreferences {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            return context.getSharedPreferences("pref_global_ui_dict_storage", 0)
        }

        @JvmStatic
        fun accessDevSettingsProvider(component: AppComponent): Provider<Any> {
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
            val generalPreferences = context.getSharedPreferences("dfp_general", 0)
            val dfpStore = context.getSharedPreferences("dfp", 0)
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
            builder.addInterceptor(SessionInterceptor(sessionAdapter))
            builder.addInterceptor(SessionTrackingInterceptor(sessionTracker))
            val signatureSecret = R5.b_2().ebaa()
            val signatureConfig = SignatureConfig(signatureSecret, false)
            // The signature interceptor runs before the headers, API key, Google token and DFP
            // interceptors, so it sees the request without anything they add. Moving it later
            // changes what it sees.
            builder.addInterceptor(SignatureInterceptor(timestampProvider, signatureConfig))
            builder.addInterceptor(HeadersInterceptor(headers))
            val apiKeyInterceptor = ApiKeyInterceptor()
            apiKeyInterceptor.apiKey = "API_KEY_PLACEHOLDER"
            builder.addInterceptor(apiKeyInterceptor)
            builder.addInterceptor(GoogleTokenInterceptor(googleTokens))
            builder.addInterceptor(DfpInterceptor(dfpPreferences))
            val client = builder.build()
            Checks.checkNotNullFromProvides(client)
            return client
        }

        @JvmStatic
        fun accessBinding65Provider(component: AppComponent): Provider<Any> {
            return component.binding65Provider
        }

        @JvmStatic
        fun provideAccountSyncRepository(component: AppComponent): AccountSyncRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val basic22 = BasicMapper(22)
            val basic20 = BasicMapper(20)
            val serviceBundle = component.accountServiceBundle()
            val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
            val loader = component.accountLoader()
            return AccountSyncRepository(dispatcher, basic22, basic20, serviceBundle, accountRepository, loader)
        }

        @JvmStatic
        fun accessBinding91Provider(component: AppComponent): Provider<Any> {
            return component.binding91Provider
        }

        @JvmStatic
        fun provideServiceCall(component: AppComponent): ServiceCall {
            return ServiceCall(component.serviceProvider.get() as ShpockService, 5)
        }

        @JvmStatic
        fun accessBinding98Provider(component: AppComponent): Provider<Any> {
            return component.binding98Provider
        }

        @JvmStatic
        fun provideServiceBundle(component: AppComponent): ServiceBundle {
            val service = component.serviceProvider.get() as ShpockService
            return ServiceBundle(service)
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

        @JvmStatic
        fun accessBinding117Provider(component: AppComponent): Provider<Any> {
            return component.binding117Provider
        }

        @JvmStatic
        fun provideCategoryFetcher(component: AppComponent): DataFetcher {
            return component.categoryFetcher()
        }

        @JvmStatic
        fun accessCarPropertyRepositoryProvider(component: AppComponent): Provider<Any> {
            return component.carPropertyRepositoryProvider
        }

        @JvmStatic
        fun provideSearchRepository(component: AppComponent): SearchRepository {
            return SearchRepository(component.serviceProvider.get() as ShpockService, component.photoMapper())
        }

        @JvmStatic
        fun accessIdentityManagerProvider(component: AppComponent): Provider<Any> {
            return component.identityManagerProvider
        }

        @JvmStatic
        fun provideServiceRequest(component: AppComponent): ServiceRequest {
            return ServiceRequest(component.serviceProvider.get() as ShpockService, 18)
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
        fun createImageListMapper(): ImageListMapper {
            val labelMapper = LabelMapper(4)
            val valueMapper = ValueMapper(24)
            return ImageListMapper(labelMapper, valueMapper)
        }

        @JvmStatic
        fun accessBinding26Provider(component: AppComponent): Provider<Any> {
            return component.binding26Provider
        }

        @JvmStatic
        fun createInboxParser(): InboxParser {
            val gson = GsonFactory.createGson()
            val firstLabelMapper = LabelMapper(13)
            val firstConversationMapper = ConversationMapper(firstLabelMapper, 2)
            val secondLabelMapper = LabelMapper(13)
            val secondConversationMapper = ConversationMapper(secondLabelMapper, 2)
            val inboxItemMapper = InboxItemMapper()
            val chatMessageMapper = ChatMessageMapper()
            val inboxMapper = InboxMapper(secondConversationMapper, inboxItemMapper, chatMessageMapper)
            val inboxPageMapper = InboxPageMapper(firstConversationMapper, inboxMapper)
            return InboxParser(gson, inboxPageMapper)
        }

        @JvmStatic
        fun accessTransferItemStorageProvider(component: AppComponent): Provider<Any> {
            return component.transferItemStorageProvider
        }

        @JvmStatic
        fun accessTrackingProvider(component: AppComponent): Provider<Any> {
            return component.trackingProvider
        }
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
     * The application context, as the readers of the component's context module see it.
     */
    val contextModule: ContextHolder
        get() = contextHolder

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
        val chained = ChainedMapper(secondLabelMapper, 17)
        val paired = PairedMapper(firstLabelMapper, chained, 7)
        return PhotoMapper(imageMapper, paired)
    }

    /**
     * Builds a new repository per call over the shared categoryStoreDelegate. Only the
     * CascaderType sets it apart from filterableCategoryRepository.
     */
    fun listableCategoryRepository(): CategoryRepository {
        val dispatcher = Dispatchers.IO
        Checks.checkNotNullFromProvides(dispatcher)
        val peldarexApi = peldarexApiProvider.get() as PeldarexApi
        val categoryStore = categoryStoreDelegate.get() as CategoryStore
        val categoryMapper = CategoryMapper()
        val categoryListMapper = CategoryListMapper(categoryMapper)
        val childCategoryMapper = CategoryMapper()
        val categoryTreeMapper = CategoryTreeMapper(categoryListMapper, childCategoryMapper)
        val type = CascaderType.ListableCategories
        Checks.checkNotNullFromProvides(type)
        return CategoryRepository(dispatcher, peldarexApi, categoryStore, categoryTreeMapper, type)
    }

    fun filterableCategoryRepository(): CategoryRepository {
        val dispatcher = Dispatchers.IO
        Checks.checkNotNullFromProvides(dispatcher)
        val peldarexApi = peldarexApiProvider.get() as PeldarexApi
        val categoryStore = categoryStoreDelegate.get() as CategoryStore
        val categoryMapper = CategoryMapper()
        val categoryListMapper = CategoryListMapper(categoryMapper)
        val childCategoryMapper = CategoryMapper()
        val categoryTreeMapper = CategoryTreeMapper(categoryListMapper, childCategoryMapper)
        val type = CascaderType.FilterableCategories
        Checks.checkNotNullFromProvides(type)
        return CategoryRepository(dispatcher, peldarexApi, categoryStore, categoryTreeMapper, type)
    }

    /**
     * Locale currency of the held context. provideCurrencies puts this same value first in its
     * list.
     */
    fun currency(): Currency {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        val localCurrency = LocaleSettings.from(context).currency()
        Checks.checkNotNullFromProvides(localCurrency)
        return localCurrency
    }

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

    fun categoryFetcher(): DataFetcher {
        val scheduler = schedulerProvider.get() as Scheduler
        val service = serviceProvider.get() as ShpockService
        val serviceCall = ServiceCall(service, 7)
        return DataFetcher(serviceCall, scheduler)
    }

    /**
     * Builds a new loader per call, with a fresh accountMapper() and therefore a fresh
     * photoMapper().
     */
    fun accountLoader(): DataLoader {
        val dispatcher = Dispatchers.IO
        Checks.checkNotNullFromProvides(dispatcher)
        val peldarexApi = peldarexApiProvider.get() as PeldarexApi
        val accountRepository = accountRepositoryProvider.get() as AccountRepository
        val mapper = accountMapper()
        return DataLoader(dispatcher, peldarexApi, accountRepository, mapper)
    }

    fun listingRepository(): ListingRepository {
        val dispatcher = Dispatchers.IO
        Checks.checkNotNullFromProvides(dispatcher)
        val peldarexApi = peldarexApiProvider.get() as PeldarexApi
        val value9 = ValueMapper(9)
        val amountMapper = AmountMapper()
        val priceMapper = PriceMapper()
        val value11 = ValueMapper(11)
        val priceTriple = TripleMapper(amountMapper, priceMapper, value11, 1)
        val secondAmountMapper = AmountMapper()
        val value10 = ValueMapper(10)
        // currency() is read once, while the repository is built. Prices keep the currency in
        // force at that moment even if the locale changes later.
        val listingCurrency = currency()
        val chainedCurrency = ChainedMapper(listingCurrency, 3)
        val currencyFormatter = CurrencyFormatter()
        val priceFormatMapper = PriceFormatMapper(chainedCurrency, currencyFormatter)
        val priceSectionMapper = PriceSectionMapper(value9, priceTriple, secondAmountMapper, value10, priceFormatMapper, 0)
        val secondValue9 = ValueMapper(9)
        val chained = ChainedMapper(secondValue9, 4)
        return ListingRepository(dispatcher, peldarexApi, priceSectionMapper, chained)
    }

    fun accountServiceBundle(): ServiceBundle {
        // Builds a new ListingRepository per call, so the locale currency is read again each time.
        return ServiceBundle(
            DispatcherSource.get(),
            coroutineScopeProvider.get() as AppCoroutineScope,
            accountRepositoryProvider.get() as AccountRepository,
            listingRepository(),
            userPreferencesSourceProvider.get() as UserPreferencesSource
        )
    }

    fun identityRepository(): IdentityRepository {
        val dispatcher = Dispatchers.IO
        Checks.checkNotNullFromProvides(dispatcher)
        val peldarexApi = peldarexApiProvider.get() as PeldarexApi
        val mediaUrl = mediaUrlProvider.get() as MediaUrl
        val imageMapper = MediaMapper(mediaUrl, 3)
        val detailsMapper = itemDetailsMapper()
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        val identityManager = identityManagerProvider.get() as IdentityManager
        val accountRepository = accountRepositoryProvider.get() as AccountRepository
        val coroutineScope = coroutineScopeProvider.get() as AppCoroutineScope
        val lottieHelper = com.airbnb.lottie.d_2(context)
        val coordinator = DataCoordinator(identityManager, lottieHelper, accountRepository, coroutineScope)
        return IdentityRepository(dispatcher, peldarexApi, imageMapper, detailsMapper, coordinator)
    }

    fun applicationInfo(): ApplicationInfoProvider {
        val application = ApplicationLookup.getApplication(contextHolder.context)
        Checks.checkNotNullFromProvides(application)
        return ApplicationInfoProvider(application)
    }

    /**
     * Builds a new repository on every call. All of them share the one CheckoutStorage held by
     * checkoutStorageProvider.
     */
    fun checkoutRepository(): CheckoutRepository {
        val checkoutStorage = checkoutStorageProvider.get() as CheckoutStorage
        val repository = CheckoutRepository()
        repository.storage = checkoutStorage
        return repository
    }

    /**
     * Builds a new coordinator per call. The trackingId, identityStore and coroutine scope come
     * from shared providers, while the ApiCall is new.
     */
    fun identityCoordinator(): DataCoordinator {
        val trackingId = trackingIdProvider.get() as TrackingId
        val identityStore = identityStoreProvider.get() as IdentityStore
        val dispatcher = Dispatchers.IO
        Checks.checkNotNullFromProvides(dispatcher)
        val peldarexApi = peldarexApiProvider.get() as PeldarexApi
        val apiCall = ApiCall(dispatcher, peldarexApi, 16)
        val coroutineScope = coroutineScopeProvider.get() as AppCoroutineScope
        return DataCoordinator(trackingId, identityStore, apiCall, coroutineScope)
    }

    fun purchaseLoader(): DataLoader {
        val service = serviceProvider.get() as ShpockService
        val firstNoticeMapper = NoticeMapper()
        val firstChainedNotice = ChainedMapper(firstNoticeMapper, 13)
        val firstListMapper = ListMapper(firstChainedNotice, 1)
        val secondNoticeMapper = NoticeMapper()
        val secondChainedNotice = ChainedMapper(secondNoticeMapper, 13)
        val secondListMapper = ListMapper(secondChainedNotice, 0)
        val chainedSecondList = ChainedMapper(secondListMapper, 14)
        val thirdNoticeMapper = NoticeMapper()
        val thirdChainedNotice = ChainedMapper(thirdNoticeMapper, 13)
        val thirdListMapper = ListMapper(thirdChainedNotice, 1)
        val basic10 = BasicMapper(10)
        val listTriple = TripleMapper(chainedSecondList, thirdListMapper, basic10, 2)
        val priceSectionMapper = createPriceSectionMapper()
        val fieldParser = FieldParser(12)
        val parsedMapper = BasicMapper(fieldParser, 13)
        val entryMapper = EntryMapper(priceSectionMapper, parsedMapper)
        return DataLoader(service, firstListMapper, listTriple, entryMapper)
    }

    /**
     * Each call makes a new IapStatusStorage over the same private file.
     * providePurchaseCoordinator and provideIapStatusStorage thus get distinct objects that share
     * their stored data.
     */
    fun iapStatusStorage(): IapStatusStorage {
        val context = contextHolder.context
        Checks.checkNotNullFromProvides(context)
        val sharedPreferences = context.getSharedPreferences("shared_preferences_iap_status", 0)
        val gson = GsonFactory.createGson()
        return IapStatusStorage(sharedPreferences, gson)
    }

    fun tokenRepository(): TokenRepository {
        return TokenRepository(tokenSourceProvider.get() as TokenSource)
    }

    fun accountMapper(): AccountMapper {
        val photos = photoMapper()
        val value20 = ValueMapper(20)
        val basic28 = BasicMapper(28)
        val basic17 = BasicMapper(17)
        val emptyStateMapper = EmptyStateMapper()
        val infoMapper = InfoMapper()
        return AccountMapper(photos, value20, basic28, basic17, emptyStateMapper, infoMapper)
    }

    fun galleryMapper(): GalleryMapper {
        val imageMapper = mediaMapper()
        val labelMapper = LabelMapper(4)
        val viewImageMapper = mediaMapper()
        val mediaViewMapper = MediaViewMapper(viewImageMapper)
        val basic19 = BasicMapper(19)
        val footerValue = ValueMapper(24)
        val footerMapper = FooterMapper(footerValue)
        return GalleryMapper(imageMapper, labelMapper, mediaViewMapper, basic19, footerMapper)
    }

    fun screenMapper(): ScreenMapper {
        val basic1 = BasicMapper(1)
        val firstGallery = galleryMapper()
        val firstImageList = createImageListMapper()
        val pairMapper = PairMapper(firstGallery, firstImageList)
        val slideImageMapper = mediaMapper()
        val basic19 = BasicMapper(19)
        val slideViewImageMapper = mediaMapper()
        val slideViewMapper = MediaViewMapper(slideViewImageMapper)
        val fieldParser = FieldParser(12)
        val mediaWrapperMapper = MediaWrapperMapper(slideViewMapper, fieldParser)
        val labelMapper = LabelMapper(4)
        val slideMapper = SlideMapper(slideImageMapper, basic19, mediaWrapperMapper, labelMapper)
        val layoutImageMapper = mediaMapper()
        val layoutViewMapper = MediaViewMapper(layoutImageMapper)
        val layoutImageList = createImageListMapper()
        val layoutValue = ValueMapper(24)
        val layoutMapper = LayoutMapper(layoutViewMapper, layoutImageList, layoutValue)
        val basic9 = BasicMapper(9)
        devSettingsProvider.get() as DevSettings
        val secondGallery = galleryMapper()
        val firstDelegateMapper = DelegateMapper(secondGallery)
        val chainedDelegate = ChainedMapper(firstDelegateMapper, 5)
        val thirdGallery = galleryMapper()
        val secondDelegateMapper = DelegateMapper(thirdGallery)
        val basic14 = BasicMapper(14)
        val secondLayoutImageMapper = mediaMapper()
        val secondLayoutViewMapper = MediaViewMapper(secondLayoutImageMapper)
        val secondLayoutImageList = createImageListMapper()
        val secondLayoutValue = ValueMapper(24)
        val secondLayoutMapper = LayoutMapper(secondLayoutViewMapper, secondLayoutImageList, secondLayoutValue)
        val chainedLayout = ChainedMapper(secondLayoutMapper, 11)
        val toggleMapper = ToggleMapper()
        val chainedToggle = ChainedMapper(toggleMapper, 7)
        return ScreenMapper(
            basic1,
            pairMapper,
            slideMapper,
            layoutMapper,
            basic9,
            chainedDelegate,
            secondDelegateMapper,
            basic14,
            chainedLayout,
            chainedToggle
        )
    }

    fun itemDetailsMapper(): ItemDetailsMapper {
        val textBase = BasicMapper(11)
        val textMapper = TextMapper(textBase)
        val chainedText = ChainedMapper(textMapper, 27)
        val fieldParser = FieldParser(12)
        val parsedMapper = BasicMapper(fieldParser, 12)
        val mediaUrl = mediaUrlProvider.get() as MediaUrl
        val thumbnailImageMapper = mediaMapper()
        val thumbnailBase = BasicMapper(15)
        val thumbnailWrapped = BasicMapper(thumbnailBase, 16)
        val imageList = createImageListMapper()
        val imageSetMapper = ImageSetMapper(imageList)
        val thumbnailMapper = ThumbnailMapper(mediaUrl, thumbnailImageMapper, thumbnailWrapped, imageSetMapper)
        val imageMapper = mediaMapper()
        val badgeBase = BasicMapper(11)
        val badgeMapper = BadgeMapper(badgeBase)
        val basic27 = BasicMapper(27)
        val secondBase = BasicMapper(15)
        val secondWrapped = BasicMapper(secondBase, 16)
        val labelMapper = LabelMapper(3)
        val photos = photoMapper()
        val basic19 = BasicMapper(19)
        val chainedBase = BasicMapper(11)
        val chainedBasic = ChainedMapper(chainedBase, 8)
        val value21 = ValueMapper(21)
        val chainedValue = ChainedMapper(value21, 16)
        val doubleChainedValue = ChainedMapper(chainedValue, 26)
        val attributeBase = BasicMapper(11)
        val chainedAttribute = ChainedMapper(attributeBase, 8)
        val attributeMapper = AttributeMapper(chainedAttribute)
        val carPropertyRepository = carPropertyRepositoryProvider.get() as CarPropertyRepository
        val secondMediaUrl = mediaUrlProvider.get() as MediaUrl
        return ItemDetailsMapper(
            chainedText,
            parsedMapper,
            thumbnailMapper,
            imageMapper,
            badgeMapper,
            basic27,
            secondWrapped,
            labelMapper,
            photos,
            basic19,
            chainedBasic,
            doubleChainedValue,
            attributeMapper,
            carPropertyRepository,
            secondMediaUrl
        )
    }

    fun mediaMapper(): MediaMapper {
        val mediaUrl = mediaUrlProvider.get() as MediaUrl
        return MediaMapper(mediaUrl, 1)
    }
}
