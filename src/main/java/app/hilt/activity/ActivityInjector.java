/*
 * Field injection for one activity class per instance runs once the host's Context is available,
 * and the integer fixed at construction picks the class. Each case casts the host to its Hilt_
 * base class, skips all work if that instance's injected flag is already set, sets the flag, then
 * casts generatedComponent() to the type that case expects. Cases that read bindings also cast
 * that component to AppComponentImpl to reach the singleton AppComponent and its providers. Some
 * fields are built directly here instead, such as services wrapping a backend registry, routers
 * and literal strings. A host that is not the class its case casts to makes the call throw
 * ClassCastException.
 */
package app.hilt.activity;

import app.account.AccountRepository;

import addressinput.AddressInputMarker;
import addressinput.AddressInputEntryPoint;
import addressinput.AddressInputActions;

import app.bridge.ActionRouter;

import cascader.CascaderMarker;

import app.compat.SchedulerProvider;

import dealstate.DealStateListener;

import app.alvavel.DeliveryPriceEstimatorComponent;

import app.resources10.AppComponentImpl;
import di.AppComponent;

import app.dispatch.ShippingAddressService;

import dispatchsetup.Dispatch3Component;

import app.network.api.PeldarexApi;
import app.network.api.PeldarexApi2;

import factory.FactoryComponent;
import factory.FactoryMarker;
import factory.FactoryListener;

import args.ArgsHolder;

import app.core.handlers.RestrictionHandler;

import paypal.PaypalComponent1;
import paypal.PaypalComponent2;
import paypal.PaypalComponent3;
import paypal.PaypalComponent4;
import paypal.PaypalComponent5;
import paypal.PaypalComponent6;
import paypal.PaypalComponent7;

import country.CountryComponent;

import app.profile3.CountryRepository;

import profilepicture.ProfilePictureComponent;

import app.promotion.PromotionConfig;

import app.resources5.CarPropertyRepository;
import app.resources5.ActionCompletionQueue;
import app.resources5.FullScreenImageComponent;
import app.resources5.MediaUrlProvider;

import app.resources7.KYCTier2HelpCenterComponent;
import wallet.WalletComponent;

import restriction.RestrictionComponent;

import restrictionmarker.RestrictionMarker;
import status.StatusListener;

import app.social.SocialLoginManager;

import analytics.EventTracker;
import app.payment.dropin.ScreenTracker;


import melvirio.MelviRioComponent;
import callbacks.DealSummaryHost;

import deliveryoptions.DeliveryOptionsComponent;

import activityflows.ActivityFlowComponent;

import promote.PromoteComponent;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.core.common.FullScreenImageActivity;
import com.peldarex.android.core.common.Hilt_FullScreenImageActivity;
import com.peldarex.android.core.common.cascader.Hilt_CascaderActivity;
import com.peldarex.android.dialog.Hilt_AddressInputActivity;
import com.peldarex.android.dialog.Hilt_ItemDialogActivity;
import com.peldarex.android.dialog.Hilt_PayPalAddressInputActivity;
import com.peldarex.android.dialog.Hilt_PostcodeInputActivity;
import com.peldarex.android.feature.listing.car.Hilt_LicencePlateInputActivity;
import com.peldarex.android.feature.listing.car.Hilt_SelectCarBrandAndModelActivity;
import com.peldarex.android.feature.listing.car.Hilt_SelectCarModelActivity;
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity;
import com.peldarex.android.feature.listing.car.SelectCarBrandAndModelActivity;
import com.peldarex.android.feature.listing.car.SelectCarModelActivity;
import com.peldarex.android.feature.listing.collectemail.Hilt_CollectEmailActivity;
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity;
import com.peldarex.android.feature.listing.deliveryoptions.Hilt_DeliveryOptionsActivity;
import com.peldarex.android.feature.listing.deliverypriceestimator.Hilt_DeliveryPriceEstimatorActivity;
import com.peldarex.android.feature.usersupport.restriction.Hilt_IAgreeActivity;
import com.peldarex.android.feature.usersupport.restriction.action.Hilt_UnrestrictionActionActivity;
import com.peldarex.android.feature.usersupport.restriction.action.UnrestrictionActionActivity;
import com.peldarex.android.feature.usersupport.restriction.email.Hilt_RestrictedAccountEmailActivity;
import com.peldarex.android.feature.wallet.Hilt_KYCTier2HelpCenterActivity;
import com.peldarex.android.feature.wallet.Hilt_WalletActivity;
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity;
import com.peldarex.android.feature.wallet.WalletActivity;
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity;
import com.peldarex.android.feature.wallet.melvirio.Hilt_MelviRioActivity;
import com.peldarex.android.feature.wallet.onboarding.Hilt_WalletOnboardingActivity;
import com.peldarex.android.paypal.ConnectToPayPalActivity;
import com.peldarex.android.paypal.Hilt_BillingAddressActivity;
import com.peldarex.android.paypal.Hilt_BillingAddressEditActivity;
import com.peldarex.android.paypal.Hilt_ConnectToPayPalActivity;
import com.peldarex.android.paypal.Hilt_PayPalBuyerBenefitsActivity;
import com.peldarex.android.paypal.Hilt_PayPalCheckoutActivity;
import com.peldarex.android.paypal.Hilt_PayPalConnectionActivity;
import com.peldarex.android.paypal.Hilt_ShippingAddressActivity;
import com.peldarex.android.paypal.PayPalBuyerBenefitsActivity;
import com.peldarex.android.paypal.PayPalCheckoutActivity;
import com.peldarex.android.paypal.PayPalConnectionActivity;
import com.peldarex.android.paypal.ShippingAddressActivity;
import com.peldarex.android.paypal.country.CountrySelectionActivity;
import com.peldarex.android.paypal.country.Hilt_CountrySelectionActivity;
import com.peldarex.android.paypal.settings.Hilt_PayPalSettingsActivity;
import com.peldarex.android.paypal.settings.PayPalSettingsActivity;
import com.peldarex.android.profilepicture.Hilt_ProfilePictureActivity;
import com.peldarex.android.profilepicture.ProfilePictureActivity;
import com.peldarex.android.promote.Hilt_PromoteItemActivity;
import com.peldarex.android.promote.PromoteItemActivity;

/** Runs the Hilt member injection of one of several activities, chosen by caseIndex. */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * The activity to inject, read only inside onContextAvailable; it is cast there, so a host of
     * the wrong class fails at that point and not at construction.
     */
    public final AppCompatActivity host;
    /**
     * Values 0 to 28 select explicit cases, and any other value, negatives included, falls to
     * default; for example 29 or -1 both inject a Hilt_DeliveryPriceEstimatorActivity.
     */
    public final int caseIndex;

    /**
     * Both values are stored without checks, so a mismatched host and index pairing shows up only
     * when the listener fires.
     */
    public ActivityInjector(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    /**
     * The context argument is never read: every binding comes from the host's
     * generatedComponent(). If the listener fires again for the same host, the injected flag makes
     * the repeat a no-op.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Each case is self-contained and ends in break, so exactly one activity class is handled
        // per call.
        switch (caseIndex) {
            case 0: {
                Hilt_IAgreeActivity ownerHost = (Hilt_IAgreeActivity) host;
                // The flag is set before any field is assigned, so an exception thrown later in
                // the block still leaves it true and a later call will not retry the injection.
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // The cast is the only work here. It throws ClassCastException if the
                    // component is not a StatusListener, and no activity field is set.
                    StatusListener component = (StatusListener) ownerHost.generatedComponent();
                }
                break;
            }
            case 1: {
                Hilt_FullScreenImageActivity ownerHost = (Hilt_FullScreenImageActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // The component is cast but not used further; the one field comes from a
                    // literal below, so this case never reaches AppComponent.
                    FullScreenImageComponent component = (FullScreenImageComponent) ownerHost.generatedComponent();
                    FullScreenImageActivity activity = (FullScreenImageActivity) ownerHost;
                    // A fixed string literal, assigned directly and not read from the component,
                    // the context or the package manager.
                    activity.applicationId = "com.peldarex.android";
                }
                break;
            }
            case 2: {
                Hilt_UnrestrictionActionActivity ownerHost = (Hilt_UnrestrictionActionActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    RestrictionComponent component = (RestrictionComponent) ownerHost.generatedComponent();
                    UnrestrictionActionActivity activity = (UnrestrictionActionActivity) ownerHost;
                    // Reaching the singleton component needs the generated component to be an
                    // AppComponentImpl; any other implementation makes this cast throw. The
                    // application context is read from the context module's field a.
                    Context applicationContext = ((AppComponentImpl) component).appComponent.contextHolder.context;
                    // A cast of null succeeds in Java, so this check is what stops a null context
                    // from being stored; it throws NullPointerException instead.
                    dagger.internal.Preconditions.checkNotNull(applicationContext);
                    // Throws ClassCastException if the running Application is not a
                    // PeldarexApplication.
                    activity.appConfig = (PeldarexApplication) applicationContext;
                }
                break;
            }
            case 3: {
                Hilt_BillingAddressActivity ownerHost = (Hilt_BillingAddressActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent1 component = (PaypalComponent1) ownerHost.generatedComponent();
                }
                break;
            }
            case 4: {
                Hilt_BillingAddressEditActivity ownerHost = (Hilt_BillingAddressEditActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent2 component = (PaypalComponent2) ownerHost.generatedComponent();
                }
                break;
            }
            case 5: {
                Hilt_ConnectToPayPalActivity ownerHost = (Hilt_ConnectToPayPalActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent3 component = (PaypalComponent3) ownerHost.generatedComponent();
                    ConnectToPayPalActivity activity = (ConnectToPayPalActivity) ownerHost;
                    // The provider result is cast to PeldarexApi2 and wrapped in a new
                    // ShippingAddressService with the integer 11. Cases 6 and 8 pass 10, case 7
                    // passes 3, and cases 17 and 18 pass 1, so the wrapped registry source is the
                    // same while the integer differs per screen.
                    PeldarexApi2 registry = (PeldarexApi2) ((AppComponentImpl) component).appComponent.backendServiceProvider.get();
                    activity.connectPayPalApiService = new ShippingAddressService(registry, 11);
                }
                break;
            }
            case 6: {
                Hilt_PayPalBuyerBenefitsActivity ownerHost = (Hilt_PayPalBuyerBenefitsActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent4 component = (PaypalComponent4) ownerHost.generatedComponent();
                    PayPalBuyerBenefitsActivity activity = (PayPalBuyerBenefitsActivity) ownerHost;
                    // Cast once and reused both for createCache() and for reaching its
                    // appComponent.
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    // The queue is the process's one ActionCompletionQueue, not one from the
                    // component.
                    activity.viewModelFactory = ActionCompletionQueue.getInstance();
                    // createCache() is called on the activity component, while the remaining
                    // bindings come from the singleton component it holds.
                    activity.navigator = activityComponent.createCache();
                    // The singleton component is read once and then reused for the scheduler and
                    // the registry.
                    AppComponent singletonComponent = activityComponent.appComponent;
                    activity.schedulerProvider = (SchedulerProvider) singletonComponent.schedulerProviderProvider.get();
                    PeldarexApi2 registry = (PeldarexApi2) singletonComponent.backendServiceProvider.get();
                    // A new service object is created on every injection of a fresh activity
                    // instance rather than fetched from the component.
                    activity.payPalBenefitContentContentService = new ShippingAddressService(registry, 10);
                }
                break;
            }
            case 7: {
                Hilt_PayPalCheckoutActivity ownerHost = (Hilt_PayPalCheckoutActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent5 component = (PaypalComponent5) ownerHost.generatedComponent();
                    PayPalCheckoutActivity activity = (PayPalCheckoutActivity) ownerHost;
                    // One read of appComponent serves all three fields of this case.
                    AppComponent singletonComponent = ((AppComponentImpl) component).appComponent;
                    PeldarexApi2 registry = (PeldarexApi2) singletonComponent.backendServiceProvider.get();
                    // The integer 3 here is specific to this screen's service; see the values
                    // listed at case 5.
                    activity.createPayPalOrderService = new ShippingAddressService(registry, 3);
                    activity.schedulerProvider = (SchedulerProvider) singletonComponent.schedulerProviderProvider.get();
                    // payPalHelper comes from the accountRepository field's get() with no cast,
                    // whereas cases 12, 24 and 25 read accountRepositoryProvider and cast to
                    // AccountRepository.
                    activity.payPalHelper = singletonComponent.accountRepository.get();
                }
                break;
            }
            case 8: {
                Hilt_PayPalConnectionActivity ownerHost = (Hilt_PayPalConnectionActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent6 component = (PaypalComponent6) ownerHost.generatedComponent();
                    PayPalConnectionActivity activity = (PayPalConnectionActivity) ownerHost;
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    // Case 8 follows the same steps as case 6: the process-wide queue, then
                    // createCache() on the activity component. It also sets payPalHelper, and it
                    // passes the same integer 10 to its service.
                    activity.viewModelFactory = ActionCompletionQueue.getInstance();
                    activity.navigator = activityComponent.createCache();
                    AppComponent singletonComponent = activityComponent.appComponent;
                    activity.schedulerProvider = (SchedulerProvider) singletonComponent.schedulerProviderProvider.get();
                    activity.payPalHelper = singletonComponent.accountRepository.get();
                    PeldarexApi2 registry = (PeldarexApi2) singletonComponent.backendServiceProvider.get();
                    // The field name differs from case 6's, but the construction is identical.
                    activity.payPalBenefitsContentService = new ShippingAddressService(registry, 10);
                }
                break;
            }
            case 9: {
                Hilt_ShippingAddressActivity ownerHost = (Hilt_ShippingAddressActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PaypalComponent7 component = (PaypalComponent7) ownerHost.generatedComponent();
                    ShippingAddressActivity activity = (ShippingAddressActivity) ownerHost;
                    AppComponent singletonComponent = ((AppComponentImpl) component).appComponent;
                    // This is the same countryRepositoryProvider that case 11 reads. Here the
                    // result goes into a field named addressService.
                    activity.addressService = (CountryRepository) singletonComponent.countryRepositoryProvider.get();
                    // Unlike the lines around it, the settingsManagerProvider result is stored
                    // with no cast.
                    activity.countryPicker = singletonComponent.settingsManagerProvider.get();
                    activity.payPalHelper = singletonComponent.accountRepository.get();
                }
                break;
            }
            case 10: {
                Hilt_RestrictedAccountEmailActivity ownerHost = (Hilt_RestrictedAccountEmailActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not a
                    // RestrictionMarker.
                    RestrictionMarker component = (RestrictionMarker) ownerHost.generatedComponent();
                }
                break;
            }
            case 11: {
                Hilt_CountrySelectionActivity ownerHost = (Hilt_CountrySelectionActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // The component must satisfy both casts, CountryComponent here and
                    // AppComponentImpl on the next line, for the repository to be written into the
                    // activity.
                    CountryComponent component = (CountryComponent) ownerHost.generatedComponent();
                    ((CountrySelectionActivity) ownerHost).countryRepository = (CountryRepository) ((AppComponentImpl) component).appComponent.countryRepositoryProvider.get();
                }
                break;
            }
            case 12: {
                Hilt_PayPalSettingsActivity ownerHost = (Hilt_PayPalSettingsActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // As in case 11, the component is cast twice. The repository comes from
                    // accountRepositoryProvider, cast to AccountRepository.
                    Dispatch3Component component = (Dispatch3Component) ownerHost.generatedComponent();
                    ((PayPalSettingsActivity) ownerHost).accountRepository = (AccountRepository) ((AppComponentImpl) component).appComponent.accountRepositoryProvider.get();
                }
                break;
            }
            case 13: {
                Hilt_KYCTier2HelpCenterActivity ownerHost = (Hilt_KYCTier2HelpCenterActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // The next line reads handlerRegistryProvider, the same provider that case 24
                    // uses for errorHandlerFactory, and stores the result with no cast.
                    KYCTier2HelpCenterComponent component = (KYCTier2HelpCenterComponent) ownerHost.generatedComponent();
                    ((KYCTier2HelpCenterActivity) ownerHost).viewModelFactory = ((AppComponentImpl) component).appComponent.handlerRegistryProvider.get();
                }
                break;
            }
            case 14: {
                Hilt_WalletActivity ownerHost = (Hilt_WalletActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    WalletComponent component = (WalletComponent) ownerHost.generatedComponent();
                    WalletActivity activity = (WalletActivity) ownerHost;
                    // The media URL provider is the only binding this case takes from the
                    // component; the router below is constructed locally.
                    activity.mediaUrl = (MediaUrlProvider) ((AppComponentImpl) component).appComponent.mediaUrlProviderProvider.get();
                    // A new ActionRouter with 15, the same argument case 26 uses; it is created
                    // per injection and not shared.
                    activity.navigator = new ActionRouter(15);
                }
                break;
            }
            case 15: {
                Hilt_CascaderActivity ownerHost = (Hilt_CascaderActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    CascaderMarker component = (CascaderMarker) ownerHost.generatedComponent();
                }
                break;
            }
            case 16: {
                Hilt_LicencePlateInputActivity ownerHost = (Hilt_LicencePlateInputActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    FactoryComponent component = (FactoryComponent) ownerHost.generatedComponent();
                    LicencePlateInputActivity activity = (LicencePlateInputActivity) ownerHost;
                    // Dispatchers.getIO() is read at injection time and passed through l1.I_2.d before use. It
                    // becomes the first constructor argument of the factory below.
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    // This throws NullPointerException if Dispatchers.getIO() returned null,
                    // before the dispatcher is passed to the handler.
                    dagger.internal.Preconditions.checkNotNull(dispatcher);
                    AppComponent singletonComponent = ((AppComponentImpl) component).appComponent;
                    // This reads backendApiProvider, cast to PeldarexApi, not the
                    // backendServiceProvider cast to PeldarexApi2 that the other service-building
                    // cases use.
                    PeldarexApi lookupService = (PeldarexApi) singletonComponent.backendApiProvider.get();
                    CarPropertyRepository carPropertyRepository = (CarPropertyRepository) singletonComponent.carPropertyRepositoryProvider.get();
                    // The argument order is dispatcher, lookup service, then car property
                    // repository; the three values are gathered first so the handler is built in
                    // one step.
                    activity.presenter = new RestrictionHandler(dispatcher, lookupService, carPropertyRepository);
                }
                break;
            }
            case 17: {
                Hilt_SelectCarBrandAndModelActivity ownerHost = (Hilt_SelectCarBrandAndModelActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    FactoryMarker component = (FactoryMarker) ownerHost.generatedComponent();
                    SelectCarBrandAndModelActivity activity = (SelectCarBrandAndModelActivity) ownerHost;
                    // Cases 17 and 18 differ only in the host and component types they cast to.
                    // Both build a service with 1 and read the same scheduler provider.
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    PeldarexApi2 registry = (PeldarexApi2) activityComponent.appComponent.backendServiceProvider.get();
                    activity.service = new ShippingAddressService(registry, 1);
                    activity.schedulers = (SchedulerProvider) activityComponent.appComponent.schedulerProviderProvider.get();
                }
                break;
            }
            case 18: {
                Hilt_SelectCarModelActivity ownerHost = (Hilt_SelectCarModelActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    FactoryListener component = (FactoryListener) ownerHost.generatedComponent();
                    SelectCarModelActivity activity = (SelectCarModelActivity) ownerHost;
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    PeldarexApi2 registry = (PeldarexApi2) activityComponent.appComponent.backendServiceProvider.get();
                    // The same construction as case 17, giving this activity its own new service
                    // instance.
                    activity.service = new ShippingAddressService(registry, 1);
                    activity.schedulers = (SchedulerProvider) activityComponent.appComponent.schedulerProviderProvider.get();
                }
                break;
            }
            case 19: {
                Hilt_AddressInputActivity ownerHost = (Hilt_AddressInputActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not
                    // an AddressInputMarker.
                    AddressInputMarker component = (AddressInputMarker) ownerHost.generatedComponent();
                }
                break;
            }
            case 20:
                ((Hilt_ItemDialogActivity) host).inject();
                break;
            case 21: {
                Hilt_PayPalAddressInputActivity ownerHost = (Hilt_PayPalAddressInputActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not
                    // an AddressInputEntryPoint.
                    AddressInputEntryPoint component = (AddressInputEntryPoint) ownerHost.generatedComponent();
                }
                break;
            }
            case 22: {
                Hilt_PostcodeInputActivity ownerHost = (Hilt_PostcodeInputActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not
                    // an AddressInputActions.
                    AddressInputActions component = (AddressInputActions) ownerHost.generatedComponent();
                }
                break;
            }
            case 23: {
                Hilt_CollectEmailActivity ownerHost = (Hilt_CollectEmailActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not a
                    // DealStateListener.
                    DealStateListener component = (DealStateListener) ownerHost.generatedComponent();
                }
                break;
            }
            case 24: {
                Hilt_MelviRioActivity ownerHost = (Hilt_MelviRioActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    MelviRioComponent component = (MelviRioComponent) ownerHost.generatedComponent();
                    MelviRioActivity activity = (MelviRioActivity) ownerHost;
                    // The same fixed literal as cases 1 and 25.
                    activity.applicationId = "com.peldarex.android";
                    activity.fragmentCompanion = new ArgsHolder(11);
                    // DealSummaryHost receives the activity itself while its later fields are
                    // still unassigned. The account repository, deal repository, resource helper
                    // and error handler factory are set only after this constructor returns.
                    activity.melviRioCallbacks = new DealSummaryHost(activity);
                    AppComponent singletonComponent = ((AppComponentImpl) component).appComponent;
                    activity.accountRepository = (AccountRepository) singletonComponent.accountRepositoryProvider.get();
                    // dealRepository() and dialogHandler() are method calls on AppComponent, not
                    // provider fields, unlike the other bindings in this case.
                    activity.dealRepository = singletonComponent.dealRepository();
                    activity.resourceHelper = singletonComponent.dialogHandler();
                    // This reads the same handlerRegistryProvider as case 13, stored here as the
                    // error handler factory.
                    activity.errorHandlerFactory = singletonComponent.handlerRegistryProvider.get();
                }
                break;
            }
            case 25: {
                Hilt_ProfilePictureActivity ownerHost = (Hilt_ProfilePictureActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    ProfilePictureComponent component = (ProfilePictureComponent) ownerHost.generatedComponent();
                    ProfilePictureActivity activity = (ProfilePictureActivity) ownerHost;
                    // The third use of the same fixed literal, assigned before any binding is
                    // read.
                    activity.applicationId = "com.peldarex.android";
                    AppComponent singletonComponent = ((AppComponentImpl) component).appComponent;
                    activity.eventTracker = (EventTracker) singletonComponent.eventTrackerProvider.get();
                    activity.socialLoginManager = (SocialLoginManager) singletonComponent.socialLoginManagerProvider.get();
                    // The result is cast to the Facebook SDK's CallbackManager type.
                    activity.callbackManager = (CallbackManager) singletonComponent.callbackManagerProvider.get();
                    // The account (its name for the greeting, its Facebook link) and the sign-up's end.
                    activity.imageLoader = (AccountRepository) singletonComponent.accountRepositoryProvider.get();
                    // A new SignupResult is created per injection and not taken from the
                    // component.
                    activity.onboardingScreenRouter = new app.onboarding.signup.SignupResult();
                }
                break;
            }
            case 26: {
                Hilt_DeliveryOptionsActivity ownerHost = (Hilt_DeliveryOptionsActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    DeliveryOptionsComponent component = (DeliveryOptionsComponent) ownerHost.generatedComponent();
                    DeliveryOptionsActivity activity = (DeliveryOptionsActivity) ownerHost;
                    // Only the router is set, built locally with 15 as in case 14; the component
                    // is cast but not read.
                    activity.navigator = new ActionRouter(15);
                }
                break;
            }
            case 27: {
                Hilt_WalletOnboardingActivity ownerHost = (Hilt_WalletOnboardingActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not
                    // an ActivityFlowComponent.
                    ActivityFlowComponent component = (ActivityFlowComponent) ownerHost.generatedComponent();
                }
                break;
            }
            case 28: {
                Hilt_PromoteItemActivity ownerHost = (Hilt_PromoteItemActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    PromoteComponent component = (PromoteComponent) ownerHost.generatedComponent();
                    PromoteItemActivity activity = (PromoteItemActivity) ownerHost;
                    // PromotionConfig.create() is called directly, not obtained from the
                    // component.
                    activity.promotionConfig = PromotionConfig.create();
                    AppComponent singletonComponent = ((AppComponentImpl) component).appComponent;
                    activity.screenTracker = (ScreenTracker) singletonComponent.screenTrackerProvider.get();
                    // This is a static method on AppComponent that takes the singleton component.
                    // It must run before the next line, which copies the result into tracker, so
                    // both fields hold the same object.
                    activity.promotionRepository = AppComponent.promotionRepository(singletonComponent);
                    // The screen loads its items through tracker and reads the login state from session.
                    activity.tracker = activity.promotionRepository;
                    // The session manager is read last, with no cast.
                    activity.session = singletonComponent.sessionManagerProvider.get();
                }
                break;
            }
            default: {
                // This also catches any caseIndex outside 0 to 28, so an unexpected index surfaces
                // as a ClassCastException here unless the host happens to be this class.
                Hilt_DeliveryPriceEstimatorActivity ownerHost = (Hilt_DeliveryPriceEstimatorActivity) host;
                if (!ownerHost.injected) {
                    ownerHost.injected = true;
                    // Only the cast runs; it throws ClassCastException when the component is not a
                    // DeliveryPriceEstimatorComponent.
                    DeliveryPriceEstimatorComponent component = (DeliveryPriceEstimatorComponent) ownerHost.generatedComponent();
                }
                break;
            }
        }
    }
}
