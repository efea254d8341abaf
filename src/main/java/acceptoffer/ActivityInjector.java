/*
 * Fills the injectable fields of one activity when its context becomes available, and a case index
 * fixed at construction chooses which activity type to handle. Most branches cast the stored
 * activity to its generated base type and skip all work if its injected flag is already set.
 * Otherwise they set the flag, obtain the generated component, cast it to AppComponentImpl to read
 * providers from its appComponent field, and assign the results to the concrete activity's fields.
 * Several branches instead hand the work to the base type's own inject or injectMembers method.
 * Instances share no state; each holds one activity and one index.
 */
package acceptoffer;

import app.account.AccountRepository;
import app.resources10.AdEligibility;
import app.billing2.IapController;
import app.zalretra.ZalreTraMarker;
import cancelitem.CancelItemComponent;
import carfilter.CarFilterMarker;
import privira.PriviRaMarker;
import dagger.internal.Preconditions;
import di.AppComponent;
import app.resources10.AppComponentImpl;
import kotlinx.coroutines.Dispatchers;
import app.devtools.DevSettings;
import kotlinx.coroutines.CoroutineDispatcher;
import profilecompletion.ProfileCompletionComponent;
import app.compat.SchedulerProvider;
import args.ArgsHolder;
import helpcenter.HelpCenterMarker;
import iapoverlay.ShpIAPOverlayComponent;
import app.image.ImageLoader;
import itemui.ItemPhotoGalleryComponent;
import app.item.ui.ItemStateMarker;
import app.resources2.LocationProvider;
import app.resources2.ManualLocationStore;
import locationui.ChooseLocationComponent;
import locationui.LocationMapComponent;
import locationui.SelectLocationComponent;
import app.resources5.MediaUrlProvider;
import app.ads.AdPrefetchCache;
import notificationsettings.NotificationSettingsComponent;
import app.registration.RegistrationListener;
import reportissue.ReportIssueComponent;
import app.reportissue2.ReportIssueMarker;
import blocking.BlockingComponent1;
import app.network.api.PeldarexApi;
import app.network.api.PeldarexApi2;
import app.dispatch.ChatService;
import app.account.SessionManager2;
import app.ping.SettingsManager;
import account.ItemMultipartUploader;
import account.ItemResponseMapper;
import shareimage.ShareImageComponent;
import analytics.EventTracker;
import app.mapper2.RemoteItemMapper;
import app.dispatch.ServiceHolder2;
import usecase.ItemShareUseCase;
import app.dispatch.ShippingAddressService;
import block.BlockComponent;
import userprofile.UserProfileComponent;
import login.LoginSmsVerificationComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.peldarex.android.cars.PriviRaActivity;
import com.peldarex.android.cars.Hilt_PriviRaActivity;
import com.peldarex.android.cars.filtering.FilterCarsActivity;
import com.peldarex.android.cars.filtering.Hilt_FilterCarsActivity;
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity;
import com.peldarex.android.feature.dialog.offer.Hilt_AcceptOfferActivity;
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity;
import com.peldarex.android.feature.dialog.shareimage.Hilt_DialogShareImageActivity;
import com.peldarex.android.feature.dialog.txnhelpcenter.Hilt_TransactionalHelpCenterActivity;
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity;
import com.peldarex.android.feature.disputeflow.article.Hilt_ReportIssueArticleActivity;
import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity;
import com.peldarex.android.feature.disputeflow.form.Hilt_ReportIssueFormActivity;
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity;
import com.peldarex.android.feature.disputeflow.reportissue.Hilt_ReportIssueActivity;
import com.peldarex.android.feature.location.ui.Hilt_ChooseLocationActivity;
import com.peldarex.android.feature.location.ui.Hilt_LocationMapActivity;
import com.peldarex.android.feature.location.ui.Hilt_SelectLocationActivity;
import com.peldarex.android.feature.location.ui.LocationMapActivity;
import com.peldarex.android.feature.location.ui.SelectLocationActivity;
import com.peldarex.android.feature.profile.edit.Hilt_EditProfileActivity;
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity;
import com.peldarex.android.feature.usersupport.block.Hilt_BlockReportUserActivity;
import com.peldarex.android.notification.settings.Hilt_NotificationSettingsActivity;
import com.peldarex.android.notification.settings.NotificationSettingsActivity;
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity;
import com.peldarex.android.onboarding.registration.Hilt_EmailRegistrationActivity;
import com.peldarex.android.ui.errors.Hilt_ShpErrorNetworkConnectionActivity;
import com.peldarex.android.ui.iap.Hilt_ShpIAPOverlayActivity;
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity;
import com.peldarex.android.ui.item.Hilt_DelistItemActivity;
import com.peldarex.android.ui.item.Hilt_ItemPhotoGalleryActivity;
import com.peldarex.android.ui.item.Hilt_ShpItemActivity;
import com.peldarex.android.ui.item.Hilt_ShpItemDealSuccessActivity;
import com.peldarex.android.ui.item.Hilt_ShpRatingActivity;
import com.peldarex.android.ui.item.Hilt_UserRatingsActivity;
import com.peldarex.android.ui.item.ItemPhotoGalleryActivity;
import com.peldarex.android.ui.item.UserRatingsActivity;
import com.peldarex.android.ui.item.cancel.Hilt_CancelItemMsgActivity;
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity;
import com.peldarex.android.ui.item.cancel.zalreTra.Hilt_ZalreTraActivity;
import com.peldarex.android.ui.webview.Hilt_ShpWebViewActivity;
import com.peldarex.android.fenretra.BlockUserActivity;
import com.peldarex.android.fenretra.Hilt_BlockUserActivity;
import com.peldarex.android.fenretra.Hilt_ReportUnjustifiedBlockingActivity;
import com.peldarex.android.userprofile.Hilt_UserProfileProxyActivity;
import com.peldarex.android.userprofile.UserProfileProxyActivity;
import com.peldarex.android.verification.Hilt_VerificationCodeInputActivity;
import com.peldarex.android.verification.VerificationCodeInputActivity;

/**
 * Injects an activity's members once its context is available; the case index selects the activity type.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * The activity to inject into. Every branch casts it to the generated base type that branch
     * expects, so pairing an activity with the wrong index throws ClassCastException on the first
     * callback rather than at construction.
     */
    public final AppCompatActivity activity;
    /**
     * Chooses the switch branch. Values 0 to 28 each select one activity type, and any other
     * value, negatives included, reaches the default branch, which treats the activity as a
     * ZalreTra activity.
     */
    public final int caseIndex;

    /**
     * Stores both values without checking them. A null activity passes every cast, since casting
     * null succeeds in Java, and fails with NullPointerException only when the branch reads its
     * injected flag or calls inject on it.
     */
    public ActivityInjector(AppCompatActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * The supplied context is not read, so the outcome depends only on the stored activity and
     * index. Every branch ends in return, so one call runs exactly one branch, and its only effect
     * is the fields it assigns.
     */
    @Override
    public final void onContextAvailable(Context context) {

        // The index never changes, so every callback on this instance takes the same branch.
        switch (caseIndex){
            case 0: {
                Hilt_AcceptOfferActivity componentManager = (Hilt_AcceptOfferActivity) this.activity;
                // Checking and then setting the flag makes repeated callbacks do nothing. The flag
                // is set before the component is requested, so if generatedComponent or a provider
                // throws, a later callback does not retry and the fields stay unassigned.
                if (!componentManager.injected) {
                    componentManager.injected = true;
                    OfferCallback component = (OfferCallback) componentManager.generatedComponent();
                    ((AcceptOfferActivity) componentManager).tracker = new ImageLoader(3);
                }
                return;
            }
            case 1: {
                Hilt_ChooseLocationActivity chooseLocationActivity = (Hilt_ChooseLocationActivity) this.activity;
                // The cast of the generated component to ChooseLocationComponent still runs, so a
                // component of another type throws ClassCastException even though no field is
                // filled.
                if (!chooseLocationActivity.injected) {
                    chooseLocationActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    ChooseLocationComponent component = (ChooseLocationComponent) chooseLocationActivity.generatedComponent();
                }
                return;
            }
            case 2: {
                Hilt_LocationMapActivity locationMapActivity = (Hilt_LocationMapActivity) this.activity;
                if (!locationMapActivity.injected) {
                    locationMapActivity.injected = true;
                    // The component's interface type is used only for the cast. Every dependency
                    // is read through AppComponentImpl.appComponent, so the generated
                    // component must be that implementation or the second cast fails.
                    LocationMapComponent component = (LocationMapComponent) locationMapActivity.generatedComponent();
                    ((LocationMapActivity) locationMapActivity).pingSettings = (SettingsManager) ((AppComponentImpl) component).appComponent.settingsManagerProvider.get();
                }
                return;
            }
            case 3: {
                Hilt_SelectLocationActivity selectLocationActivity = (Hilt_SelectLocationActivity) this.activity;
                if (!selectLocationActivity.injected) {
                    selectLocationActivity.injected = true;
                    SelectLocationComponent component = (SelectLocationComponent) selectLocationActivity.generatedComponent();
                    SelectLocationActivity target = (SelectLocationActivity) selectLocationActivity;
                    // The appComponent is read once into a local, so the three provider reads
                    // below share a single cast. Each cast on a provider result throws
                    // ClassCastException if that provider yields another type.
                    AppComponent appComponent = ((AppComponentImpl) component).appComponent;
                    target.locationManager = (LocationProvider) appComponent.locationProviderProvider.get();
                    target.manualLocation = (ManualLocationStore) appComponent.manualLocationStoreProvider.get();
                    target.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
                }
                return;
            }
            case 4:
                // This branch has no injected check of its own. Whether a repeated callback
                // injects again depends entirely on inject.
                Hilt_ShpWebViewActivity shpWebViewActivity = (Hilt_ShpWebViewActivity) this.activity;
                shpWebViewActivity.inject();
                return;
            case 5: {
                Hilt_BlockUserActivity blockUserActivity = (Hilt_BlockUserActivity) this.activity;
                if (!blockUserActivity.injected) {
                    blockUserActivity.injected = true;
                    BlockComponent component = (BlockComponent) blockUserActivity.generatedComponent();
                    BlockUserActivity target = (BlockUserActivity) blockUserActivity;
                    AppComponent appComponent = ((AppComponentImpl) component).appComponent;
                    // The backend service is fetched once and passed, with the fixed argument 17,
                    // to the ShippingAddressService built next.
                    PeldarexApi2 userRepository = (PeldarexApi2) appComponent.backendServiceProvider.get();
                    // Wraps the backend service and is created per injection rather than obtained
                    // from the app component.
                    target.analytics = new ShippingAddressService(userRepository, 17);
                    // The scheduler provider comes straight from the app component, as in the
                    // select location, share image and IAP overlay branches.
                    target.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
                    SessionManager2 sessionManager = (SessionManager2) appComponent.sessionManagerProvider.get();
                }
                return;
            }
            case 6:
                Hilt_ReportUnjustifiedBlockingActivity reportUnjustifiedBlockingActivity = (Hilt_ReportUnjustifiedBlockingActivity) this.activity;
                // Only the analytics assignment is guarded by the flag, and nothing in this branch
                // sets it, so the AddressRepository is built again on each callback for as long as
                // the flag stays false.
                if (!reportUnjustifiedBlockingActivity.injected) {
                    // The complaint's flag call (ReportUnjustifiedCoroutine) goes through the application's API on the IO dispatcher.
                    AppComponent appComponent = ((AppComponentImpl) reportUnjustifiedBlockingActivity.generatedComponent()).appComponent;
                    ((com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity) reportUnjustifiedBlockingActivity).analytics =
                            new account.AddressRepository(Dispatchers.getIO(), (app.network.api.PeldarexApi) appComponent.peldarexApiProvider.get());
                }
                // Called on every pass through this branch, after the guarded assignment, whatever
                // the flag holds.
                reportUnjustifiedBlockingActivity.injectMembers();
                return;
            case 7: {
                Hilt_DialogShareImageActivity dialogShareImageActivity = (Hilt_DialogShareImageActivity) this.activity;
                if (!dialogShareImageActivity.injected) {
                    dialogShareImageActivity.injected = true;
                    ShareImageComponent component = (ShareImageComponent) dialogShareImageActivity.generatedComponent();
                    DialogShareImageActivity target = (DialogShareImageActivity) dialogShareImageActivity;
                    // This branch fills more fields than any other. Every provider value comes
                    // from the one appComponent read here, and the rest are built with new or are
                    // fixed strings.
                    AppComponent appComponent = ((AppComponentImpl) component).appComponent;
                    target.locationBinding = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
                    // The IO dispatcher is read once and passed to both item helpers built below,
                    // so they share it.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    // checkNotNull throws NullPointerException when the dispatcher is null, which
                    // stops injection with the flag already set. Its return value is not needed
                    // because the local already holds the dispatcher.
                    Preconditions.checkNotNull(dispatcher);
                    // The uploader and the mapper built next each get their API and share tracker
                    // from separate calls. Whether those calls return the same objects is up to
                    // the provider and shareTracker.
                    PeldarexApi itemRepository = (PeldarexApi) appComponent.backendApiProvider.get();
                    RemoteItemMapper shareTracker = appComponent.shareTracker();
                    target.shareImageCallbacks = new ItemMultipartUploader(dispatcher, itemRepository, shareTracker);
                    PeldarexApi secondItemRepository = (PeldarexApi) appComponent.backendApiProvider.get();
                    RemoteItemMapper secondShareTracker = appComponent.shareTracker();
                    target.imageLoader = new ItemResponseMapper(dispatcher, secondItemRepository, secondShareTracker);
                    // The link holder takes the API and a chat mapper, the share use case the API
                    // and the event tracker, each requested separately.
                    PeldarexApi2 userRepository = (PeldarexApi2) appComponent.backendServiceProvider.get();
                    // createChatMapper is called once for each object that needs a mapper, three
                    // times in this branch, so each holder and chat service gets the result of its
                    // own call.
                    target.dialogState = new ServiceHolder2(userRepository, AppComponent.createChatMapper(appComponent));
                    PeldarexApi2 secondUserRepository = (PeldarexApi2) appComponent.backendServiceProvider.get();
                    EventTracker secondEventTracker = AppComponentImpl.eventTracker(appComponent);
                    target.mediaController = new ItemShareUseCase(secondUserRepository, secondEventTracker);
                    // The two chat services get the same kinds of arguments and the same final 0,
                    // but each one's service and mapper come from separate provider and
                    // createChatMapper calls.
                    target.sendProofOfPostageService = new ChatService((PeldarexApi2) appComponent.backendServiceProvider.get(), AppComponent.createChatMapper(appComponent), 0);
                    target.dialogSendImageService = new ChatService((PeldarexApi2) appComponent.backendServiceProvider.get(), AppComponent.createChatMapper(appComponent), 0);
                    // These strings are fixed in code and assigned on each first injection. The
                    // three numeric settings are held as strings, not ints.
                    target.applicationId = "com.peldarex.android";
                    target.compressQuality = "90";
                    target.previewSize = "900";
                    target.fullSize = "1536";
                }
                return;
            }
            case 8:
                Hilt_ShpErrorNetworkConnectionActivity errorNetworkConnectionActivity = (Hilt_ShpErrorNetworkConnectionActivity) this.activity;
                // Like the web view, delist item, item, deal success and rating branches, this one
                // has no flag check and leaves everything to inject.
                errorNetworkConnectionActivity.inject();
                return;
            case 9: {
                Hilt_UserProfileProxyActivity userProfileProxyActivity = (Hilt_UserProfileProxyActivity) this.activity;
                if (!userProfileProxyActivity.injected) {
                    userProfileProxyActivity.injected = true;
                    UserProfileComponent component = (UserProfileComponent) userProfileProxyActivity.generatedComponent();
                    UserProfileProxyActivity target = (UserProfileProxyActivity) userProfileProxyActivity;
                    // The component itself is the AppComponentImpl whose createAnalyticsTracker
                    // builds the repository. This branch reads nothing from appComponent.
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    // The error after a failed lookup is shown on the main thread; the user is
                    // looked up through the activity component's account handler (the one
                    // AccountByIdLoader reads: dispatcher, API, account repository, mapper).
                    target.dispatcher = Dispatchers.getMain();
                    target.userProfileRepository = activityComponent.createAnalyticsTracker();
                }
                return;
            }
            case 10: {
                Hilt_TransactionalHelpCenterActivity transactionalHelpCenterActivity = (Hilt_TransactionalHelpCenterActivity) this.activity;
                if (!transactionalHelpCenterActivity.injected) {
                    transactionalHelpCenterActivity.injected = true;
                    HelpCenterMarker component = (HelpCenterMarker) transactionalHelpCenterActivity.generatedComponent();
                    TransactionalHelpCenterActivity target = (TransactionalHelpCenterActivity) transactionalHelpCenterActivity;
                    AppComponent appComponent = ((AppComponentImpl) component).appComponent;
                    target.mediaUrlProvider = (MediaUrlProvider) appComponent.mediaUrlProviderProvider.get();
                    // The help center callbacks come from handlerRegistryProvider, which also
                    // feeds the report issue article, form, block report and default ZalreTra
                    // branches.
                    target.helpCenterCallbacks = appComponent.handlerRegistryProvider.get();
                    // A new ArgsHolder is built on each first injection with the fixed argument
                    // 23, while the report issue form branch passes 8.
                    target.transactionalHelpCenterCallbacks = new ArgsHolder(23);
                }
                return;
            }
            case 11: {
                Hilt_ShpIAPOverlayActivity shpIAPOverlayActivity = (Hilt_ShpIAPOverlayActivity) this.activity;
                if (!shpIAPOverlayActivity.injected) {
                    shpIAPOverlayActivity.injected = true;
                    ShpIAPOverlayComponent component = (ShpIAPOverlayComponent) shpIAPOverlayActivity.generatedComponent();
                    ShpIAPOverlayActivity target = (ShpIAPOverlayActivity) shpIAPOverlayActivity;
                    AppComponent appComponent = ((AppComponentImpl) component).appComponent;
                    // All fields in this branch come from the same component reached through
                    // the one cast above.
                    target.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
                    IapController iapController = (IapController) appComponent.iapControllerProvider.get();
                    // rxBilling takes whatever activityFlowProvider returns without a cast, so its
                    // type is the one that provider declares.
                    target.rxBilling = appComponent.activityFlowProvider.get();
                    // Unlike the fields around it, this repository is built by the
                    // AppComponentImpl itself rather than read from an appComponent provider.
                    target.iapStartRepository = ((AppComponentImpl) component).createAuthService();
                    // The app component's one repository, so the billboard screen reads what this screen puts in.
                    target.repository = appComponent.billboardRepositoryProvider.get();
                }
                return;
            }
            case 12: {
                Hilt_PriviRaActivity priviRaActivity = (Hilt_PriviRaActivity) this.activity;
                if (!priviRaActivity.injected) {
                    priviRaActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    PriviRaMarker component = (PriviRaMarker) priviRaActivity.generatedComponent();
                }
                return;
            }
            case 13: {
                Hilt_EditProfileActivity editProfileActivity = (Hilt_EditProfileActivity) this.activity;
                if (!editProfileActivity.injected) {
                    editProfileActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    ProfileCompletionComponent component = (ProfileCompletionComponent) editProfileActivity.generatedComponent();
                }
                return;
            }
            case 14: {
                Hilt_FilterCarsActivity filterCarsActivity = (Hilt_FilterCarsActivity) this.activity;
                if (!filterCarsActivity.injected) {
                    filterCarsActivity.injected = true;
                    // Only the ping session manager is injected. It comes from the same provider
                    // used by the email registration branch.
                    CarFilterMarker component = (CarFilterMarker) filterCarsActivity.generatedComponent();
                    ((FilterCarsActivity) filterCarsActivity).identityManager = ((AppComponentImpl) component).appComponent.pingSessionManagerProvider.get();
                }
                return;
            }
            case 15:
                Hilt_DelistItemActivity delistItemActivity = (Hilt_DelistItemActivity) this.activity;
                // Delegates to inject; this branch has no flag check of its own.
                delistItemActivity.inject();
                return;
            case 16: {
                Hilt_ItemPhotoGalleryActivity itemPhotoGalleryActivity = (Hilt_ItemPhotoGalleryActivity) this.activity;
                if (!itemPhotoGalleryActivity.injected) {
                    itemPhotoGalleryActivity.injected = true;
                    ItemPhotoGalleryComponent component = (ItemPhotoGalleryComponent) itemPhotoGalleryActivity.generatedComponent();
                    ItemPhotoGalleryActivity target = (ItemPhotoGalleryActivity) itemPhotoGalleryActivity;
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    // Built over the activity (the bitmap cache), unlike the icon loader of the
                    // accept-offer branch. Each activity gets its own loader.
                    target.dataLoader = new ImageLoader(target);
                    AppComponent appComponent = activityComponent.appComponent;
                    DevSettings devSettings = (DevSettings) appComponent.devSettingsProvider.get();
                    // The ad prefetch cache comes from the app component's provider and is cast
                    // before it is assigned to tracker.
                    target.tracker = (AdPrefetchCache) appComponent.adPrefetchCacheProvider.get();
                }
                return;
            }
            case 17:
                // Cases 17, 18 and 19 each cast to their own generated base type and only call
                // inject, so any guard against repeated injection rests with that method.
                Hilt_ShpItemActivity shpItemActivity = (Hilt_ShpItemActivity) this.activity;
                shpItemActivity.inject();
                return;
            case 18:
                Hilt_ShpItemDealSuccessActivity shpItemDealSuccessActivity = (Hilt_ShpItemDealSuccessActivity) this.activity;
                shpItemDealSuccessActivity.inject();
                return;
            case 19:
                Hilt_ShpRatingActivity shpRatingActivity = (Hilt_ShpRatingActivity) this.activity;
                shpRatingActivity.inject();
                return;
            case 20: {
                Hilt_UserRatingsActivity userRatingsActivity = (Hilt_UserRatingsActivity) this.activity;
                if (!userRatingsActivity.injected) {
                    userRatingsActivity.injected = true;
                    // The component is typed by a marker interface here but is still cast to
                    // AppComponentImpl. Both casts succeed only if the generated component
                    // implements both types.
                    ItemStateMarker component = (ItemStateMarker) userRatingsActivity.generatedComponent();
                    ((UserRatingsActivity) userRatingsActivity).sessionManager = (SessionManager2) ((AppComponentImpl) component).appComponent.sessionManagerProvider.get();
                    ((UserRatingsActivity) userRatingsActivity).schedulers = ((AppComponentImpl) component).appComponent.schedulerProviderProvider.get();
                    ((UserRatingsActivity) userRatingsActivity).userRatingsService = new common.AccountRepository((AccountRepository) ((AppComponentImpl) component).appComponent.accountRepositoryProvider.get());
                }
                return;
            }
            case 21: {
                Hilt_VerificationCodeInputActivity codeInputActivity = (Hilt_VerificationCodeInputActivity) this.activity;
                if (!codeInputActivity.injected) {
                    codeInputActivity.injected = true;
                    // Only the account repository is filled, straight from
                    // accountRepositoryProvider. The user ratings branch reads the same provider
                    // but wraps the value in a common.AccountRepository.
                    LoginSmsVerificationComponent component = (LoginSmsVerificationComponent) codeInputActivity.generatedComponent();
                    ((VerificationCodeInputActivity) codeInputActivity).accountRepository = (AccountRepository) ((AppComponentImpl) component).appComponent.accountRepositoryProvider.get();
                }
                return;
            }
            case 22: {
                Hilt_ReportIssueArticleActivity reportIssueArticleActivity = (Hilt_ReportIssueArticleActivity) this.activity;
                if (!reportIssueArticleActivity.injected) {
                    reportIssueArticleActivity.injected = true;
                    // Only the tracker is filled, from handlerRegistryProvider. The report issue
                    // form branch uses the same component type and the same provider.
                    ReportIssueComponent component = (ReportIssueComponent) reportIssueArticleActivity.generatedComponent();
                    ((ReportIssueArticleActivity) reportIssueArticleActivity).tracker = ((AppComponentImpl) component).appComponent.handlerRegistryProvider.get();
                }
                return;
            }
            case 23: {
                Hilt_NotificationSettingsActivity settingsActivity = (Hilt_NotificationSettingsActivity) this.activity;
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true;
                    NotificationSettingsComponent component = (NotificationSettingsComponent) settingsActivity.generatedComponent();
                    NotificationSettingsActivity target = (NotificationSettingsActivity) settingsActivity;
                    // The component is kept as AppComponentImpl because this branch uses both a
                    // provider from its appComponent and its own createRepository.
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    target.viewModelFactory = activityComponent.appComponent.adEligibilityProvider.get();
                    // The ad manager is built by the activity component, while the ad eligibility
                    // comes from the app component.
                    target.preferences = activityComponent.createRepository();
                }
                return;
            }
            case 24: {
                Hilt_ReportIssueFormActivity reportIssueFormActivity = (Hilt_ReportIssueFormActivity) this.activity;
                if (!reportIssueFormActivity.injected) {
                    reportIssueFormActivity.injected = true;
                    ReportIssueComponent component = (ReportIssueComponent) reportIssueFormActivity.generatedComponent();
                    ReportIssueFormActivity target = (ReportIssueFormActivity) reportIssueFormActivity;
                    AppComponentImpl activityComponent = (AppComponentImpl) component;
                    // The form gets the same fixed application id string as the share image
                    // branch, then a handler registry and a new ArgsHolder with the fixed argument
                    // 8.
                    target.applicationId = "com.peldarex.android";
                    target.tracker = activityComponent.appComponent.handlerRegistryProvider.get();
                    target.fragmentCompanion = new ArgsHolder(8);
                }
                return;
            }
            case 25: {
                Hilt_BlockReportUserActivity reportUserActivity = (Hilt_BlockReportUserActivity) this.activity;
                if (!reportUserActivity.injected) {
                    reportUserActivity.injected = true;
                    // Only handlerRegistry is filled. The component is typed as BlockingComponent1
                    // but is still cast to AppComponentImpl to reach the provider.
                    BlockingComponent1 component = (BlockingComponent1) reportUserActivity.generatedComponent();
                    ((BlockReportUserActivity) reportUserActivity).handlerRegistry = ((AppComponentImpl) component).appComponent.handlerRegistryProvider.get();
                }
                return;
            }
            case 26: {
                Hilt_CancelItemMsgActivity cancelItemMsgActivity = (Hilt_CancelItemMsgActivity) this.activity;
                if (!cancelItemMsgActivity.injected) {
                    cancelItemMsgActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    CancelItemComponent component = (CancelItemComponent) cancelItemMsgActivity.generatedComponent();
                }
                return;
            }
            case 27: {
                Hilt_ReportIssueActivity reportIssueActivity = (Hilt_ReportIssueActivity) this.activity;
                if (!reportIssueActivity.injected) {
                    reportIssueActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    ReportIssueMarker component = (ReportIssueMarker) reportIssueActivity.generatedComponent();
                }
                return;
            }
            case 28: {
                Hilt_EmailRegistrationActivity hiltEmailRegistrationActivity = (Hilt_EmailRegistrationActivity) this.activity;
                if (!hiltEmailRegistrationActivity.injected) {
                    hiltEmailRegistrationActivity.injected = true;
                    // The component type here is a listener interface, yet it is still cast to
                    // AppComponentImpl to reach the app component.
                    RegistrationListener component = (RegistrationListener) hiltEmailRegistrationActivity.generatedComponent();
                    EmailRegistrationActivity target = (EmailRegistrationActivity) hiltEmailRegistrationActivity;
                    AppComponent appComponent = ((AppComponentImpl) component).appComponent;
                    // trackingHelper gets the ping session manager, the same provider the car
                    // filter branch reads, and navigationHelper gets what tokenProvider returns;
                    // neither value is cast.
                    target.trackingHelper = appComponent.pingSessionManagerProvider.get();
                    target.navigationHelper = appComponent.tokenProvider.get();
                }
                return;
            }
            // Reached for every index outside 0 to 28. If the stored activity is not a
            // Hilt_ZalreTraActivity, the cast throws ClassCastException and the activity is not
            // injected.
            default: {
                Hilt_ZalreTraActivity zalreTraActivity = (Hilt_ZalreTraActivity) this.activity;
                if (!zalreTraActivity.injected) {
                    zalreTraActivity.injected = true;
                    ZalreTraMarker component = (ZalreTraMarker) zalreTraActivity.generatedComponent();
                    ((ZalreTraActivity) zalreTraActivity).viewModelFactory = ((AppComponentImpl) component).appComponent.handlerRegistryProvider.get();
                }
                return;
            }
        }
    }
}
