/*
 * Performs field injection for many Hilt activities when each activity's context becomes
 * available, choosing the activity type from the integer id passed at construction. Every branch
 * first casts the activity to its generated base class, so an id that does not match the real
 * activity type throws ClassCastException. Most branches then check and set that base's injected
 * flag, so the work runs at most once per instance, and cast the generated component to
 * ActivityComponentImpl to read app-wide providers from its appComponent. Other dependencies come
 * from the activity-level component or are constructed inline with fixed arguments, and a few ids
 * leave injection to the activity's own inject method.
 */
package app.callbacks

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import accountsettings.AccountSettingsComponent as AccountSettingsInjector
import app.ads.AdHelper
import billboard.BillboardMarker as BillboardInjector
import item.ItemComponent1 as CarSpecsInjector
import locationsuggestion.LocationSuggestionListener as ChooseYourLocationInjector
import app.resources5.ActionCompletionQueue
import kotlinx.coroutines.Dispatchers
import app.image.ImageLoader
import app.di2.AppModule
import deliverylisteners.DeliveryOptionsListener as DialogDeliveryOptionsInjector
import app.resources10.AppComponentImpl as ActivityComponentImpl
import misc.MiscComponent as DialogInjector
import emailconfirmation.EmailConfirmationComponent as EmailConfirmationInjector
import app.emailsettings.SettingsEntry as EmailSettingsInjector
import accounts.AccountsComponent1 as FacebookFollowingInjector
import accounts.AccountsComponent2 as FollowersInjector
import accounts.AccountsComponent3 as FollowingInjector
import app.interactor.AccountInteractor
import app.mapper2.AcceptOfferScreenConfigJsonMapper as JsonEntityMapper
import app.mapper2.RemoteEntityMapper as ModelMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.elisa.core.entity.User
import com.peldarex.elisa.core.entity.profile.Profile
import app.profile.ProfileFormatter
import zalsalor.ZalsaLorComponent as ZalsaLorInjector
import app.savedlocations.SavedLocationsInjector
import activityscreens.ActivityScreenComponent as TermsConditionsInjector
import app.shipping.BuyPostageLabelInjector
import app.ralrivio.RalriVioInjector
import subscription.SubscriptionComponent as SubscriptionInjector
import app.tab.GappTabInjector
import app.testing.HiltTestInjector
import app.ui.ShpConnectFacebookAccountInjector
import app.ui.ShpConnectGoogleAccountInjector
import app.ui.ShpUserProfileInjector
import app.onboarding.signup.SignupResult
import app.dispatch.SignUpRepository
import com.peldarex.android.account.TermsConditionsActivity
import kotlinx.coroutines.CoroutineScope
import W7.ConnectSocialServiceImpl
import j2.RecentSearchStore
import app.ui.SingleFragmentInjector
import app.bridge.ActionRouter as ScreenFactory
import app.dispatch.HelpService
import app.dispatch.ShippingAddressService
import app.network.api.PeldarexApi2
import app.resources5.MediaUrlProvider
import app.vouchers.AvailableVouchersInjector
import app.vouchers.ManualVoucherInjector
import com.google.gson.Gson
import com.peldarex.android.account.Hilt_TermsConditionsActivity
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.billboard.Hilt_BillboardActivity
import com.peldarex.android.core.common.test.Hilt_HiltTestActivity
import com.peldarex.android.core.network.NetworkGsonFactory
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import com.peldarex.android.feature.buynow.voucher.Hilt_AvailableVouchersActivity
import com.peldarex.android.feature.buynow.voucher.Hilt_ManualVoucherActivity
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.Hilt_DialogActivity
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import com.peldarex.android.feature.dialog.delivery.options.Hilt_DialogDeliveryOptionsActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.Hilt_ZalsaLorActivity
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.location.chooselocation.Hilt_ChooseYourLocationActivity
import com.peldarex.android.feature.location.savedlocations.Hilt_SavedLocationsActivity
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import com.peldarex.android.item.carspecs.CarSpecsActivity
import com.peldarex.android.item.carspecs.Hilt_CarSpecsActivity
import com.peldarex.android.login.Hilt_EmailConfirmationActivity
import com.peldarex.android.settings.email.Hilt_EmailSettingsActivity
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.settings.follow.Hilt_FacebookFollowingActivity
import com.peldarex.android.settings.follow.Hilt_FollowersActivity
import com.peldarex.android.settings.follow.Hilt_FollowingActivity
import com.peldarex.android.shipping.BuyPostageLabelActivity
import com.peldarex.android.shipping.Hilt_BuyPostageLabelActivity
import com.peldarex.elisa.ralrivio.Hilt_RalriVioActivity
import baseui.BaseActivity as Hilt_ShpBasicActivity
import baseui.BaseMenuActivity as Hilt_ShpBasicMenuActivity
import com.peldarex.android.ui.Hilt_ShpBillboardActivity
import com.peldarex.android.ui.Hilt_ShpConnectFacebookAccountActivity
import com.peldarex.android.ui.Hilt_ShpConnectGoogleAccountActivity
import com.peldarex.android.ui.Hilt_ShpUserProfileActivity
import com.peldarex.elisa.testing.ui.Hilt_SingleFragmentActivity
import com.peldarex.android.ui.ShpConnectFacebookAccountActivity
import com.peldarex.android.ui.ShpConnectGoogleAccountActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.search.search.Hilt_ShpSearchActivity
import com.peldarex.android.ui.settings.AccountSettingsActivity
import com.peldarex.android.ui.settings.Hilt_AccountSettingsActivity
import com.peldarex.android.ui.subscription.Hilt_SubscriptionActivity
import com.peldarex.android.ui.subscription.SubscriptionActivity
import com.peldarex.android.ui.tab.GappTabActivity
import com.peldarex.android.ui.tab.Hilt_GappTabActivity
import com.peldarex.android.ui.tab.Hilt_MainActivity
import dagger.internal.Preconditions

/** Runs member injection, once, for the activity selected by [injectorId] when its context becomes available. */
class ContextInjector(val activity: ComponentActivity, val injectorId: Int) : OnContextAvailableListener {

    /**
     * ComponentActivity dispatches this from its onCreate, before super.onCreate returns to the
     * subclass, so the fields are set before the activity's own code after that call runs. The
     * when picks one branch per id: 0 to 28 are listed explicitly, and every other value, negative
     * ones included, falls to the billboard branch at the end.
     */
    override fun onContextAvailable(context: Context) {
        when (injectorId) {
            0 -> {
                val hiltActivity = activity as Hilt_TermsConditionsActivity
                // The flag keeps the branch to at most one run per activity instance even if the
                // listener fires again. It is set before any field is assigned, so an exception
                // part way through leaves the flag true and the later fields unset, with no second
                // attempt.
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // The generated component must implement this screen's injector interface; it
                    // is then cast to ActivityComponentImpl, whose appComponent supplies the
                    // app-wide providers read below.
                    val injector = hiltActivity.generatedComponent() as TermsConditionsInjector
                    val target = hiltActivity as TermsConditionsActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    // The registration poster over a sign-up service built the way the login
                    // screens build theirs.
                    target.presenter = SignupResult().apply {
                        // A new SignUpRepository is built on every injection from the app
                        // component's coroutine scope and backend service, both cast to their
                        // concrete types, plus the account repository and the account mapper.
                        signUpService = SignUpRepository(
                            singleton.coroutineScopeProvider.get() as CoroutineScope,
                            singleton.backendServiceProvider.get() as PeldarexApi2,
                            singleton.accountRepository.get(),
                            singleton.accountMapper()
                        )
                    }
                    target.tracker = singleton.tokenProvider.get()
                }
            }
            1 -> {
                // The voucher branches cast the component only to confirm its type and never read
                // appComponent; their one dependency is built inline.
                val hiltActivity = activity as Hilt_AvailableVouchersActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as AvailableVouchersInjector
                    val target = hiltActivity as AvailableVouchersActivity
                    // Each voucher screen gets its own new ScreenFactory built with 15; the
                    // manual-voucher branch below builds an identical one, so the two screens
                    // share the argument but never an instance.
                    target.activityDependency = ScreenFactory(15)
                }
            }
            2 -> {
                val hiltActivity = activity as Hilt_ManualVoucherActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as ManualVoucherInjector
                    val target = hiltActivity as ManualVoucherActivity
                    target.activityDependency = ScreenFactory(15)
                }
            }
            3 -> {
                val hiltActivity = activity as Hilt_EmailSettingsActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // This branch only sets the flag and performs the component cast, which still
                    // throws if the component is not an EmailSettingsInjector; no field is
                    // assigned. Ids 13, 16, 20 and 27 follow the same shape.
                    hiltActivity.generatedComponent() as EmailSettingsInjector
                }
            }
            4 -> {
                val hiltActivity = activity as Hilt_DialogActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as DialogInjector
                    val target = hiltActivity as DialogActivity
                    val component = injector as ActivityComponentImpl
                    // The package name is a string literal, not read from the context, so it does
                    // not change with the running application's id.
                    target.appPackageName = "com.peldarex.android"
                    val singleton = component.appComponent
                    // Each get runs at injection time, so the activity keeps the instances
                    // returned now rather than the providers themselves.
                    target.schedulerProvider = singleton.schedulerProviderProvider.get()
                    target.errorHandlerFactory = singleton.handlerRegistryProvider.get()
                    singleton.adEligibilityProvider.get()
                    target.accountCopier = AdHelper(21)
                    target.itemActionHelper = singleton.dialogHandler()
                    target.mediaUrlProvider = singleton.mediaUrlProviderProvider.get() as MediaUrlProvider
                    // The ModelMapper is cast to Mapper<RemoteIconAsset, ImageAssetDTO> with no
                    // runtime check, because generic types are erased; a mismatched kind would
                    // surface only as a ClassCastException when the mapper is used. The JSON
                    // mapper pairs it with a Gson from NetworkGsonFactory.
                    @Suppress("UNCHECKED_CAST")
                    val modelMapper = ModelMapper(11) as Mapper<RemoteIconAsset, ImageAssetDTO>
                    val gson: Gson = NetworkGsonFactory.createGson()
                    target.acceptOfferScreenConfigJsonMapper = JsonEntityMapper(modelMapper, gson)
                    // The action router uses ScreenFactory with 12, a different argument from the
                    // 15 given to both voucher screens.
                    target.actionRouter = ScreenFactory(12)
                }
            }
            5 -> {
                val hiltActivity = activity as Hilt_CarSpecsActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as CarSpecsInjector
                    val target = hiltActivity as CarSpecsActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    val itemRepository = singleton.backendServiceProvider.get() as PeldarexApi2
                    // The service is built per activity but wraps the shared backend service from
                    // the singleton component.
                    target.carSpecsService = HelpService(itemRepository, 0)
                    target.schedulers = singleton.schedulerProviderProvider.get()
                }
            }
            // Ids 6, 7 and 8 are injected the same way: each screen casts to its own injector
            // type, then takes the session manager and the media url provider from the app
            // component, the latter cast to MediaUrlProvider.
            6 -> {
                val hiltActivity = activity as Hilt_FacebookFollowingActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as FacebookFollowingInjector
                    val target = hiltActivity as FacebookFollowingActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    target.sessionStore = singleton.sessionManagerProvider.get()
                    target.mediaUrl = singleton.mediaUrlProviderProvider.get() as MediaUrlProvider
                }
            }
            7 -> {
                val hiltActivity = activity as Hilt_FollowersActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as FollowersInjector
                    val target = hiltActivity as FollowersActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    target.sessionStore = singleton.sessionManagerProvider.get()
                    target.mediaUrl = singleton.mediaUrlProviderProvider.get() as MediaUrlProvider
                }
            }
            8 -> {
                val hiltActivity = activity as Hilt_FollowingActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as FollowingInjector
                    val target = hiltActivity as FollowingActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    target.sessionStore = singleton.sessionManagerProvider.get()
                    target.mediaUrl = singleton.mediaUrlProviderProvider.get() as MediaUrlProvider
                }
            }
            // For this id the activity's own inject method does the work; this listener neither
            // reads nor sets an injected flag here, so any once-only check depends on that method.
            // Ids 19, 21, 22 and 23 are handled the same way.
            9 -> (activity as Hilt_ShpSearchActivity).inject()
            10 -> {
                val hiltActivity = activity as Hilt_DialogDeliveryOptionsActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as DialogDeliveryOptionsInjector
                    val target = hiltActivity as DialogDeliveryOptionsActivity
                    // The icon loader (kind 3) is constructed directly, without any dependency from
                    // the component.
                    target.iconLoader = ImageLoader(3)
                }
            }
            11 -> {
                val hiltActivity = activity as Hilt_ZalsaLorActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as ZalsaLorInjector
                    (injector as ActivityComponentImpl).appComponent.handlerRegistryProvider.get()
                }
            }
            12 -> {
                val hiltActivity = activity as Hilt_BuyPostageLabelActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // The backend service from the app component is wrapped in a new
                    // ShippingAddressService with second argument 0, the same shape as the
                    // car-specs HelpService, so each injection gets its own service object.
                    val injector = hiltActivity.generatedComponent() as BuyPostageLabelInjector
                    val target = hiltActivity as BuyPostageLabelActivity
                    val itemRepository = (injector as ActivityComponentImpl).appComponent.backendServiceProvider.get() as PeldarexApi2
                    target.buyPostageLabelUrlService = ShippingAddressService(itemRepository, 0)
                }
            }
            13 -> {
                val hiltActivity = activity as Hilt_RalriVioActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as RalriVioInjector
                }
            }
            14 -> {
                val hiltActivity = activity as Hilt_ChooseYourLocationActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // Only the error handler factory is set, from the handler registry provider;
                    // the dialog, account-settings and saved-locations branches read that same
                    // provider.
                    val injector = hiltActivity.generatedComponent() as ChooseYourLocationInjector
                    (hiltActivity as ChooseYourLocationActivity).errorHandlerFactory =
                        (injector as ActivityComponentImpl).appComponent.handlerRegistryProvider.get()
                }
            }
            15 -> {
                val hiltActivity = activity as Hilt_AccountSettingsActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as AccountSettingsInjector
                    val target = hiltActivity as AccountSettingsActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    // The navigator field is filled from the handler registry provider, the same
                    // source other branches use for error handler factories, while the consent
                    // manager comes from its own provider.
                    target.navigator = singleton.handlerRegistryProvider.get()
                    target.consentManager = singleton.consentManagerProvider.get()
                }
            }
            16 -> {
                val hiltActivity = activity as Hilt_HiltTestActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as HiltTestInjector
                }
            }
            17 -> {
                val hiltActivity = activity as Hilt_SubscriptionActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as SubscriptionInjector
                    val target = hiltActivity as SubscriptionActivity
                    val singleton = (injector as ActivityComponentImpl).appComponent
                    singleton.handlerRegistryProvider.get()
                    // The flags the last ping stored, as the ping session manager's store holds them.
                    target.featureFlags = singleton.pingSessionManagerProvider.get().eventTracker.flagsSubject.value ?: FeatureFlags()
                    target.billingRepository = singleton.billingRepositoryProvider.get()
                }
            }
            18 -> {
                val hiltActivity = activity as Hilt_GappTabActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // The component is cast only for its type check; the event bus comes from
                    // calling AppModule.provideEventBus directly, not from a component provider.
                    hiltActivity.generatedComponent() as GappTabInjector
                    (hiltActivity as GappTabActivity).shpNoBindingParsing = AppModule.provideEventBus()
                }
            }
            // As with id 9, injection is left entirely to the activity's inject method.
            19 -> (activity as Hilt_MainActivity).inject()
            20 -> {
                val hiltActivity = activity as Hilt_EmailConfirmationActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as EmailConfirmationInjector
                }
            }
            21 -> (activity as Hilt_ShpBasicActivity).inject()
            22 -> (activity as Hilt_ShpBasicMenuActivity).inject()
            23 -> (activity as Hilt_ShpBillboardActivity).inject()
            // Facebook account linking receives the interactor, schedulers, session, account
            // repository, callback manager and connect-social service; the Google branch below
            // builds the same interactor and service but adds a sign-in handler and an identity
            // manager.
            24 -> {
                val hiltActivity = activity as Hilt_ShpConnectFacebookAccountActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as ShpConnectFacebookAccountInjector
                    val target = hiltActivity as ShpConnectFacebookAccountActivity
                    val component = injector as ActivityComponentImpl
                    // Dispatchers.IO is taken straight from kotlinx.coroutines and passed through
                    // Dagger's checkNotNullFromProvides, which throws NullPointerException for a
                    // null, the same check a provides method's result would get.
                    val ioDispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(ioDispatcher)
                    val singleton = component.appComponent
                    // The repository is fetched once and given to both the interactor and the
                    // activity, so both hold the same instance even if the provider hands out a
                    // new one per get. The Google branch does the same.
                    val accountRepository = singleton.accountRepository.get()
                    target.accountInteractor = AccountInteractor(ioDispatcher, accountRepository, 10)
                    target.schedulerProvider = singleton.schedulerProviderProvider.get()
                    target.session = singleton.sessionManagerProvider.get()
                    target.accountRepository = accountRepository
                    // The callback manager comes from the same app-wide provider the profile
                    // screen below reads.
                    target.callbackManager = singleton.callbackManagerProvider.get()
                    // The merge endpoint's service over the shared backend service.
                    target.connectSocialService = ConnectSocialServiceImpl(singleton.backendServiceProvider.get() as PeldarexApi2)
                }
            }
            25 -> {
                val hiltActivity = activity as Hilt_ShpConnectGoogleAccountActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as ShpConnectGoogleAccountInjector
                    val target = hiltActivity as ShpConnectGoogleAccountActivity
                    val component = injector as ActivityComponentImpl
                    val singleton = component.appComponent
                    val ioDispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(ioDispatcher)
                    val accountRepository = singleton.accountRepository.get()
                    target.accountRepository = accountRepository
                    target.accountInteractor = AccountInteractor(ioDispatcher, accountRepository, 10)
                    target.schedulerProvider = singleton.schedulerProviderProvider.get()
                    // The sign-in handler is the one dependency in this branch made by the
                    // activity-level component rather than read from the app component.
                    target.googleSignInHandler = component.newGoogleSignInHandler()
                    target.connectSocialService = ConnectSocialServiceImpl(singleton.backendServiceProvider.get() as PeldarexApi2)
                    // The Google sign-in client that the screen signs out of unless the merge keeps it.
                    target.identityManager = RecentSearchStore(singleton.contextHolder.context)
                    target.session = singleton.sessionManagerProvider.get()
                }
            }
            // The profile screen mixes instances read from providers now, one provider stored as
            // is, mappers built with fixed arguments and ad helpers constructed inline.
            26 -> {
                val hiltActivity = activity as Hilt_ShpUserProfileActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as ShpUserProfileInjector
                    val target = hiltActivity as ShpUserProfileActivity
                    val component = injector as ActivityComponentImpl
                    val singleton = component.appComponent
                    target.adManager = singleton.adEligibilityProvider.get()
                    // The provider itself is stored, so the activity can call get later; the
                    // userService field below separately holds one instance fetched at injection
                    // time.
                    target.userProfileServiceProvider = singleton.userProfileServiceProvider
                    target.schedulerProvider = singleton.schedulerProviderProvider.get()
                    target.session = singleton.sessionManagerProvider.get()
                    // Kind 21 maps a user to its profile.
                    @Suppress("UNCHECKED_CAST")
                    val profileMapper = ModelMapper(21) as Mapper<User, Profile>
                    target.profileAccountMapper = profileMapper
                    target.profileFormatter = ProfileFormatter(10)
                    target.callbackManager = singleton.callbackManagerProvider.get()
                    target.userService = singleton.userProfileServiceProvider.get()
                    // The reload receiver and the banner's slot sizes, settings and request targeting.
                    target.broadcastReceiver = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                    // The ad sizes and dev settings providers are constructed directly here rather
                    // than obtained from a component, so each injection creates new ones.
                    target.adSizesProvider = adsizes.AdSizesProvider()
                    target.devSettingsProvider = common.AdManagerProvider()
                    // The Provider lambda returns the AdRequestConfigurator object, so every get
                    // yields that same object.
                    target.adRequestConfiguratorProvider = javax.inject.Provider { app.ads.AdRequestConfigurator }
                }
            }
            27 -> {
                val hiltActivity = activity as Hilt_SingleFragmentActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as SingleFragmentInjector
                }
            }
            28 -> {
                val hiltActivity = activity as Hilt_SavedLocationsActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // The tracker and the error handler factory both come from app-wide providers;
                    // the injector is cast to ActivityComponentImpl once per field, reaching the
                    // same app component each time.
                    val injector = hiltActivity.generatedComponent() as SavedLocationsInjector
                    (hiltActivity as SavedLocationsActivity).tracker =
                        (injector as ActivityComponentImpl).appComponent.trackerProvider.get()
                    (hiltActivity as SavedLocationsActivity).errorHandlerFactory =
                        (injector as ActivityComponentImpl).appComponent.handlerRegistryProvider.get()
                }
            }
            else -> {
                // Any id other than 0 to 28 lands here, so a listener built with an unlisted id
                // for a non-billboard activity throws ClassCastException at this cast.
                val hiltActivity = activity as Hilt_BillboardActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val injector = hiltActivity.generatedComponent() as BillboardInjector
                    val target = hiltActivity as BillboardActivity
                    val component = injector as ActivityComponentImpl
                    // The process's one action queue runs the billboard's actions and routed links.
                    target.peldarexActionManager = ActionCompletionQueue.getInstance()
                    // The url resolver is built by the activity-level component, while the
                    // scheduler provider comes from the singleton component.
                    target.resolveUrlService = component.createCache()
                    val singleton = component.appComponent
                    target.schedulerProvider = singleton.schedulerProviderProvider.get()
                }
            }
        }
    }
}
