/*
 * Builds the application component's bindings on demand. Each factory holds the component and an
 * id, and get switches on the id to construct one object. Its dependencies come from the
 * component's other providers, from AppModule's static factories or from objects made inline.
 * Where several bindings need one object, such as the database, the badge counter, the tracking
 * subject, the pass-on store or the shared coroutine scope, the case reads it from the component's
 * provider instead of building it. The largest cases assemble whole graphs inline: the ping
 * session manager (130), the ping repository (149) and the IAP controller (150).
 */
package app.resources10;

import android.app.Application;
import android.content.Context;

import action.dispatch.PeldarexActionPerformer;
import analytics.EventTracker;
import androidx.preference.PreferenceManager;
import app.analytics.AnalyticsReporter;
import app.billing2.IapController;
import app.compat.PrefsStore;
import app.resources5.ApiHolder;
import app.resources5.CategoryRepository;
import app.resources5.ClientHolder;
import app.resources5.FeatureFlagsStore;
import app.resources5.LocationRepository;
import app.resources5.ManualLocationState;
import app.resources5.PayPalSettingRepository;
import app.resources5.ServiceHolder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import ping.sync.PingRepository;
import session.ItemRemoteRepository;
import app.account.AccountRepository;
import app.dispatch.ShippingAddressService;
import app.subjects.SubjectHolder;
import app.tracker.EventRelay;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.core.handlers.RestrictionHandler;
import app.mapper2.MessageActionButtonMapper;
import app.mapper2.PopupSpecMapper;
import app.mapper2.RemoteEntityMapper;
import app.mapper2.RemoteEntityMapper2;
import app.tallerex.RemoteIconAssetMapper;
import app.taxonomy.CascaderMapper;
import app.taxonomy.DetailsMapper;
import app.taxonomy.ItemMapper;
import app.taxonomy.ListableCategoryMapper;
import app.taxonomy.SellingOptionsMapper;
import app.ralrozo.DynamicPopupManager;
import app.restriction.RestrictionUseCase;
import com.peldarex.android.core.network.NetworkGsonFactory;
import di.AppComponentGraph;
import session.PingSessionManager;
import app.badges.BadgesCounter;
import app.remote.response.BadgeCountHandler;
import app.resources5.ShippingSettingsRepository;
import app.ads.AdBidLoader;
import app.ads.CriteoBannerUnits;
import app.ads.DtbAdSizes;
import app.ads.config.AdsConfig;
import ads.AdParamsProvider;
import app.network.api.PeldarexApi;
import app.network.api.PeldarexApi2;
import app.analytics2.ViewEventTracker;
import app.callbacks2.CallbackDispatcher;
import app.compat.SchedulerProvider;
import app.consent.ConsentManager;
import app.devtools.DevSettings;
import app.di2.AppModule;
import app.devtools.DevTools;
import app.diagnostics.LeakCanaryHelper;
import app.error.ui.ErrorPresenter;
import app.error.ui.HandlerRegistry;
import app.ping.SettingsManager;
import app.profile3.CountryRepository;
import app.resources2.ManualLocationStore;
import app.resources5.CarPropertyRepository;
import app.resources5.MediaUrlProvider;
import app.scheduling.SchedulerHelper;
import app.resources5.UiElementsStore;
import app.session.SessionTracker;
import app.sync.SellProcessTracking;
import app.sync.TrackingId;
import appopen.manager.AppOpenManager;
import com.google.android.ump.ConsentRequestParameters;
import com.peldarex.android.core.common.persistence.RepositoryDatabase;
import com.peldarex.elisa.network.retrofit.PeldarexService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.AppComponent;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.joda.time.Duration;
import ping.sync.KeepAliveTracker;
import session.DeviceTokenStore;
import session.JsonPayloadHolder;
import session.SearchTextHolder;
import app.ads.AdPrefetchCache;
import app.callbacks.CallbackDispatcher2;
import app.core.handlers.ActionHandler;
import app.delivery.DeliveryEntityMapper;
import app.discover4.PingResponseHandler;
import app.handlers.ResponseHandler;
import app.image.ImageLoadingMonitoring;
import app.mapper.EntityMapper;
import app.mapper.RemoteMapper;
import app.mapper2.IapMapper;
import app.mapper2.LocationMapper;
import app.mapper2.PeldarexEntityMapper;
import app.mapper2.PremiumBadgeMapper;
import app.mapper2.PremiumStoreMapper;
import app.mapper2.ShareOptionsMapper;
import app.mapper2.StoreFeatureMapper;
import app.mapper2.SubscriptionMapper;
import app.mapping.ping.PingDataMapper;
import app.mapping.ping.PropertyMapper2;
import app.mapping.ping.TagListItemMapper;
import app.resources5.AvailableConditionRepository;
import app.resources5.BuyNowSettingsRepository;
import app.resources5.Mapper;
import app.resources5.UiDictStore;
import com.peldarex.android.core.common.entity.PeldarexMessageQueue;
import network.ApiClient;
import wallet.mapper.WalletOrSubscriptionTierMapper;

/**
 * Hands out the application component's binding with the given index; the component wraps the
 * scoped ones in a DoubleCheck, so each call here builds a new instance.
 */
public final class ServiceFactory implements Provider<Object> {
    /**
     * Source of every dependency and of the context that the cases read.
     */
    public final AppComponent component;
    /**
     * Fixed at construction; it picks the single case that get runs.
     */
    public final int id;

    public ServiceFactory(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        AppComponent component = this.component;
        // The ids are not contiguous: 14, 17, 22 and others have no case and fall to the default.
        switch (id) {
            case 0:
                return new DevTools(context(component));
            case 1:
                // The file the developer settings screen edits.
                return new DevSettings(context(component).getSharedPreferences("peldarex_dev_settings", Context.MODE_PRIVATE));
            // The scheduler and API are each read once and passed to both the restriction handler
            // and the performer, so the two hold the same objects.
            case 2: {
                SchedulerProvider scheduler = (SchedulerProvider) component.schedulerProvider.get();
                PeldarexApi2 service = (PeldarexApi2) component.serviceProvider.get();
                return new PeldarexActionPerformer(
                        context(component),
                        component.sessionManagerProvider.get(),
                        AppComponentGraph.provideActionHandlersHolder(component),
                        component.pingSessionManagerProvider.get(),
                        // Kind 28: checks the account's restriction and opens the matching screen.
                        new RestrictionHandler(new RestrictionUseCase(service), scheduler),
                        (DynamicPopupManager) component.dynamicPopupManagerProvider.get(),
                        new PopupSpecMapper((Mapper) new MessageActionButtonMapper(), (Mapper) new RemoteEntityMapper2(3)),
                        component.interstitialAdManager(),
                        service,
                        scheduler,
                        NetworkGsonFactory.createGson());
            }
            case 3:
                // The session manager takes the shared scope, the ping settings, the account
                // repository, the item transfer storage and sell tracking, all from the
                // component's providers.
                return AppModule.provideSessionManager(
                        context(component),
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        (SettingsManager) component.pingSettingsProvider.get(),
                        (AccountRepository) component.accountRepositoryProvider.get(),
                        component.transferItemStorageProvider.get(),
                        (SellProcessTracking) component.trackingProvider.get());
            case 4:
                // The application scope, on the default dispatcher.
                return AppModule.provideDispatcherScope(AppModule.provideDefaultDispatcher());
            case 5:
                // Ping settings are read and written with the Gson that AppModule provides.
                return AppModule.providePingSettings(context(component), AppModule.provideGson());
            case 6:
                // Notification work runs on the IO dispatcher, over the shared scope, the database
                // from binding7Provider and the scheduler helper from binding8Provider.
                return AppModule.provideNotificationManager(
                        AppModule.provideIoDispatcher(),
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        (RepositoryDatabase) component.binding7Provider.get(),
                        (SchedulerHelper) component.binding8Provider.get());
            case 7:
                return AppModule.provideDatabase(context(component));
            case 8:
                return AppModule.provideNotificationPreferences(context(component), (SchedulerProvider) component.schedulerProvider.get());
            case 9:
                return AppModule.provideDefaults();
            case 10:
                return AppModule.provideItemStorage(context(component));
            case 11:
                // Sell tracking keeps its state in the preferences that the component provides for
                // it.
                return new SellProcessTracking(AppComponent.provideSellTrackingPreferences(component));
            case 12:
                return AppModule.provideConnectivity(context(component));
            case 13:
                // Retrofit builds an implementation of the API interface; ids 38 and 146 do the
                // same for two other interfaces through component.getRetrofit().
                return component.getRetrofit().create(PeldarexApi2.class);
            case 15:
                return new SearchTextHolder();
            case 16: {
                Context context = context(component);
                // The manual location store is built on the same application context that is
                // passed alongside it.
                return AppModule.provideManualLocation(context, new ManualLocationStore(context));
            }
            case 18:
                return AppModule.provideTrackingIdStore(context(component));
            case 19:
                // Session tracking also reads the developer settings from their provider.
                return new SessionTracker(context(component), component.devSettingsProvider.get());
            case 20:
                return AppModule.provideCounter();
            case 21:
                // Shipping settings are read through the settings DAO of the database that
                // binding7Provider returns.
                return new ShippingSettingsRepository(((RepositoryDatabase) component.binding7Provider.get()).settingsDao());
            case 23:
                // The processor registry's UI elements store is the application's one (129).
                return component.carPropertyProvider.get();
            case 24:
                // Wraps the badge counter that badgesCounterProvider returns.
                return new BadgeCountHandler(component.badgesCounterProvider.get());
            case 38:
                return component.getRetrofit().create(PeldarexApi.class);
            case 58:
                // The media URL base is taken from the ping settings.
                return new MediaUrlProvider((SettingsManager) component.pingSettingsProvider.get());
            case 59:
                // Car properties are loaded on the IO dispatcher through the item DAO.
                return new CarPropertyRepository(
                        AppModule.provideIoDispatcher(),
                        context(component),
                        ((RepositoryDatabase) component.binding7Provider.get()).itemDao());
            case 81:
                // The values the last ping asked to be passed on; every request sends them as cookies.
                return new JsonPayloadHolder();
            case 88:
                // Handed out as it comes from the database object, with nothing wrapped around it.
                return ((RepositoryDatabase) component.binding7Provider.get()).walletDao();
            case 89:
                // The cascader mapper; it and the item mapper (90) hand each other out, so 90 reaches
                // it through categoryStoreDelegate.
                return new CascaderMapper((Provider) component.binding90Provider);
            case 90:
                // The category store is passed as a provider, as the comment on the cascader
                // mapper explains. Details go through nested mappers for listable categories and
                // selling options.
                return new ItemMapper(
                        (Provider) component.categoryStoreDelegate,
                        new RemoteIconAssetMapper(),
                        new DetailsMapper(new ListableCategoryMapper(
                                new RemoteEntityMapper(11), new RemoteEntityMapper2(9), new SellingOptionsMapper())));
            case 127:
                // A ping session older than the session window counts as expired.
                return new KeepAliveTracker(
                        new CallbackDispatcher(context(component).getSharedPreferences("pref_keep_alive", Context.MODE_PRIVATE)),
                        Duration.standardMinutes(30));
            case 128:
                // Remembers the app version in a preferences file of its own, apart from the ping
                // and location files.
                return new AppVersionPrefs(context(component).getSharedPreferences("pref_app_version", Context.MODE_PRIVATE));
            case 129:
                // The UI elements store that the comment on id 23 refers to, kept in a preferences
                // file of its own.
                return new UiElementsStore(context(component).getSharedPreferences("pref_global_ui_elements_storage", Context.MODE_PRIVATE));
            case 130: {
                // The ping session manager; the three category stores are the ping's sell,
                // discover and preset categories.
                Context context = context(component);
                // Read once and given to every DAO-backed store built below, so they all work on
                // one database object.
                RepositoryDatabase database = (RepositoryDatabase) component.binding7Provider.get();
                // Shared by the feature flags store and the manual location state built below.
                SchedulerProvider scheduler = (SchedulerProvider) component.schedulerProvider.get();
                // The three category repositories read the same favorite DAO, each with its own
                // tag string. The feature flags store and the manual location state each get a
                // PrefsStore over their own preferences file.
                PingSessionManager manager = new PingSessionManager(
                        context,
                        component.sessionManagerProvider.get(),
                        component.badgesCounterProvider.get(),
                        EventTracker.getInstance(),
                        new ItemRemoteRepository(),
                        (AccountRepository) component.accountRepositoryProvider.get(),
                        new CategoryRepository(AppModule.provideIoDispatcher(), database.favoriteDao(), "PRESET"),
                        new CategoryRepository(AppModule.provideIoDispatcher(), database.favoriteDao(), "DISCOVER"),
                        new CategoryRepository(AppModule.provideIoDispatcher(), database.favoriteDao(), "SELL"),
                        new ServiceHolder(database.messageDao()),
                        new ClientHolder(database.orderDao()),
                        new ApiHolder(database.offerDao()),
                        (CarPropertyRepository) component.carPropertyRepositoryProvider.get(),
                        new PayPalSettingRepository(database.addressDao()),
                        component.countryRepositoryProvider.get(),
                        (SettingsManager) component.pingSettingsProvider.get(),
                        (PingRepository) component.pingRepositoryProvider.get(),
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        PreferenceManager.getDefaultSharedPreferences(context),
                        AppComponentGraph.provideListableCascaderRepository(component),
                        AppComponentGraph.provideFilterableCascaderRepository(component),
                        FirebaseCrashlytics.getInstance(),
                        new FeatureFlagsStore(scheduler, new PrefsStore(context.getSharedPreferences("pref_feature_flags", Context.MODE_PRIVATE)), AppModule.provideGson()),
                        (LocationRepository) component.locationRepositoryProvider.get(),
                        new ManualLocationState(new PrefsStore(context.getSharedPreferences("pref_manual_location", Context.MODE_PRIVATE)), scheduler),
                        (IapController) component.iapControllerProvider.get(),
                        (TrackingId) component.trackingIdProvider.get());
                // The same store the ping fills with its pass-on values (81).
                manager.identityStore = (JsonPayloadHolder) component.identityStoreProvider.get();
                // identityStore is a field rather than a constructor argument, so it is assigned
                // before the manager leaves this method.
                return manager;
            }
            case 131:
                return new ViewEventTracker();
            case 132: {
                // A restricted account's refusal (code 200) checks the restriction, as the action performer (2) builds
                // it; every other error goes to the default dialog.
                HandlerRegistry registry = new HandlerRegistry();
                // SparseArray maps int error codes to handlers; it is created before putHandler
                // adds the single entry for 200.
                registry.handlers = new android.util.SparseArray();
                // Any error code without an entry in the array falls to this presenter.
                registry.defaultHandler = new ErrorPresenter(0);
                // This restriction handler is a new instance, separate from the one inside the
                // action performer, though built the same way.
                registry.putHandler(200, new app.hilt.activity.ErrorHandler(new RestrictionHandler(new RestrictionUseCase(
                        (PeldarexApi2) component.serviceProvider.get()), (SchedulerProvider) component.schedulerProvider.get()), 0));
                return registry;
            }
            case 133:
                // Relays the tracking events tagged for the API that reach the shared subject.
                return new EventRelay(
                        component.subjectHolderProvider.get(),
                        (SchedulerProvider) component.schedulerProvider.get(),
                        new ShippingAddressService((PeldarexApi2) component.serviceProvider.get(), 0));
            case 134:
                return new LeakCanaryHelper();
            case 135:
                // Makes the reporter the global analyticsTracker when the initializers run.
                return new AnalyticsReporter(component.subjectHolderProvider.get());
            case 136:
                // The country list and the picked country are kept in "pref_country", so the
                // selected-country key is read from that file alone.
                return new CountryRepository(context(component).getSharedPreferences("pref_country", Context.MODE_PRIVATE));
            case 137:
                // Device token storage over the application context.
                return new DeviceTokenStore(context(component));
            case 140:
                // Consent is requested with default parameters, since the builder is given no
                // options.
                return new ConsentManager(context(component), new ConsentRequestParameters.Builder().build());
            case 141:
                return new AdsConfig();
            case 142:
                // The prefetched ads that the item and profile screens show, over the shared scope,
                // tracking id and ad request configurator (145), as the main screen builds its own.
                return new AdPrefetchCache(
                        context(component),
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        (TrackingId) component.trackingIdProvider.get(),
                        component.colorResources,
                        null);
            case 143: {
                // Read once, so the eligibility check and the ad parameters share one settings
                // object.
                SettingsManager pingSettings = (SettingsManager) component.pingSettingsProvider.get();
                // Ads depend on the screen, the ping settings and the subscription status.
                return new AdEligibility(
                        context(component),
                        pingSettings,
                        new AdParamsProvider(
                                pingSettings,
                                component.devSettingsProvider.get(),
                                component.sessionTrackerProvider.get(),
                                (AccountRepository) component.accountRepositoryProvider.get()),
                        new DtbAdSizes(),
                        new CriteoBannerUnits((AdsConfig) component.adConfigProvider.get()),
                        component.createIapPreferences());
            }
            case 144:
                // App-open ads use the IO dispatcher and the shared scope, and take the values of
                // the settings, developer settings and ad eligibility providers.
                return new AppOpenManager(
                        Dispatchers.getIO(),
                        (Application) AppComponent.providePeldarexApplication(component),
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        component.settingsManagerProvider.get(),
                        component.devSettingsProvider.get(),
                        component.adEligibilityProvider.get(),
                        component.colorResources);
            case 145:
                // The ad request configurator; unscoped, so each ad request gets its own.
                return new AdBidLoader(component.adEligibilityProvider.get());
            case 146:
                return component.getRetrofit().create(PeldarexService.class);
            case 147:
                // The inbox badge count, shared by the response processor, the ping and the main screen.
                return new BadgesCounter();
            case 148: {
                // The one stream of tracking events; the relay (133) reads the API's share of it.
                SubjectHolder holder = new SubjectHolder();
                // toSerialized lets the subject accept onNext calls from several threads one at a
                // time, which a plain PublishSubject does not do.
                holder.subject = PublishSubject.create().toSerialized();
                return holder;
            }
            case 149: {
                // The ping held in memory (empty at start), else the one stored in "pref_ping", else
                // a fresh one from the server, whose answer the handler applies to the app's state.
                Context context = context(component);
                // Read once for the profile and thread DAOs below.
                RepositoryDatabase database = (RepositoryDatabase) component.binding7Provider.get();
                // One queue is shared by the message mapper and the remote source.
                PeldarexMessageQueue messageQueue = (PeldarexMessageQueue) component.messageQueueProvider.get();
                // One client is shared by the remote source and the image loading monitor.
                ApiClient apiClient = new ApiClient();
                // Maps the parts of the ping response; the filter mapper and the account mapper
                // come from the component.
                PingDataMapper pingMapper = new PingDataMapper(
                        component.remoteFilterMapper(),
                        new DeliveryEntityMapper(new TagListItemMapper(new PropertyMapper2(), new RemoteIconAssetMapper()), 3),
                        new RemoteEntityMapper2(15),
                        new RemoteEntityMapper2(14),
                        AppComponentGraph.createPingCompositeMapper(),
                        component.accountMapper());
                // The ping's messages: share bar (24), actions (2), props (3) and the shown-id queue.
                PeldarexEntityMapper messageMapper = new PeldarexEntityMapper(
                        new RemoteMapper(new ShareOptionsMapper(new RemoteEntityMapper(3)), 24),
                        new RemoteEntityMapper2(2),
                        new RemoteEntityMapper2(3),
                        messageQueue,
                        3);
                // The remote source gets the mappers built above together with the stores and
                // counters that it updates from each ping.
                PingResponseHandler remoteSource = new PingResponseHandler(
                        context,
                        AppModule.provideIoDispatcher(),
                        (PeldarexApi) component.peldarexApiProvider.get(),
                        component.tokenProvider.get(),
                        component.adEligibilityProvider.get(),
                        pingMapper,
                        messageMapper,
                        new PopupSpecMapper((Mapper) new MessageActionButtonMapper(), (Mapper) new RemoteEntityMapper2(3)),
                        new BuyNowSettingsRepository(database.profileDao()),
                        new AvailableConditionRepository(database.threadDao()),
                        (ShippingSettingsRepository) component.shippingSettingsRepositoryProvider.get(),
                        new UiDictStore(AppComponent.provideUiDictPreferences(component)),
                        (MessageDraft) component.messageDraftProvider.get(),
                        (DynamicPopupManager) component.dynamicPopupManagerProvider.get(),
                        component.badgesCounterProvider.get(),
                        // The pass-on store (81) that every request sends back as cookies.
                        (JsonPayloadHolder) component.identityStoreProvider.get(),
                        (TrackingId) component.trackingIdProvider.get(),
                        component.keepAliveTrackerProvider.get(),
                        component.createSessionRepository(),
                        apiClient,
                        new ImageLoadingMonitoring(apiClient),
                        messageQueue);
                // The keep-alive tracker given here and the one given to the remote source both
                // come from keepAliveTrackerProvider.
                return new PingRepository(
                        AppModule.provideIoDispatcher(),
                        remoteSource,
                        new ResponseHandler(context.getSharedPreferences("pref_ping", Context.MODE_PRIVATE), 0),
                        // Type 12 starts with no ping held.
                        new CallbackDispatcher2(12),
                        component.keepAliveTrackerProvider.get());
            }
            case 150: {
                // The store API holder (kind 4): IAP status (1), unified store (2: product groups
                // through the store mapper 14, status, ui features 10) and premium store (tiers,
                // links 13).
                IapMapper statusMapper = new IapMapper(new RemoteMapper(new StoreFeatureMapper(), 13), 1);
                // This RemoteEntityMapper comes from another package than the imported one, hence
                // the full name.
                app.parcel.switchmap.RemoteEntityMapper unifiedStoreMapper = new app.parcel.switchmap.RemoteEntityMapper(
                        new RemoteMapper(new IapMapper(new RemoteMapper(new StoreFeatureMapper(), 13), 0), 14),
                        new IapMapper(new RemoteMapper(new StoreFeatureMapper(), 13), 1),
                        new RemoteEntityMapper(10),
                        2);
                // The premium store mapper below wraps this tier mapper together with one more
                // RemoteEntityMapper.
                WalletOrSubscriptionTierMapper tierMapper = new WalletOrSubscriptionTierMapper(
                        new SubscriptionMapper(),
                        new RemoteMapper(new PremiumBadgeMapper(new EntityMapper(EntityMapper.TYPE_STYLE)), 12),
                        new RemoteMapper(new RemoteEntityMapper(5), 9),
                        new PremiumBadgeMapper(new EntityMapper(EntityMapper.TYPE_STYLE)),
                        new app.mapper.RemoteEntityMapper(new RemoteEntityMapper(18), new RemoteEntityMapper(7), 4),
                        1);
                // The controller fetches store data through an ActionHandler over the API and the
                // three mappers, with AppModule's request limiter and the IAP preferences.
                return new IapController(
                        context(component),
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        component.sessionManagerProvider.get(),
                        new ActionHandler(
                                (PeldarexApi2) component.serviceProvider.get(),
                                statusMapper,
                                unifiedStoreMapper,
                                new PremiumStoreMapper(tierMapper, new RemoteEntityMapper(13))),
                        (SchedulerProvider) component.schedulerProvider.get(),
                        AppModule.provideRequestLimiter(),
                        component.createIapPreferences());
            }
            case 151:
                // The user's default location, stored as JSON under "pref_default_location"; the
                // location API holder reads saved locations through the location mapper (coordinates
                // 26). It takes the dispatcher and API slots of kinds 4 to 12, which read them alike.
                return new LocationRepository(
                        (CoroutineScope) component.coroutineScopeProvider.get(),
                        (SchedulerProvider) component.schedulerProvider.get(),
                        new RestrictionHandler(
                                AppModule.provideIoDispatcher(),
                                12,
                                component.peldarexApiProvider.get(),
                                new LocationMapper((Mapper) new EntityMapper(EntityMapper.TYPE_COORDINATE))),
                        new PrefsStore(context(component).getSharedPreferences("pref_default_location", Context.MODE_PRIVATE)),
                        AppModule.provideGson());
            default:
                // The message is the id, so get on a factory built with 14 throws an
                // AssertionError whose message is 14.
                throw new AssertionError(id);
        }
    }

    private static Context context(AppComponent component) {
        // Read on every call rather than cached in the factory.
        Context context = component.contextHolder.context;
        // Dagger's check: a null context throws NullPointerException here instead of reaching a
        // constructor.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
