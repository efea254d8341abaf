/*
 * Injects dependencies into one of many activity types when that activity's context becomes
 * available. onContextAvailable switches on injectorId to pick the activity type. Most branches
 * cast the activity to its Hilt_ base and set its injected flag. They then cast the component from
 * generatedComponent() to the shared ActivityComponentImpl and fill fields, either from providers
 * on its appComponent singleton or from objects built in place. Seven branches instead hand off to
 * the activity's own inject() or injectActivity(). Any injectorId outside 0..28 falls through to
 * the FundsAvailableActivity branch.
 */
package app.alvavel

import com.peldarex.android.feature.address.AddressComponent
import address.suggestion.ui.AddressSuggestionComponent
import adapter.AdapterFactory
import android.app.ActivityManager
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import app.checkout.CheckoutComponent
import app.resources10.AppComponentImpl as ActivityComponentImpl
import di.AppComponent as SingletonComponentImpl
import app.ralrozo.DynamicPopupComponent
import app.help.HelpArticleWebViewComponent
import app.help.HelpComponent
import app.iap.IAPEventMarker
import app.iap.ListingIAPComponent
import app.iap.ListingSubscriptionComponent
import app.kyc.KYCTier2Component
import app.login.SMSVerificationRequestComponent
import login.LoginEmailVerificationComponent as ShpLoginEmailVerificationComponent
import login.LoginSmsVerificationComponent as ShpLoginSmsVerificationComponent
import app.shop.ShopDetailsComponent
import app.shop.ShopWindowComponent
import app.wallet.KYCTier1Component
import app.wallet.transfer.TransferComponent
import args.ArgsHolder
import config.WebViewConfig
import contactform.ContactFormComponent
import device.DeviceCapabilities
import args.ArgsHolder as FragmentCompanion
import funds.FundsAvailableComponent
import alvaza.HelpAndPrivacyComponent
import helpsearch.FindHelpComponent
import app.image.ImageLoader
import links.LinkOpener
import kotlinx.coroutines.Dispatchers
import reporting.ReportingFlowComponent
import app.bridge.ActionRouter as UiDelegate
import dialogs.DialogHelper
import app.dispatch.HelpService as SimpleViewModelFactory
import app.account.AccountRepository
import app.dispatch.HelpService as ViewModelFactory
import app.network.api.PeldarexApi
import app.network.api.PeldarexApi2
import app.resources5.MediaUrlProvider
import app.billing2.IapController
import account.AddressRepository
import account.AccountUrlRepository

import com.peldarex.android.dynamicpopups.DynamicPopupActivity
import com.peldarex.android.dynamicpopups.Hilt_DynamicPopupActivity
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.address.Hilt_AddressActivity
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import com.peldarex.android.feature.address.suggestion.Hilt_AddressSuggestionActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.buynow.checkout.Hilt_CheckoutActivity
import com.peldarex.android.feature.buynow.fundsavailable.FundsAvailableActivity
import com.peldarex.android.feature.buynow.fundsavailable.Hilt_FundsAvailableActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.Hilt_DeliveryPriceEstimatorDetailActivity
import com.peldarex.android.feature.listing.edit.Hilt_EditItemActivity
import com.peldarex.android.feature.listing.sell.Hilt_SellItemActivity
import com.peldarex.android.feature.listing.sell.Hilt_SellingItemActivity
import com.peldarex.android.feature.wallet.tier1.Hilt_KYCTier1Activity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.feature.wallet.tier2.Hilt_KYCTier2Activity
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import com.peldarex.android.feature.wallet.transfer.Hilt_TransferActivity
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.help.Hilt_HelpActivity
import com.peldarex.android.help.Hilt_HelpArticleWebViewActivity
import com.peldarex.android.help.contactform.Hilt_ContactFormActivity
import com.peldarex.android.help.search.FindHelpActivity
import com.peldarex.android.help.search.Hilt_FindHelpActivity
import com.peldarex.android.iap.Hilt_ListingIAPActivity
import com.peldarex.android.iap.Hilt_ListingSubscriptionActivity
import com.peldarex.android.iap.Hilt_StoreAggressiveDesignActivity
import com.peldarex.android.iap.ListingIAPActivity
import com.peldarex.android.iap.ListingSubscriptionActivity
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import com.peldarex.android.proseller.Hilt_ShopDetailsActivity
import com.peldarex.android.proseller.Hilt_ShopWindowActivity
import com.peldarex.android.proseller.ShopDetailsActivity
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.report.Hilt_ReportingFlowActivity
import com.peldarex.android.ui.login.Hilt_ChangePasswordActivity
import com.peldarex.android.ui.login.Hilt_LoginActivity
import com.peldarex.android.ui.login.Hilt_LoginOrRegisterActivity
import com.peldarex.android.ui.login.Hilt_SMSVerificationRequestActivity
import com.peldarex.android.ui.login.Hilt_ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.login.Hilt_ShpLoginForgotPasswordActivity
import com.peldarex.android.ui.login.Hilt_ShpLoginSmsVerificationActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity
import com.peldarex.android.ui.login.helpandprivacy.Hilt_HelpAndPrivacyActivity

/**
 * Hilt injection entry
 *
 * triggered onContextAvailable; [injectorId] selects the activity type whose members are injected
 */
class ActivityInjector(val activity: AppCompatActivity, val injectorId: Int) :
	OnContextAvailableListener {

	/**
	 * Every branch casts activity with as, which is unchecked until it runs. If injectorId does
	 * not match the activity's runtime class, the cast throws ClassCastException. For example,
	 * injectorId 2 with a ShopWindowActivity fails at the first line of that branch. The same
	 * happens in the else branch for any unknown id.
	 */
	override fun onContextAvailable(context: Context) {
		when (injectorId) {
			0 -> { //Hilt_DeliveryPriceEstimatorDetailActivity
				val hiltActivity = activity as Hilt_DeliveryPriceEstimatorDetailActivity
				// The flag is set before any field is assigned. A second onContextAvailable on the
				// same instance therefore skips the whole block. If a later step throws, the flag
				// stays true and injection is not attempted again for that instance.
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// the activity has no members to inject
					hiltActivity.generatedComponent() as DeliveryPriceEstimatorComponent
				}
			}

			1 -> { // Hilt_KYCTier1Activity
				val hiltActivity = activity as Hilt_KYCTier1Activity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The cast result is discarded; the line only checks that the component is a
					// KYCTier1Component and throws otherwise.
					hiltActivity.generatedComponent() as KYCTier1Component
					val kycActivity = hiltActivity as KYCTier1Activity
					// Both fields are built with fixed constructor arguments on each injection;
					// neither reads anything from the component.
					kycActivity.dialogHelper = DialogHelper(UiDelegate(15))
					kycActivity.kycBinder = ArgsHolder(3)
				}

			}

			2 -> { // Hilt_ShopDetailsActivity
				val hiltActivity = activity as Hilt_ShopDetailsActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The component is kept because the share sheet below needs the application
					// context reached through it.
					val component = hiltActivity.generatedComponent() as ShopDetailsComponent
					val shopDetailsActivity = hiltActivity as ShopDetailsActivity
					// The image loader is built directly; the share sheet over the app's local broadcasts.
					shopDetailsActivity.imageLoader = ImageLoader(shopDetailsActivity)
					// Reaching contextHolder requires the ShopDetailsComponent to also be an
					// ActivityComponentImpl; any other implementation throws here before
					// sharesheet is set.
					shopDetailsActivity.sharesheet = com.peldarex.elisa.core.util.Sharesheet(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance((component as ActivityComponentImpl).appComponent.contextHolder.context))
				}
			}

			3 -> { // Hilt_ShopWindowActivity
				val hiltActivity = activity as Hilt_ShopWindowActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as ShopWindowComponent
					val shopWindowActivity = hiltActivity as ShopWindowActivity
					// The ShopWindowComponent is reused as ActivityComponentImpl, so navigator()
					// and createAnalyticsTracker() are called on the activity-level component.
					// They are not read from the singleton.
					val activityComponent = component as ActivityComponentImpl
					// linkOpener comes from a static factory, so it does not depend on the
					// component at all.
					shopWindowActivity.linkOpener = LinkOpener.create()
					shopWindowActivity.navigator = activityComponent.navigator()
					// AdapterFactory and RemoteEntityMapper on the following line are both
					// constructed with the same argument 21.
					shopWindowActivity.adapterFactory = AdapterFactory(21)
					// The shop's user is mapped to its profile (kind 21) and, given by id, loaded through the
					// account handler that AccountByIdLoader reads; a failed load is shown on the main thread.
					shopWindowActivity.profileAccountMapper = app.mapper2.RemoteEntityMapper(21)
					shopWindowActivity.userApi = activityComponent.createAnalyticsTracker()
					// Dispatchers.Main is assigned directly with no null check, unlike
					// Dispatchers.IO in the web-view branch, which goes through checkNotNull
					// first.
					shopWindowActivity.dispatcher = Dispatchers.Main
				}
			}

			4 -> { // Hilt_KYCTier2Activity
				val hiltActivity = activity as Hilt_KYCTier2Activity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as KYCTier2Component
					val kycActivity = hiltActivity as KYCTier2Activity
					val activityComponent = component as ActivityComponentImpl
					// The application id is a fixed string literal; it is not read from the
					// context.
					kycActivity.applicationId = "com.peldarex.android"
					// All later dependencies in this branch are reached through appComponent, the
					// singleton component behind the activity component.
					val singleton = activityComponent.appComponent
					// the instance is obtained but not used
					singleton.accountRepositoryProvider.get()
					val appContext = singleton.contextHolder.context
					// checkNotNull throws NullPointerException if the holder's context is null, so
					// getSystemService is never called on null.
					dagger.internal.Preconditions.checkNotNull(appContext)
					val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
					// isLowRamDevice is read once, at injection time, and handed to
					// DeviceCapabilities as a plain boolean.
					kycActivity.deviceCapabilities = DeviceCapabilities(activityManager.isLowRamDevice)
				}
			}

			// This branch has no injected check of its own; whether a repeated call is ignored
			// depends on the activity's inject().
			5 -> { // Hilt_EditItemActivity
				(activity as Hilt_EditItemActivity).inject()
			}

			6 -> { // Hilt_TransferActivity
				val hiltActivity = activity as Hilt_TransferActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The value from accountRepositoryProvider is cast to AccountRepository on
					// assignment; a provider yielding another type throws ClassCastException.
					val component = hiltActivity.generatedComponent() as TransferComponent
					(hiltActivity as TransferActivity).accountRepository =
						(component as ActivityComponentImpl).appComponent.accountRepositoryProvider.get() as AccountRepository
				}
			}

			7 -> { // Hilt_DynamicPopupActivity
				val hiltActivity = activity as Hilt_DynamicPopupActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// the activity has no members to inject
					hiltActivity.generatedComponent() as DynamicPopupComponent
				}
			}

			8 -> { // Hilt_HelpActivity
				val hiltActivity = activity as Hilt_HelpActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as HelpComponent
					val helpActivity = hiltActivity as HelpActivity
					val singleton = (component as ActivityComponentImpl).appComponent
					// backendServiceProvider.get() is cast to PeldarexApi2 before it is wrapped;
					// the SMS request, both login verification and find-help branches repeat the
					// same step.
					val apiClient = singleton.backendServiceProvider.get() as PeldarexApi2
					// The help service wraps the singleton backend service, and the scheduler
					// provider also comes from the singleton component.
					helpActivity.helpService = ViewModelFactory(apiClient, 4)
					helpActivity.schedulerProvider = singleton.schedulerProviderProvider.get()
				}
			}

			9 -> { // Hilt_HelpArticleWebViewActivity
				val hiltActivity = activity as Hilt_HelpArticleWebViewActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as HelpArticleWebViewComponent
					val webViewActivity = hiltActivity as HelpArticleWebViewActivity
					val activityComponent = component as ActivityComponentImpl
					// scope and sessionStore come from static factories, and preferences from the
					// activity component's createCache(); only the later fields use the singleton.
					webViewActivity.scope = LinkOpener.create()
					webViewActivity.sessionStore = WebViewConfig.Companion.create()
					webViewActivity.preferences = activityComponent.createCache()
					// One IO dispatcher value is shared by both repositories built below;
					// checkNotNull guards it before either constructor receives it.
					val dispatcher = Dispatchers.IO
					dagger.internal.Preconditions.checkNotNull(dispatcher)
					val singleton = activityComponent.appComponent
					// The backend API provider is asked twice, once for each repository. Whether
					// the two repositories share one PeldarexApi object depends on the provider's
					// scope.
					val loaderDataSource = singleton.backendApiProvider.get() as PeldarexApi
					webViewActivity.accountManager = AddressRepository(dispatcher, loaderDataSource)
					val syncerDataSource = singleton.backendApiProvider.get() as PeldarexApi
					// This reads the singleton's accountRepository field, not the
					// accountRepositoryProvider used by other branches, and calls get() on it.
					val userSettings = singleton.accountRepository.get()
					webViewActivity.navigator = AccountUrlRepository(dispatcher, syncerDataSource, userSettings)
					// The last three fields come straight from singleton providers; mediaUrl is
					// additionally cast to MediaUrlProvider and throws if the provider yields
					// another type.
					webViewActivity.schedulers = singleton.schedulerProviderProvider.get()
					webViewActivity.mediaUrl = singleton.mediaUrlProviderProvider.get() as MediaUrlProvider
					webViewActivity.session = singleton.sessionManagerProvider.get()
				}
			}

			10 -> { // Hilt_ContactFormActivity
				val hiltActivity = activity as Hilt_ContactFormActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// the activity has no members to inject
					hiltActivity.generatedComponent() as ContactFormComponent
				}
			}

			11 -> { // Hilt_ReportingFlowActivity
				val hiltActivity = activity as Hilt_ReportingFlowActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// the activity has no members to inject
					hiltActivity.generatedComponent() as ReportingFlowComponent
				}
			}

			// Like the other delegating branches, this one only casts and calls inject(); the
			// guard and field assignments are left to the activity.
			12 -> { // Hilt_ChangePasswordActivity
				(activity as Hilt_ChangePasswordActivity).inject()
			}

			13 -> { // Hilt_LoginActivity
				(activity as Hilt_LoginActivity).inject()
			}

			14 -> { // Hilt_LoginOrRegisterActivity
				(activity as Hilt_LoginOrRegisterActivity).inject()
			}

			15 -> { // Hilt_SMSVerificationRequestActivity
				val hiltActivity = activity as Hilt_SMSVerificationRequestActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as SMSVerificationRequestComponent
					val requestActivity = hiltActivity as SMSVerificationRequestActivity
					val activityComponent = component as ActivityComponentImpl
					// appComponent is read twice in this branch, once for the API client and once
					// for the scheduler provider, both from the same singleton.
					val apiClient = activityComponent.appComponent.backendServiceProvider.get() as PeldarexApi2
					// HelpService is built with argument 6 here; the
					// ShpLoginSmsVerificationActivity branch passes 6 as well, while the help,
					// email verification and find-help branches pass 4, 2 and 5.
					requestActivity.smsService = ViewModelFactory(apiClient, 6)
					requestActivity.schedulerProvider = activityComponent.appComponent.schedulerProviderProvider.get()
				}
			}

			16 -> { // Hilt_ShpLoginEmailVerificationActivity
				val hiltActivity = activity as Hilt_ShpLoginEmailVerificationActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as ShpLoginEmailVerificationComponent
					val verificationActivity = hiltActivity as ShpLoginEmailVerificationActivity
					// Every dependency in this branch is taken from the singleton component; none
					// comes from the activity-level component.
					val singleton = (component as ActivityComponentImpl).appComponent
					val apiClient = singleton.backendServiceProvider.get() as PeldarexApi2
					verificationActivity.presenter = ViewModelFactory(apiClient, 2)
					verificationActivity.accountRepository = singleton.schedulerProviderProvider.get()
					verificationActivity.tracker = singleton.pingSessionManagerProvider.get()
					// The email verifier comes from a static provide method on the singleton
					// component type that takes the singleton instance. It is not taken from a
					// provider field.
					verificationActivity.accountLiveData = SingletonComponentImpl.provideEmailVerifier(singleton)
				}
			}

			17 -> { // Hilt_ShpLoginForgotPasswordActivity
				(activity as Hilt_ShpLoginForgotPasswordActivity).inject()
			}

			18 -> { // Hilt_ShpLoginSmsVerificationActivity
				val hiltActivity = activity as Hilt_ShpLoginSmsVerificationActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as ShpLoginSmsVerificationComponent
					val verificationActivity = hiltActivity as ShpLoginSmsVerificationActivity
					val activityComponent = component as ActivityComponentImpl
					// The presenter is built the same way as smsService in the SMS request branch:
					// a HelpService with argument 6 wrapping the backend service.
					val apiClient = activityComponent.appComponent.backendServiceProvider.get() as PeldarexApi2
					verificationActivity.presenter = ViewModelFactory(apiClient, 6)
					// singleton is the same appComponent already used for apiClient; it is read
					// again only to fetch the scheduler and session providers.
					val singleton = activityComponent.appComponent
					verificationActivity.navigator = singleton.schedulerProviderProvider.get()
					verificationActivity.session = singleton.sessionManagerProvider.get()
				}
			}

			19 -> { // Hilt_FindHelpActivity
				val hiltActivity = activity as Hilt_FindHelpActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as FindHelpComponent
					val findHelpActivity = hiltActivity as FindHelpActivity
					val singleton = (component as ActivityComponentImpl).appComponent
					val apiClient = singleton.backendServiceProvider.get() as PeldarexApi2
					// SimpleViewModelFactory is another import alias of HelpService, so this
					// builds the same class as the help branch, with argument 5.
					findHelpActivity.viewModelFactory = SimpleViewModelFactory(apiClient, 5)
					findHelpActivity.eventTracker = singleton.eventTrackerProvider.get()
				}
			}

			20 -> { // Hilt_HelpAndPrivacyActivity
				val hiltActivity = activity as Hilt_HelpAndPrivacyActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as HelpAndPrivacyComponent
					val helpAndPrivacyActivity = hiltActivity as HelpAndPrivacyActivity
					val singleton = (component as ActivityComponentImpl).appComponent
					// the instance is obtained but not used
					singleton.accountRepositoryProvider.get()
					// UiDelegate is an import alias of ActionRouter; the KYC tier 1 branch builds
					// one with argument 15 inside its DialogHelper.
					helpAndPrivacyActivity.injectedFactory = UiDelegate(3)
					// consentManager is the only field here taken from the singleton;
					// injectedFactory is constructed in place.
					helpAndPrivacyActivity.consentManager = singleton.consentManagerProvider.get()
				}
			}

			21 -> { // Hilt_AddressActivity
				val hiltActivity = activity as Hilt_AddressActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The cast only verifies the component type; its result is not kept, because
					// the single field below needs nothing from it.
					hiltActivity.generatedComponent() as AddressComponent
					val addressActivity = hiltActivity as AddressActivity
					// FragmentCompanion is an import alias of ArgsHolder, the same class the KYC
					// tier 1 branch assigns with argument 3.
					addressActivity.fragmentCompanion = FragmentCompanion(8)
				}
			}

			22 -> { // Hilt_AddressSuggestionActivity
				val hiltActivity = activity as Hilt_AddressSuggestionActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// the activity has no members to inject
					hiltActivity.generatedComponent() as AddressSuggestionComponent
				}
			}

			23 -> { // Hilt_SellItemActivity
				(activity as Hilt_SellItemActivity).inject()
			}

			// This activity exposes injectActivity() rather than inject(); the call here has to
			// match the method its base class declares.
			24 -> { // Hilt_SellingItemActivity
				(activity as Hilt_SellingItemActivity).injectActivity()
			}

			25 -> { // Hilt_CheckoutActivity
				val hiltActivity = activity as Hilt_CheckoutActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					val component = hiltActivity.generatedComponent() as CheckoutComponent
					val checkoutActivity = hiltActivity as CheckoutActivity
					// All three checkout dependencies come from the singleton component; none
					// comes from the activity component.
					val singleton = (component as ActivityComponentImpl).appComponent
					// checkoutRepository() and paymentRepository() are factory methods on the
					// singleton rather than providers, so they are called again on every
					// injection.
					checkoutActivity.checkoutCallbacks = singleton.checkoutRepository()
					checkoutActivity.unrestrictionProcess = singleton.paymentRepository()
					// The value from userSettingsProvider is cast to AccountRepository; a
					// different provided type throws here after the first two fields are already
					// set.
					checkoutActivity.trackingHelper = singleton.userSettingsProvider.get() as AccountRepository
				}
			}

			26 -> { // Hilt_ListingIAPActivity
				val hiltActivity = activity as Hilt_ListingIAPActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// ListingIAPActivity and ListingSubscriptionActivity receive the same three
					// singleton dependencies in the same order, so a change to one branch should
					// be made in the other too.
					val component = hiltActivity.generatedComponent() as ListingIAPComponent
					val iapActivity = hiltActivity as ListingIAPActivity
					val singleton = (component as ActivityComponentImpl).appComponent
					iapActivity.accountRepository = singleton.accountRepositoryProvider.get() as AccountRepository
					iapActivity.errorHandlerFactory = singleton.handlerRegistryProvider.get()
					// rxBilling comes from billingManagerProvider, the same provider the store
					// branch uses for its billingManager field.
					iapActivity.rxBilling = singleton.billingManagerProvider.get()
				}
			}

			27 -> { // Hilt_ListingSubscriptionActivity
				val hiltActivity = activity as Hilt_ListingSubscriptionActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The steps mirror the ListingIAPActivity branch line for line, with only the
					// component and activity types changed.
					val component = hiltActivity.generatedComponent() as ListingSubscriptionComponent
					val subscriptionActivity = hiltActivity as ListingSubscriptionActivity
					val singleton = (component as ActivityComponentImpl).appComponent
					subscriptionActivity.accountRepository = singleton.accountRepositoryProvider.get() as AccountRepository
					subscriptionActivity.errorHandlerFactory = singleton.handlerRegistryProvider.get()
					subscriptionActivity.rxBilling = singleton.billingManagerProvider.get()
				}
			}

			28 -> { // Hilt_StoreAggressiveDesignActivity
				val hiltActivity = activity as Hilt_StoreAggressiveDesignActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The component must pass two casts, first to IAPEventMarker and then to
					// ActivityComponentImpl; either failing throws before any field is set.
					val component = hiltActivity.generatedComponent() as IAPEventMarker
					val storeActivity = hiltActivity as StoreAggressiveDesignActivity
					val singleton = (component as ActivityComponentImpl).appComponent
					// The IAP controller from the singleton is cast to IapController; the other
					// three fields are assigned from providers without casts.
					storeActivity.dependencyHolder = singleton.iapControllerProvider.get() as IapController
					storeActivity.analyticsTracker = singleton.settingsManagerProvider.get()
					storeActivity.schedulerProvider = singleton.schedulerProviderProvider.get()
					storeActivity.billingManager = singleton.billingManagerProvider.get()
				}
			}

			else -> { //Hilt_FundsAvailableActivity
				// Any injectorId not in 0..28 lands here, for example 29 or -1. The activity is
				// then cast to Hilt_FundsAvailableActivity, so an unlisted id on another activity
				// type throws ClassCastException.
				val hiltActivity = activity as Hilt_FundsAvailableActivity
				if (!hiltActivity.injected) {
					hiltActivity.injected = true
					// The component is needed only to reach the singleton's media URL provider,
					// whose result is cast to MediaUrlProvider on assignment.
					val component = hiltActivity.generatedComponent() as FundsAvailableComponent
					(hiltActivity as FundsAvailableActivity).mediaUrl =
						(component as ActivityComponentImpl).appComponent.mediaUrlProviderProvider.get() as MediaUrlProvider
				}

			}
		}
	}
}
