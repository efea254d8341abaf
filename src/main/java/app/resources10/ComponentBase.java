/*
 * Gathers the entry-point and injector interfaces that activity-level code casts its component to,
 * in one abstract class with an empty body. AppComponentImpl extends it, so each abstract method
 * these interfaces declare must be implemented there or come from a default method. The @Override
 * methods getHiltInternalFactoryFactory, getViewModelKeys and getViewModelComponentBuilder in
 * AppComponentImpl are among these implementations, serving Hilt's activity entry points.
 */
package app.resources10;

import items.DealSuccessEntryPoint;
import iapoverlay.ShpIAPOverlayComponent;
import itemui.ItemPhotoGalleryComponent;
import locationui.ChooseLocationComponent;
import locationui.LocationMapComponent;
import locationui.SelectLocationComponent;
import app.paymentsuccess.ui.AdRequestService;
import errors.ErrorNetworkActivityComponent;
import app.itemdialog.ItemDialogActivityInjector;
import items.DelistItemEntryPoint;
import app.accounts.AccountConnectMarker;
import accounts.AccountsComponent1;
import accounts.AccountsComponent2;
import accounts.AccountsComponent3;
import accounts.AccountsComponent4;
import accounts.AccountsComponent5;
import app.accounts.ConnectionMarker;
import accountsettings.AccountSettingsComponent;
import activityfeed.ActivityFeedComponent;
import activityflows.ActivityFlowComponent;
import activityhosts.ActivityHostComponent;
import activitypages.ActivityPageComponent;
import activityscreens.ActivityScreenComponent;
import activitysections.ActivitySectionComponent;
import activityviews.ActivityViewComponent;
import com.peldarex.android.feature.address.AddressComponent;
import addressinput.AddressInputActions;
import addressinput.AddressInputEntryPoint;
import addressinput.AddressInputListener;
import addressinput.AddressInputMarker;
import address.suggestion.ui.AddressSuggestionComponent;
import billboard.BillboardMarker;
import block.BlockComponent;
import blocking.BlockingComponent1;
import blocking.BlockingComponent2;
import callbacks.AppCallbacks;
import app.zalretra.ZalreTraMarker;
import cancelitem.CancelItemComponent;
import carfilter.CarFilterMarker;
import privira.PriviRaMarker;
import cascader.CascaderMarker;
import app.checkout.CheckoutComponent;
import components.ComponentMarker;
import contactform.ContactFormComponent;
import country.CountryComponent;
import dealstate.DealStateListener;
import melvirio.MelviRioComponent;
import alvavel.AlvaVelMarker;
import app.alvavel.DeliveryPriceEstimatorComponent;
import deliverylisteners.DeliveryOptionsListener;
import deliveryoptions.DeliveryOptionsComponent;
import dispatchcallbacks.DispatchCallbacks;
import dispatchsetup.Dispatch3Component;
import app.ralrozo.DynamicPopupComponent;
import emailconfirmation.EmailConfirmationComponent;
import error.ErrorComponent;
import events.EventComponent;
import events.EventEntryPoint;
import events.EventListener;
import factory.FactoryComponent;
import factory.FactoryListener;
import factory.FactoryMarker;
import helpsearch.FindHelpComponent;
import funds.FundsAvailableComponent;
import app.help.HelpArticleWebViewComponent;
import app.help.HelpComponent;
import helpcenter.HelpCenterMarker;
import helper.HelperMarker;
import app.iap.IAPEventMarker;
import app.iap.ListingIAPComponent;
import app.iap.ListingSubscriptionComponent;
import app.reportissue2.ReportIssueMarker;
import app.item.ui.ItemActionMarker;
import item.ItemComponent1;
import item.ItemComponent2;
import item.ItemComponent3;
import app.item.ui.ItemEventMarker;
import app.item.ui.ItemStateMarker;
import app.wallet.KYCTier1Component;
import app.kyc.KYCTier2Component;
import listingedit.ListingEditComponent;
import locationsuggestion.LocationSuggestionListener;
import login.LoginComponent1;
import login.LoginComponent2;
import login.LoginComponent3;
import login.LoginComponent4;
import login.LoginEmailVerificationComponent;
import login.LoginSmsVerificationComponent;
import app.login.SMSVerificationRequestComponent;
import app.ralrivio.RalriVioInjector;
import app.savedlocations.SavedLocationsInjector;
import app.vouchers.AvailableVouchersInjector;
import app.vouchers.ManualVoucherInjector;
import app.shipping.BuyPostageLabelInjector;
import app.tab.GappTabInjector;
import app.testing.HiltTestInjector;
import app.ui.ShpConnectFacebookAccountInjector;
import app.ui.ShpConnectGoogleAccountInjector;
import app.ui.ShpUserProfileInjector;
import app.ui.SingleFragmentInjector;
import app.resources5.FullScreenImageComponent;
import app.resources7.KYCTier2HelpCenterComponent;
import app.state2.StoredCardsComponent;
import managers.ManagedComponent;
import managers.ManagedComponentHolder;
import map.MapComponent;
import map.MapMarker1;
import map.MapMarker2;
import misc.MiscComponent;
import notifications.NotificationComponent1;
import notifications.NotificationComponent2;
import notificationsettings.NotificationSettingsComponent;
import acceptoffer.OfferCallback;
import overlay.OverlayComponent;
import paypal.PaypalComponent1;
import paypal.PaypalComponent2;
import paypal.PaypalComponent3;
import paypal.PaypalComponent4;
import paypal.PaypalComponent5;
import paypal.PaypalComponent6;
import paypal.PaypalComponent7;
import alvaza.HelpAndPrivacyComponent;
import profilecompletion.ProfileCompletionComponent;
import profilepicture.ProfilePictureComponent;
import promote.PromoteComponent;
import app.registration.RegistrationListener;
import reporting.ReportingFlowComponent;
import reportissue.ReportIssueComponent;
import resource.ResourceMarker;
import resourcecomponent.ResourceComponent;
import resourcecomponent.ResourceEntryPoint;
import restriction.RestrictionComponent;
import restrictionmarker.RestrictionMarker;
import zalsalor.ZalsaLorComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import search.SearchComponent1;
import search.SearchComponent2;
import searchui.SearchUiComponent;
import app.sell.SellingComponent;
import editinjection.CarPropertiesBinding;
import app.sell.SellingState;
import app.emailsettings.SettingsEntry;
import shareimage.ShareImageComponent;
import app.shop.ShopDetailsComponent;
import app.shop.ShopWindowComponent;
import app.ralrivio.SlideMarker;
import status.StatusListener;
import subscription.SubscriptionComponent;
import task.TaskComponent;
import textwatch.TextWatchComponent;
import textwatch.TextWatchMarker;
import app.wallet.transfer.TransferComponent;
import userprofile.UserProfileComponent;
import wallet.WalletComponent;
import ui.home.search.MainActivityComponent;

/**
 * The order in this list carries no meaning, and an interface may appear only once. Names that
 * differ only by a number, such as AccountsComponent1 to AccountsComponent5, are distinct types.
 * The CarPropertiesBinding here is the one from editinjection, a different type from the
 * priceinjection one in ServiceComponent. Removing an interface still compiles wherever the
 * component is only cast to it, and that cast then fails at run time with ClassCastException.
 */
public abstract class ComponentBase implements AppCallbacks, BillboardMarker, PriviRaMarker, CarFilterMarker, ResourceMarker, CascaderMarker, HelperMarker, AddressInputListener, AddressInputActions, AddressInputMarker, AddressInputEntryPoint, DynamicPopupComponent, AddressComponent, AddressSuggestionComponent, CheckoutComponent, FundsAvailableComponent, ActivityScreenComponent, ActivityViewComponent, TextWatchMarker, TextWatchComponent, ActivityHostComponent, DeliveryOptionsComponent, ZalsaLorComponent, OfferCallback, ShareImageComponent, HelpCenterMarker, ReportIssueComponent, ActivityPageComponent, ReportIssueMarker, FactoryComponent, FactoryMarker, FactoryListener, DealStateListener, DeliveryOptionsListener, AlvaVelMarker, DeliveryPriceEstimatorComponent, ListingEditComponent, SellingState, SellingComponent, LocationSuggestionListener, DispatchCallbacks, MapMarker1, MapMarker2, MapComponent, TaskComponent, BlockComponent, ActivityFeedComponent, RestrictionComponent, RestrictionMarker, ResourceComponent, ResourceEntryPoint, MelviRioComponent, WalletComponent, KYCTier1Component, KYCTier2Component, TransferComponent, HelpComponent, HelpArticleWebViewComponent, ContactFormComponent, FindHelpComponent, ListingIAPComponent, ListingSubscriptionComponent, IAPEventMarker, MiscComponent, EmailConfirmationComponent, NotificationSettingsComponent, RegistrationListener, PaypalComponent1, PaypalComponent2, PaypalComponent3, PaypalComponent4, PaypalComponent5, PaypalComponent6, PaypalComponent7, CountryComponent, Dispatch3Component, ProfilePictureComponent, PromoteComponent, ShopDetailsComponent, ShopWindowComponent, ReportingFlowComponent, NotificationComponent1, NotificationComponent2, SettingsEntry, EventComponent, EventListener, EventEntryPoint, ActivityFlowComponent, SlideMarker, AccountsComponent1, ConnectionMarker, AccountsComponent2, AccountsComponent3, AccountsComponent4, AccountsComponent5, AccountConnectMarker, ErrorComponent, OverlayComponent, ItemComponent1, ItemComponent2, ItemActionMarker, ItemComponent3, ItemEventMarker, ItemStateMarker, CancelItemComponent, ZalreTraMarker, LoginComponent1, LoginComponent2, LoginComponent3, SMSVerificationRequestComponent, LoginEmailVerificationComponent, LoginComponent4, LoginSmsVerificationComponent, HelpAndPrivacyComponent, ProfileCompletionComponent, SearchUiComponent, AccountSettingsComponent, SubscriptionComponent, SearchComponent1, SearchComponent2, ActivitySectionComponent, BlockingComponent1, BlockingComponent2, UserProfileComponent, StatusListener, ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ManagedComponent, ManagedComponentHolder, ComponentMarker, MainActivityComponent, RalriVioInjector, SavedLocationsInjector, BuyPostageLabelInjector, GappTabInjector, HiltTestInjector, ShpConnectFacebookAccountInjector, ShpConnectGoogleAccountInjector, ShpUserProfileInjector, SingleFragmentInjector, AvailableVouchersInjector, ManualVoucherInjector, FullScreenImageComponent, KYCTier2HelpCenterComponent, StoredCardsComponent, DelistItemEntryPoint, DealSuccessEntryPoint, AdRequestService, ErrorNetworkActivityComponent, ItemDialogActivityInjector, LocationMapComponent, ChooseLocationComponent, SelectLocationComponent, ShpIAPOverlayComponent, ItemPhotoGalleryComponent, CarPropertiesBinding, logininjectors.LoginOrRegisterActivityInjector {

}
