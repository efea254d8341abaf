package acceptoffer;

import app.account.AccountRepository;
import account.AuthService;
import app.resources10.AdEligibility;
import app.billing2.IapController;
import app.zalretra.ZalreTraMarker;
import cancelitem.CancelItemComponent;
import carfilter.CarFilterMarker;
import privira.PriviRaComponent;
import dagger.internal.Preconditions;
import core.ActivityComponentImpl;
import app.resources10.AppComponentImpl;
import core.PushSettingsRepository;
import kotlinx.coroutines.Dispatchers;
import app.devtools.DevSettings;
import kotlinx.coroutines.CoroutineDispatcher;
import editprofile.EditProfileComponent;
import app.activity.flow.ActivityFlow;
import fragments.FragmentCompanion;
import helpcenter.HelpCenterComponent;
import iapoverlay.ShpIAPOverlayComponent;
import app.image.ImageLoader;
import itemui.ItemPhotoGalleryComponent;
import app.item.ui.ItemStateMarker;
import app.resources2.LocationProvider;
import app.resources2.ManualLocationStore;
import locationui.ChooseLocationComponent;
import locationui.LocationMapComponent;
import locationui.SelectLocationComponent;
import maps.MapProvider;
import app.resources5.MediaUrlProvider;
import notificationsettings.NotificationSettingsComponent;
import profilenav.ProfileNavigation;
import purchase.PurchaseUseCase;
import purchases.IapRepository;
import app.registration.RegistrationListener;
import reportarticle.ReportIssueArticleComponent;
import reportform.ReportIssueFormComponent;
import app.reportissue2.ReportIssueMarker;
import reportuser.BlockReportUserComponent;
import repository.ItemRepository;
import repository.UserRepository;
import app.account.SessionManager2;
import app.ping.SettingsManager;
import share.PrepareShareImageUseCase;
import share.SaveShareImageUseCase;
import shareimage.ShareImageComponent;
import support.HelpCenterRepository;
import analytics.EventTracker;
import tracking.PurchaseTracker;
import tracking.ShareTracker;
import usecase.ItemLinkUseCase;
import usecase.ItemShareUseCase;
import usecase.RepositoryAction;
import fenretra.BlockUserComponent;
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
     * Must be an instance of the activity class that matches caseIndex. Every branch downcasts it
     * without a type check, so a mismatch throws ClassCastException when the context becomes
     * available, not at construction.
     */
    public final AppCompatActivity activity;
    /**
     * Values 0 to 28 select a specific activity. Any other value, including a negative one, takes
     * the default branch and is treated as a cancel-deal activity.
     */
    public final int caseIndex;

    public ActivityInjector(AppCompatActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Runs once the activity's context is attached. Each branch either delegates to the activity's
     * own injection method or injects inline behind the activity's injected flag. Fields are
     * written on the concrete activity class, not on its Hilt_ base.
     */
    @Override
    public final void onContextAvailable(Context context) {

        switch (caseIndex){
            case 0: {
                Hilt_AcceptOfferActivity componentManager = (Hilt_AcceptOfferActivity) this.activity;
                // The flag is set before the component is fetched, so a second callback skips this
                // block. If fetching the component or any provider throws, the flag is already
                // true and injection is not retried on a later callback.
                if (!componentManager.injected) {
                    componentManager.injected = true;
                    // The image loader is constructed directly rather than taken from a provider,
                    // so each injected activity owns a new instance.
                    AdRequestService component = (AdRequestService) componentManager.generatedComponent();
                    ((AcceptOfferActivity) componentManager).imageLoader = new ImageLoader(3);
                }
                return;
            }
            case 1: {
                Hilt_ChooseLocationActivity chooseLocationActivity = (Hilt_ChooseLocationActivity) this.activity;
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
                    // is read through ActivityComponentImpl.appComponent, so the generated
                    // component must be that implementation or the second cast fails.
                    LocationMapComponent component = (LocationMapComponent) locationMapActivity.generatedComponent();
                    ((LocationMapActivity) locationMapActivity).mapProvider = (MapProvider) ((ActivityComponentImpl) component).appComponent.mapProviderProvider.get();
                }
                return;
            }
            case 3: {
                Hilt_SelectLocationActivity selectLocationActivity = (Hilt_SelectLocationActivity) this.activity;
                if (!selectLocationActivity.injected) {
                    selectLocationActivity.injected = true;
                    SelectLocationComponent component = (SelectLocationComponent) selectLocationActivity.generatedComponent();
                    SelectLocationActivity target = (SelectLocationActivity) selectLocationActivity;
                    // All three fields below are read from this single app component reference.
                    AppComponentImpl appComponent = ((ActivityComponentImpl) component).appComponent;
                    target.locationProvider = (LocationProvider) appComponent.locationProviderProvider.get();
                    target.manualLocationStore = (ManualLocationStore) appComponent.manualLocationStoreProvider.get();
                    target.activityFlow = (ActivityFlow) appComponent.activityFlowProvider.get();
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
                    BlockUserComponent component = (BlockUserComponent) blockUserActivity.generatedComponent();
                    BlockUserActivity target = (BlockUserActivity) blockUserActivity;
                    AppComponentImpl appComponent = ((ActivityComponentImpl) component).appComponent;
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    // Wraps the user repository and is created per injection rather than obtained
                    // from the app component.
                    target.repositoryAction = new RepositoryAction(userRepository, 17);
                    target.activityFlow = (ActivityFlow) appComponent.activityFlowProvider.get();
                    SessionManager2 sessionManager = (SessionManager2) appComponent.sessionManagerProvider.get();
                }
                return;
            }
            case 6:
                Hilt_ReportUnjustifiedBlockingActivity reportUnjustifiedBlockingActivity = (Hilt_ReportUnjustifiedBlockingActivity) this.activity;
                reportUnjustifiedBlockingActivity.injectMembers();
                return;
            case 7: {
                Hilt_DialogShareImageActivity dialogShareImageActivity = (Hilt_DialogShareImageActivity) this.activity;
                if (!dialogShareImageActivity.injected) {
                    dialogShareImageActivity.injected = true;
                    ShareImageComponent component = (ShareImageComponent) dialogShareImageActivity.generatedComponent();
                    DialogShareImageActivity target = (DialogShareImageActivity) dialogShareImageActivity;
                    AppComponentImpl appComponent = ((ActivityComponentImpl) component).appComponent;
                    target.activityFlow = (ActivityFlow) appComponent.activityFlowProvider.get();
                    // One dispatcher is shared by both share-image use cases. It is checked once,
                    // before either use case is constructed, so a missing dispatcher surfaces here
                    // rather than later inside a use case.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNull(dispatcher);
                    ItemRepository itemRepository = (ItemRepository) appComponent.itemRepositoryProvider.get();
                    ShareTracker shareTracker = appComponent.shareTracker();
                    target.prepareShareImageUseCase = new PrepareShareImageUseCase(dispatcher, itemRepository, shareTracker);
                    // The repository and tracker are requested again for the second use case
                    // rather than reused. Whether both use cases get the same instance depends on
                    // how the providers are scoped.
                    ItemRepository secondItemRepository = (ItemRepository) appComponent.itemRepositoryProvider.get();
                    ShareTracker secondShareTracker = appComponent.shareTracker();
                    target.saveShareImageUseCase = new SaveShareImageUseCase(dispatcher, secondItemRepository, secondShareTracker);
                    // The link and share use cases take the same pair of dependencies, again
                    // requested separately for each.
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    EventTracker eventTracker = AppComponentImpl.eventTracker(appComponent);
                    target.itemLinkUseCase = new ItemLinkUseCase(userRepository, eventTracker);
                    UserRepository secondUserRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    EventTracker secondEventTracker = AppComponentImpl.eventTracker(appComponent);
                    target.itemShareUseCase = new ItemShareUseCase(secondUserRepository, secondEventTracker);
                    // These four values are fixed string literals set at injection and are not
                    // read from any configuration. The numeric ones are stored as text, so any
                    // arithmetic on them needs parsing first. The preview size of 900 is below the
                    // full size of 1536.
                    target.applicationId = "com.peldarex.android";
                    target.compressQuality = "90";
                    target.previewSize = "900";
                    target.fullSize = "1536";
                }
                return;
            }
            case 8:
                Hilt_ShpErrorNetworkConnectionActivity errorNetworkConnectionActivity = (Hilt_ShpErrorNetworkConnectionActivity) this.activity;
                errorNetworkConnectionActivity.inject();
                return;
            case 9: {
                Hilt_UserProfileProxyActivity userProfileProxyActivity = (Hilt_UserProfileProxyActivity) this.activity;
                if (!userProfileProxyActivity.injected) {
                    userProfileProxyActivity.injected = true;
                    UserProfileComponent component = (UserProfileComponent) userProfileProxyActivity.generatedComponent();
                    UserProfileProxyActivity target = (UserProfileProxyActivity) userProfileProxyActivity;
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) component;
                    // Navigation comes from a static factory. The router comes from the activity
                    // component itself, not from the app component.
                    target.profileNavigation = ProfileNavigation.create();
                    target.profileRouter = activityComponent.profileRouter();
                }
                return;
            }
            case 10: {
                Hilt_TransactionalHelpCenterActivity transactionalHelpCenterActivity = (Hilt_TransactionalHelpCenterActivity) this.activity;
                if (!transactionalHelpCenterActivity.injected) {
                    transactionalHelpCenterActivity.injected = true;
                    HelpCenterComponent component = (HelpCenterComponent) transactionalHelpCenterActivity.generatedComponent();
                    TransactionalHelpCenterActivity target = (TransactionalHelpCenterActivity) transactionalHelpCenterActivity;
                    AppComponentImpl appComponent = ((ActivityComponentImpl) component).appComponent;
                    target.settingsManager = (SettingsManager) appComponent.settingsManagerProvider.get();
                    target.helpCenterRepository = (HelpCenterRepository) appComponent.helpCenterRepositoryProvider.get();
                    // This constructor argument differs from the one in the report-form branch.
                    // Keep each value with its own activity.
                    target.fragmentCompanion = new FragmentCompanion(23);
                }
                return;
            }
            case 11: {
                Hilt_ShpIAPOverlayActivity shpIAPOverlayActivity = (Hilt_ShpIAPOverlayActivity) this.activity;
                if (!shpIAPOverlayActivity.injected) {
                    shpIAPOverlayActivity.injected = true;
                    ShpIAPOverlayComponent component = (ShpIAPOverlayComponent) shpIAPOverlayActivity.generatedComponent();
                    ShpIAPOverlayActivity target = (ShpIAPOverlayActivity) shpIAPOverlayActivity;
                    AppComponentImpl appComponent = ((ActivityComponentImpl) component).appComponent;
                    // All fields in this branch come from the same app component reached through
                    // the one cast above.
                    target.activityFlow = (ActivityFlow) appComponent.activityFlowProvider.get();
                    IapController iapController = (IapController) appComponent.iapControllerProvider.get();
                    target.iapRepository = (IapRepository) appComponent.iapRepositoryProvider.get();
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNull(dispatcher);
                    ItemRepository itemRepository = (ItemRepository) appComponent.itemRepositoryProvider.get();
                    // The purchase tracker is a new instance per injection, not one shared through
                    // the app component.
                    PurchaseTracker purchaseTracker = new PurchaseTracker();
                    target.purchaseUseCase = new PurchaseUseCase(dispatcher, itemRepository, purchaseTracker);
                    target.adEligibility = (AdEligibility) appComponent.adEligibilityProvider.get();
                }
                return;
            }
            case 12: {
                Hilt_PriviRaActivity priviRaActivity = (Hilt_PriviRaActivity) this.activity;
                if (!priviRaActivity.injected) {
                    priviRaActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    PriviRaComponent component = (PriviRaComponent) priviRaActivity.generatedComponent();
                }
                return;
            }
            case 13: {
                Hilt_EditProfileActivity editProfileActivity = (Hilt_EditProfileActivity) this.activity;
                if (!editProfileActivity.injected) {
                    editProfileActivity.injected = true;
                    // Nothing to inject beyond creating the component
                    EditProfileComponent component = (EditProfileComponent) editProfileActivity.generatedComponent();
                }
                return;
            }
            case 14: {
                Hilt_FilterCarsActivity filterCarsActivity = (Hilt_FilterCarsActivity) this.activity;
                if (!filterCarsActivity.injected) {
                    filterCarsActivity.injected = true;
                    // Only the account repository is injected. It comes from the same provider
                    // used by the verification and email registration branches.
                    CarFilterMarker component = (CarFilterMarker) filterCarsActivity.generatedComponent();
                    ((FilterCarsActivity) filterCarsActivity).accountRepository = (AccountRepository) ((ActivityComponentImpl) component).appComponent.accountRepositoryProvider.get();
                }
                return;
            }
            case 15:
                Hilt_DelistItemActivity delistItemActivity = (Hilt_DelistItemActivity) this.activity;
                delistItemActivity.inject();
                return;
            case 16: {
                Hilt_ItemPhotoGalleryActivity itemPhotoGalleryActivity = (Hilt_ItemPhotoGalleryActivity) this.activity;
                if (!itemPhotoGalleryActivity.injected) {
                    itemPhotoGalleryActivity.injected = true;
                    ItemPhotoGalleryComponent component = (ItemPhotoGalleryComponent) itemPhotoGalleryActivity.generatedComponent();
                    ItemPhotoGalleryActivity target = (ItemPhotoGalleryActivity) itemPhotoGalleryActivity;
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) component;
                    // Built with a boolean argument, unlike the int argument in the accept-offer
                    // branch. Each activity gets its own loader.
                    target.imageLoader = new ImageLoader(false);
                    AppComponentImpl appComponent = activityComponent.appComponent;
                    DevSettings devSettings = (DevSettings) appComponent.devSettingsProvider.get();
                    target.mediaUrlProvider = (MediaUrlProvider) appComponent.mediaUrlProviderProvider.get();
                }
                return;
            }
            case 17:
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
                    // ActivityComponentImpl. Both casts succeed only if the generated component
                    // implements both types.
                    ItemStateMarker component = (ItemStateMarker) userRatingsActivity.generatedComponent();
                    ((UserRatingsActivity) userRatingsActivity).sessionManager = (SessionManager2) ((ActivityComponentImpl) component).appComponent.sessionManagerProvider.get();
                }
                return;
            }
            case 21: {
                Hilt_VerificationCodeInputActivity codeInputActivity = (Hilt_VerificationCodeInputActivity) this.activity;
                if (!codeInputActivity.injected) {
                    codeInputActivity.injected = true;
                    LoginSmsVerificationComponent component = (LoginSmsVerificationComponent) codeInputActivity.generatedComponent();
                    ((VerificationCodeInputActivity) codeInputActivity).accountRepository = (AccountRepository) ((ActivityComponentImpl) component).appComponent.accountRepositoryProvider.get();
                }
                return;
            }
            case 22: {
                Hilt_ReportIssueArticleActivity reportIssueArticleActivity = (Hilt_ReportIssueArticleActivity) this.activity;
                if (!reportIssueArticleActivity.injected) {
                    reportIssueArticleActivity.injected = true;
                    ReportIssueArticleComponent component = (ReportIssueArticleComponent) reportIssueArticleActivity.generatedComponent();
                    ((ReportIssueArticleActivity) reportIssueArticleActivity).helpCenterRepository = (HelpCenterRepository) ((ActivityComponentImpl) component).appComponent.helpCenterRepositoryProvider.get();
                }
                return;
            }
            case 23: {
                Hilt_NotificationSettingsActivity settingsActivity = (Hilt_NotificationSettingsActivity) this.activity;
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true;
                    NotificationSettingsComponent component = (NotificationSettingsComponent) settingsActivity.generatedComponent();
                    NotificationSettingsActivity target = (NotificationSettingsActivity) settingsActivity;
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) component;
                    target.pushSettingsRepository = (PushSettingsRepository) activityComponent.appComponent.pushSettingsRepositoryProvider.get();
                    // The helper is taken from the activity component, while the push settings
                    // repository comes from the app component.
                    target.notificationSettingsHelper = activityComponent.notificationSettingsHelper();
                }
                return;
            }
            case 24: {
                Hilt_ReportIssueFormActivity reportIssueFormActivity = (Hilt_ReportIssueFormActivity) this.activity;
                if (!reportIssueFormActivity.injected) {
                    reportIssueFormActivity.injected = true;
                    ReportIssueFormComponent component = (ReportIssueFormComponent) reportIssueFormActivity.generatedComponent();
                    ReportIssueFormActivity target = (ReportIssueFormActivity) reportIssueFormActivity;
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) component;
                    // Same application id literal as in the share-image branch. Change both
                    // together.
                    target.applicationId = "com.peldarex.android";
                    target.helpCenterRepository = (HelpCenterRepository) activityComponent.appComponent.helpCenterRepositoryProvider.get();
                    target.fragmentCompanion = new FragmentCompanion(8);
                }
                return;
            }
            case 25: {
                Hilt_BlockReportUserActivity reportUserActivity = (Hilt_BlockReportUserActivity) this.activity;
                if (!reportUserActivity.injected) {
                    reportUserActivity.injected = true;
                    BlockReportUserComponent component = (BlockReportUserComponent) reportUserActivity.generatedComponent();
                    ((BlockReportUserActivity) reportUserActivity).helpCenterRepository = (HelpCenterRepository) ((ActivityComponentImpl) component).appComponent.helpCenterRepositoryProvider.get();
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
                    // ActivityComponentImpl to reach the app component.
                    RegistrationListener component = (RegistrationListener) hiltEmailRegistrationActivity.generatedComponent();
                    EmailRegistrationActivity target = (EmailRegistrationActivity) hiltEmailRegistrationActivity;
                    AppComponentImpl appComponent = ((ActivityComponentImpl) component).appComponent;
                    target.accountRepository = (AccountRepository) appComponent.accountRepositoryProvider.get();
                    target.authService = (AuthService) appComponent.authServiceProvider.get();
                }
                return;
            }
            default: {
                // Catch-all branch. An index outside 0 to 28 reaches this cast, so it throws
                // ClassCastException unless the activity really is a cancel-deal activity.
                Hilt_ZalreTraActivity zalreTraActivity = (Hilt_ZalreTraActivity) this.activity;
                if (!zalreTraActivity.injected) {
                    zalreTraActivity.injected = true;
                    ZalreTraMarker component = (ZalreTraMarker) zalreTraActivity.generatedComponent();
                    ((ZalreTraActivity) zalreTraActivity).helpCenterRepository = (HelpCenterRepository) ((ActivityComponentImpl) component).appComponent.helpCenterRepositoryProvider.get();
                }
                return;
            }
        }
    }
}
