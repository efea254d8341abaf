/*
 * Builds the objects one activity needs from the application component, either as providers that
 * the rating form reads later or as methods that put together a new object per call. It also makes
 * the child components: FragmentBuilder yields a ServiceComponent and ViewBuilder a
 * ComponentImpl3, both tied to this activity component. View models go through Hilt's factory,
 * which gets the class-name key map and a ViewModelBuilder over the application component and the
 * retained ComponentHolder. No method keeps its result; each call builds again or asks the
 * application component's providers again.
 */
package app.resources10;

import android.content.Context;

import androidx.credentials.GetCredentialRequest;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.common.collect.ImmutableMap;

import app.ads.NativeAdManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.sync.TrackingId;
import adsutil.AdSizeUtils;
import java.util.Map;
import app.callbacks.GoogleSignInHelper;
import app.di2.AppModule;
import session.PingSessionManager;
import app.account.SessionManager2;
import app.core.handlers.AccountSyncManager;
import app.core.handlers.ActionHandler;
import app.dispatch.ShippingAddressService;
import app.dispatch.MultiTaskHandler;
import app.network.api.PeldarexApi;
import app.network.api.PeldarexApi2;
import app.compat.SchedulerProvider;
import app.bridge.ActionRouter;
import app.account.AccountRepository;
import session.DeviceTokenStore;
import app.mapper2.AccountMapper;
import app.profile.helper.ContextHolder;
import di.AppComponent;
import acceptoffer.ActivityActionConsumer;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.Contexts;
import reviews.ReviewActionConsumer;
import analytics.EventTracker;
import app.dispatch.HelpService;
import app.image.ImageLoader;
import com.peldarex.android.ui.webview.ShpWebViewActivity;
import com.peldarex.android.ui.webview.ShpWebViewInjector;

/**
 * This is the concrete subclass of ComponentBase, so it must implement every abstract method of
 * the interfaces listed there and here. Several methods below exist only under the name that a
 * particular injector calls.
 */
public final class AppComponentImpl extends ComponentBase implements ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ShpWebViewInjector {
    /**
     * This is the retained component that this activity component was built over. It is passed on
     * to every ViewModelBuilder and FragmentBuilder made here, so their components share it.
     */
    public final ComponentHolder activityComponent;
    public final AppComponent appComponent;
    public final AppComponentImpl self = this;

    /**
     * ComponentHolder.ActivityBuilder.build calls this with its application component and itself.
     * Null arguments are stored without a check, and the methods that read appComponent then throw
     * NullPointerException.
     */
    public AppComponentImpl(AppComponent appComponent, ComponentHolder componentHolder) {
        this.appComponent = appComponent;
        this.activityComponent = componentHolder;
    }

    // The rating form's bindings under the names Hilt_ShpRatingFragment reads: the API service, the
    // suspend API, the scheduler provider and the rating prompt's preferences. Each get() reads the
    // app component's own provider.
    public final javax.inject.Provider<Object> postRatingsServiceProvider = () -> app().backendServiceProvider.get();
    /**
     * The service provider above reads backendServiceProvider, while this one reads
     * peldarexApiProvider, so the two come from different application providers.
     */
    public final javax.inject.Provider<Object> ratingsStoreProvider = () -> app().peldarexApiProvider.get();
    public final javax.inject.Provider<Object> schedulerProviderProvider = () -> app().schedulerProviderProvider.get();
    /**
     * Each get() builds a new RatingPreferences, and this provider keeps no instance between
     * calls.
     */
    public final javax.inject.Provider<Object> ratingPreferencesProvider = () -> new ta.RatingPreferences();

    /** The app component, read when a provider above is asked (after the constructor ran). */
    private AppComponent app() {
        return this.appComponent;
    }

    /** The item mapper of the rating form's ratings mapper (the app component's media stages). */
    public final app.mapper2.RemoteItemMapper postRatingRequestFactory() {
        return this.appComponent.createMediaStages();
    }

    /** The user mapper of the rating form's ratings mapper (the app component's media URL pipeline). */
    public final app.mapper2.UserMapper postRatingApi() {
        return this.appComponent.createMediaUrlPipeline();
    }

    /** The app-review preferences of the rating form, a new PrefsManager per call as the app component makes it. */
    public final preferences.PrefsManager ratingHelper() {
        return this.appComponent.createAppSettings();
    }

    /** The item screen's action helper, under the name Hilt_ShpItemActivity calls: the app component's ItemActionHelper. */
    public static app.support.ItemActionHelper itemActions(AppComponent appComponent) {
        // This method is static and reads only the component it is given, so it needs no activity
        // component instance.
        return appComponent.dialogHandler();
    }

    /** The profile header's wallet process, under the name Hilt_ProfileHeaderFragment calls: a new loader per call whose subscriptions the header clears. */
    public final ImageLoader walletProcess() {
        // The int argument selects ImageLoader's int constructor. inject below uses its Context
        // constructor instead.
        return new ImageLoader(3);
    }

    /** The profile header's settings, under the name Hilt_ProfileHeaderFragment calls: a new instance per call. */
    public static settings.ProfileSettings settings(AppComponentImpl component) {
        return new settings.ProfileSettings();
    }

    /**
     * The application context is checked before any provider is read. A null context therefore
     * throws NullPointerException from checkNotNullFromProvides, and the scope and tracking-ID
     * providers are never asked. The scope and tracking ID come from the application's providers
     * and the color resources from its field. The AdSizeUtils and the NativeAdManager are new on
     * each call.
     */
    public final NativeAdManager createRepository() {
        AppComponent appComponent = this.appComponent;
        Context context = appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        // If the provider hands out an object of another type, this cast throws ClassCastException
        // at run time.
        CoroutineScope applicationScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
        TrackingId trackingId = (TrackingId) appComponent.trackingIdProvider.get();
        ServiceFactory colorResources = appComponent.colorResources;
        AdSizeUtils adSizeUtils = new AdSizeUtils(10);
        return new NativeAdManager(context, applicationScope, trackingId, colorResources, adSizeUtils);
    }

    /**
     * The native-ad manager of one screen's component list, built anew per call as
     * createRepository builds it.
     */
    public final NativeAdManager componentAdsProvider() {
        return createRepository();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new ViewModelBuilder, both over the same
        // application and retained components. So factories returned by two calls build the same
        // set of view models.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(this.appComponent, this.activityComponent));
    }

    /**
     * The class names of the view models that HomeViewModelProviders builds; Hilt's factory
     * builds only these and hands every other class to the activity's or fragment's own factory.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size is only a sizing hint, and the builder grows to hold every entry put
        // below.
        ImmutableMap.Builder builderWithExpectedSize = ImmutableMap.builderWithExpectedSize(20);
        Boolean bool = Boolean.TRUE;
        // The keys are fully qualified class names held as strings, which LazyClassKeyMap matches
        // to a Class by name. A view model that is renamed or moved without its string being
        // edited here is no longer built by Hilt's factory. A string added twice makes build()
        // throw IllegalArgumentException. Each value is TRUE; the factory looks only at which keys
        // exist.
        builderWithExpectedSize.put("app.cancelitem.CancelItemViewModel", bool).put("app.carcolor.CarColorViewModel", bool).put("app.dialog.SelectionViewModel", bool).put("app.listing.postage.ShippingPriceViewModel", bool).put("app.location2.LocationViewModel", bool).put("app.textwatch.ItemViewModel", bool).put("app.ui.items.ItemListViewModel", bool).put("com.peldarex.android.ui.item.cancel.CancelItemMsgViewModel", bool).put("com.peldarex.android.ui.tab.fragment.discover.DiscoverCallbackViewModel", bool).put("com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheetViewModel", bool).put("com.peldarex.elisa.buynow.voucher.AvailableVouchersViewModel", bool).put("com.peldarex.elisa.custom.views.obriTorBottomSheet.ObriTorTypeBottomSheetViewModel", bool).put("com.peldarex.elisa.listing.postageprice.EditShippingPriceViewModel", bool).put("com.peldarex.elisa.wallet.onboarding.WalletOnboardingViewModel", bool).put("splash.SplashViewModel", bool).put("ui.home.search.FilterViewModel", bool).put("ui.home.search.LocationViewModel", bool).put("ui.home.search.MainScreenViewModel", bool).put("wallet.WalletViewModel", bool).put("conditions.ItemConditionViewModel", bool).put("billboard.BillboardViewModel", bool).put("app.search.scroll.SearchViewModel", bool).put("app.location2.CategoryViewModel", bool).put("app.resources8.CountryViewModel", bool).put("app.profile.UserViewModel", bool).put("app.resources2.LocationSearchViewModel", bool).put("com.peldarex.elisa.profile.ProfileHeaderViewModel", bool).put("app.ralrivio.ItemSlideViewModel", bool).put("app.sell.ListingViewModel", bool).put("app.inbox.InboxViewModel", bool).put("app.payment.checkout.CheckoutViewModel", bool).put("app.galvarix.GalvaRixViewModel", bool).put("avatar.AvatarViewModel", bool).put("com.peldarex.elisa.core.onboarding.OnBoardingValuePropositionViewModel", bool).put("app.core.base.sell.confirmation.ItemSoldConfirmationViewModel", bool).put("app.modules.core.listing.suggestions.TitleSuggestionViewModel", bool).put("com.peldarex.elisa.settings.PrivacySettingsViewModel", bool).put("app.notifications.AccountViewModel", bool).put("shared.core.app.home.sell.HomeSellViewModel", bool).put("base.app.main.listing.options.SellingOptionComponentViewModel", bool).put("viewmodels.InDemandViewModel", bool).put("app.report.ReportViewModel", bool).put("app.profile.bio.ProfileEditViewModel", bool).put("app.emailsettings.EmailSettingsViewModel", bool).put("app.checkout.CheckoutViewModel", bool).put("app.sell.BuyNowSettingsViewModel", bool).put("app.policy.SellingOptionsViewModel", bool).put("taxonomy.CategoryPropertiesViewModel", bool).put("app.sell.SellItemBuyNowViewModel", bool).put("app.location.pos.LocationUpdateViewModel", bool).put("app.housing.TransferHousingViewModel", bool).put("app.factory.CarListingViewModel", bool).put("app.dispatch2.SavedLocationsViewModel", bool).put("app.reactivation.ReactivationViewModel", bool).put("app.ui.savedsearch.SavedSearchViewModel", bool).put("app.login.AccountValidationViewModel", bool).put("app.notifications.PaymentSettingsViewModel", bool).put("com.peldarex.android.item.ItemViewModel", bool).put("app.item.description.CategoryViewModel", bool).put("com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel", bool).put("app.help.viewmodel.RatingViewModel", bool).put("app.galsator.PlaybackViewModel", bool).put("bioannouncement.BioAnnouncementViewModel", bool).put("announcement.UsernameAnnouncementViewModel", bool).put("com.peldarex.elisa.quickfilter.category.CategoryQuickFilterViewModel", bool).put("app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterViewModel", bool).put("app.resources.ChatViewModel", bool).put("app.shared.base.listing.shipping.AddPostageViewModel", bool).put("app.listing.edit.SellItemViewModel", bool).put("app.cascader.CascaderViewModel", bool).put("base.app.feature.ui.discover.filter.quick.HousingViewModel", bool).put("app.filter2.FilterJsonViewModel", bool).put("app.registration.RegistrationViewModel", bool).put("makeoffer.MakeOfferViewModel", bool).put("acceptoffer.AcceptOfferViewModel", bool).put("app.account.settings.AccountSettingsViewModel", bool).put("contactform.ContactFormViewModel", bool).put("report.block.BlockReportViewModel", bool).put("app.hilt.activity.AgreeViewModel", bool).put("restriction.EmailRestrictionViewModel", bool).put("app.deal.state.CollectEmailViewModel", bool).put("delivery.options.ui.DeliveryOptionsViewModel", bool).put("parcel.selection.ParcelSelectionViewModel", bool).put("app.zalretra.ZalreTraViewModel", bool).put("app.resources8.AddressViewModel", bool).put("address.suggestion.ui.AddressSuggestionViewModel", bool).put("app.address.input.ShippingQuoteViewModel", bool).put("app.resources7.BuyNowWalletViewModel", bool).put("app.wallet.BuyNowViewModel", bool).put("app.kyc.KycViewModel", bool).put("app.resources7.HelpArticleViewModel", bool).put("app.wallet.transfer.CurrencyViewModel", bool).put("melvirio.MelviRioViewModel", bool).put("app.iap.PurchaseViewModel", bool).put("app.subscription.SubscriptionViewModel", bool).put("app.dispatch3.PayPalSettingsViewModel", bool).put("app.profile2.ProfileViewModel3", bool).put("app.state2.StoredCardsViewModel", bool).put("accountviewmodel.SettingsViewModel", bool).put("accountviewmodel.AccountViewModel", bool).put("app.address.input.AddressInputViewModel", bool).put("app.helpcenter.TransactionalHelpCenterViewModel", bool).put("app.reportissue2.DisputeViewModel", bool).put("reportarticle.ReportIssueArticleViewModel", bool).put("report.form.ReportIssueFormViewModel", bool).put("login.emailconfirmation.EmailConfirmationViewModel", bool).put("verificationcode.PhoneVerificationViewModel", bool).put("alvaza.HelpAndPrivacyViewModel", bool).put("app.followers.FollowListViewModel", bool).put("app.followers.FollowUsersViewModel2", bool).put("app.followers.FollowUsersViewModel", bool).put("app.discover.LocationFilterViewModel", bool).put("app.privira.PriviRaViewModel", bool).put("app.address.input.ItemActionViewModel", bool).put("app.paymentsuccess.ui.PaymentSuccessViewModel", bool).put("app.alvavel.DeliveryPriceViewModel", bool).put("app.wallet.KycTier1ViewModel", bool).put("app.iap.SubscriptionViewModel", bool).put("app.iap.IapViewModel", bool).put("bankaccount.sheet.BankAccountViewModel", bool).put("com.peldarex.elisa.profile.edit.username.EditProfileUsernameViewModel", bool).put("app.factory.CarBrandViewModel", bool).put("parcel.selection.SenderDetailsViewModel", bool).put("parcel.selection.ZalsaLorViewModel", bool);
        // Every call builds a new map. The raw builder type makes this cast unchecked.
        return LazyClassKeyMap.of((ImmutableMap<String, Boolean>) builderWithExpectedSize.build());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, over the same application and retained components that the
        // factory's builder uses.
        return new ViewModelBuilder(this.appComponent, this.activityComponent);
    }

    /**
     * FragmentComponentManager asks the activity's component for this builder to make the
     * component of each fragment that the activity hosts.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Every fragment component gets this activity component as its parent, so all fragments of
        // one activity share it along with its retained ComponentHolder.
        return new FragmentBuilder(this.appComponent, this.activityComponent, this);
    }

    /**
     * ViewComponentManager asks the activity's component for this builder to make the component
     * of each Hilt view that the activity shows.
     */
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // No retained component is passed here; a view component reaches it only through the
        // activity component it holds.
        return new ViewBuilder(this.appComponent, this);
    }

    /** The view component builder, under the name that Hilt_ShpDiscoverFragment reads. */
    public final Object viewDependencies() {
        // The builder is returned as Object, so the caller must cast it to ViewComponentBuilder.
        // Each call returns a new builder.
        return viewComponentBuilder();
    }

    /** The same sign-in helper, under the name that ContextInjector (ShpConnectGoogleAccountActivity) reads. */
    public final GoogleSignInHelper newGoogleSignInHandler() {
        // Each call builds a new helper through createSignInHandler; callers do not share one
        // instance.
        return createSignInHandler();
    }

    /**
     * The dispatcher comes from AppModule.provideIoDispatcher, not from a provider of the
     * component. The session managers and the scope come from the application component's
     * providers. The two credential requests are passed to the helper in the order they are built
     * here.
     */
    public final GoogleSignInHelper createSignInHandler() {
        AppComponent appComponent = this.appComponent;
        Context context = appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        CoroutineDispatcher coroutineDispatcher = AppModule.provideIoDispatcher();
        PingSessionManager pingSessionManager = appComponent.identityManagerHolderProvider.get();
        SessionManager2 sessionManager2 = (SessionManager2) appComponent.sessionProvider.get();
        CoroutineScope coroutineScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
        // In the first request, setFilterByAuthorizedAccounts(true) limits the choice to accounts
        // that have already authorized the app. setAutoSelectEnabled(true) lets a single such
        // account be picked without a prompt.
        GetCredentialRequest build = new GetCredentialRequest.Builder().addCredentialOption(new GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(true).setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").setAutoSelectEnabled(true).build()).build();
        Preconditions.checkNotNullFromProvides(build);
        // The second request drops the authorized-account filter and does not turn on auto-select,
        // so any signed-in Google account can be offered.
        GetCredentialRequest build2 = new GetCredentialRequest.Builder().addCredentialOption(new GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false).setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build()).build();
        Preconditions.checkNotNullFromProvides(build2);
        return new GoogleSignInHelper(context, coroutineDispatcher, pingSessionManager, sessionManager2, coroutineScope, build, build2);
    }

    /**
     * Each call makes a new ContextHolder through newContextHolder and a new
     * ShippingAddressService over the backend service. The token store and the scheduler come from
     * the component's providers. Because inject calls this once per web page screen, no two
     * screens share an AccountSyncManager.
     */
    public final AccountSyncManager createAuthService() {
        AppComponent appComponent = this.appComponent;
        ContextHolder createContextHolder = appComponent.newContextHolder();
        DeviceTokenStore deviceTokenStore = appComponent.tokenProvider.get();
        ShippingAddressService shippingAddressService = new ShippingAddressService((PeldarexApi2) appComponent.backendServiceProvider.get(), 9);
        SchedulerProvider schedulerProvider = (SchedulerProvider) appComponent.schedulerProvider.get();
        return new AccountSyncManager(createContextHolder, deviceTokenStore, shippingAddressService, schedulerProvider);
    }

    public final MultiTaskHandler createCache() {
        // A new ActionRouter and a new handler are made on each call, so navigator() below also
        // returns a fresh object each time.
        return new MultiTaskHandler((PeldarexApi2) this.appComponent.backendServiceProvider.get(), new ActionRouter(12));
    }

    /** The cache above, under the name that ActivityInjector (ShopWindowActivity's navigator) reads. */
    public final MultiTaskHandler navigator() {
        return createCache();
    }

    /**
     * This uses the default dispatcher from Dispatchers, not the IO dispatcher that
     * createSignInHandler takes from AppModule.
     */
    public final ActionHandler createAnalyticsTracker() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(coroutineDispatcher);
        AppComponent appComponent = this.appComponent;
        PeldarexApi backendApi = (PeldarexApi) appComponent.backendApiProvider.get();
        AccountRepository accountRepository = (AccountRepository) appComponent.accountRepositoryProvider.get();
        AccountMapper createCarPropertyStages = appComponent.accountMapper();
        return new ActionHandler(coroutineDispatcher, backendApi, accountRepository, createCarPropertyStages);
    }

    /**
     * Each call builds a new Play services checker over the application.
     */
    public final ActivityActionConsumer activityActionConsumer() {
        Context context = this.appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        // The consumer gets the Application that Contexts.getApplication finds from the stored
        // context, not an activity context.
        return new ActivityActionConsumer(Contexts.getApplication(context));
    }

    /**
     * The process's one EventTracker, as the component's eventTrackerProvider hands it out.
     */
    public static EventTracker eventTracker(AppComponent appComponent) {
        return appComponent.eventTrackerProvider.get();
    }

    /**
     * Each call builds a new consumer over the shared ping settings.
     */
    public final ReviewActionConsumer reviewActionConsumer() {
        return new ReviewActionConsumer(this.appComponent.settingsManagerProvider.get());
    }

    /**
     * The web page screen's fields: the base activity's from the app component, its content
     * service over the app's API service, and a loader over the application context.
     */
    @Override
    public final void inject(ShpWebViewActivity activity) {
        // The fields are set in the order written. The context check comes after six of them are
        // assigned, so a null context throws NullPointerException and leaves the screen partly
        // injected, with analytics unset.
        AppComponent appComponent = this.appComponent;
        activity.sessionTracker = appComponent.sessionTrackerProvider.get();
        // Each injected screen gets its own AccountSyncManager from createAuthService.
        activity.authService = createAuthService();
        activity.locationProvider = appComponent.locationProviderProvider.get();
        activity.webContentService = new HelpService((PeldarexApi2) appComponent.backendServiceProvider.get(), 0);
        activity.schedulerProvider = appComponent.schedulerProviderProvider.get();
        // The provider's object is cast to MessageDraft. An object of another type throws
        // ClassCastException before the remaining fields are set.
        activity.shopRepository = (MessageDraft) appComponent.messageDraftProvider.get();
        Context context = appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        activity.analytics = new ImageLoader(context);
    }

    /**
     * Builds the component of one fragment over this activity component.
     */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        private final AppComponent appComponent;
        private final ComponentHolder retainedComponent;
        private final AppComponentImpl activityComponent;
        /**
         * Set by fragment(). build() refuses to run while it is still null.
         */
        private Fragment fragment;

        /**
         * The constructor is package-private, so only code in this package, such as
         * fragmentComponentBuilder, can make these builders.
         */
        FragmentBuilder(AppComponent appComponent, ComponentHolder retainedComponent, AppComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // A null fragment throws NullPointerException here, at the setter, rather than later
            // in build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // This throws IllegalStateException naming Fragment when fragment() was never called.
            // Each successful build returns a new ServiceComponent over the three stored
            // components.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new ServiceComponent(appComponent, retainedComponent, activityComponent);
        }
    }

    /**
     * Builds the component of one view over this activity component.
     */
    public static final class ViewBuilder implements ViewComponentBuilder {
        private final AppComponent appComponent;
        private final AppComponentImpl activityComponent;
        private View view;

        /**
         * Like FragmentBuilder's, this constructor is package-private and is reached through
         * viewComponentBuilder.
         */
        ViewBuilder(AppComponent appComponent, AppComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewBuilder view(View view) {
            // A null view fails here with NullPointerException, so a builder can never hold a null
            // view after this call.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewComponent build() {
            // Calling build() without first calling view() throws IllegalStateException naming
            // View. Otherwise each call returns a new ComponentImpl3.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ComponentImpl3(appComponent, activityComponent);
        }
    }
}
