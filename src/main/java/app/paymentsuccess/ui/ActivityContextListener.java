/*
 * Injects dependencies into one of five Hilt activities once its context is available, with kind
 * choosing which: 0 payment success, 1 profile completion, 2 stored cards, 3 notification
 * preferences, anything else settings. Every branch casts the held activity to the matching Hilt
 * base class, checks its injected flag and sets it before doing any work, so a second callback
 * does nothing. The payment success, stored cards and notification preferences branches only fetch
 * and cast their generated component. The profile completion and settings branches assign fields
 * from the application component.
 */
package app.paymentsuccess.ui;

import app.account.AccountRepository;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import notifications.NotificationComponent1;
import notifications.NotificationComponent2;
import di.AppComponent;
import app.resources10.AppComponentImpl;
import app.state2.StoredCardsComponent;

import app.mapper2.AccountMapper;
import app.network.api.PeldarexApi;

import dagger.internal.Preconditions;

import com.peldarex.android.feature.buynow.paymentsuccess.Hilt_PaymentSuccessActivity;
import com.peldarex.android.feature.buynow.storedcards.Hilt_StoredCardsActivity;
import com.peldarex.android.settings.Hilt_NotificationPreferencesActivity;
import com.peldarex.android.settings.Hilt_SettingsActivity;
import com.peldarex.android.settings.SettingsActivity;
import com.peldarex.android.ui.profile.Hilt_ProfileCompletionActivity;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

import profilecompletion.ProfileCompletionComponent;



public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Chooses the branch in onContextAvailable; it must agree with the runtime class of activity,
     * because each branch casts without checking and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityContextListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                Hilt_PaymentSuccessActivity hilt_PaymentSuccessActivity = (Hilt_PaymentSuccessActivity) this.activity;
                if (!hilt_PaymentSuccessActivity.injected) {
                    // The flag is set before any field is filled, so if the work below throws, a
                    // later callback still will not try again.
                    hilt_PaymentSuccessActivity.injected = true;
                    ((AdRequestService) hilt_PaymentSuccessActivity.generatedComponent()).getClass();
                    break;
                }
                break;
            case 1:
                Hilt_ProfileCompletionActivity hilt_ProfileCompletionActivity = (Hilt_ProfileCompletionActivity) this.activity;
                if (!hilt_ProfileCompletionActivity.injected) {
                    hilt_ProfileCompletionActivity.injected = true;
                    ProfileCompletionComponent component = (ProfileCompletionComponent) hilt_ProfileCompletionActivity.generatedComponent();
                    ProfileCompletionActivity profileCompletionActivity = (ProfileCompletionActivity) hilt_ProfileCompletionActivity;
                    // The component is then treated as AppComponentImpl, so this branch throws
                    // ClassCastException if the generated component is any other class.
                    AppComponentImpl appComponentImpl = (AppComponentImpl) component;
                    appComponentImpl.getClass();
                    // The screen's updates (fields, errors, closing) run on the main dispatcher.
                    profileCompletionActivity.dispatcher = Dispatchers.getMain();
                    AppComponent appComponent = appComponentImpl.appComponent;
                    profileCompletionActivity.accountRepository = appComponent.accountRepository.get();
                    // profileRepository comes from createAnalyticsTracker on the component, not
                    // from one of the application component's providers.
                    profileCompletionActivity.profileRepository = appComponentImpl.createAnalyticsTracker();
                    // The settings repository is built fresh on each injection from the IO
                    // dispatcher, the shared API from its provider and a newly created mapper;
                    // checkNotNull throws if the IO dispatcher is null.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNull(dispatcher);
                    PeldarexApi carMakesCache = (PeldarexApi) appComponent.peldarexApiProvider.get();
                    AccountMapper carPropertyStages = appComponent.createCarPropertyStages();
                    profileCompletionActivity.settingsRepository = new account.AccountRepository(dispatcher, carMakesCache, carPropertyStages);
                    break;
                }
                break;
            case 2:
                Hilt_StoredCardsActivity hilt_StoredCardsActivity = (Hilt_StoredCardsActivity) this.activity;
                if (!hilt_StoredCardsActivity.injected) {
                    hilt_StoredCardsActivity.injected = true;
                    ((StoredCardsComponent) hilt_StoredCardsActivity.generatedComponent()).getClass();
                    break;
                }
                break;
            case 3:
                Hilt_NotificationPreferencesActivity hilt_NotificationPreferencesActivity = (Hilt_NotificationPreferencesActivity) this.activity;
                if (!hilt_NotificationPreferencesActivity.injected) {
                    hilt_NotificationPreferencesActivity.injected = true;
                    ((NotificationComponent1) hilt_NotificationPreferencesActivity.generatedComponent()).getClass();
                    break;
                }
                break;
            // Any kind other than 0 to 3, negative values included, lands here and requires a
            // settings activity.
            default:
                Hilt_SettingsActivity hilt_SettingsActivity = (Hilt_SettingsActivity) this.activity;
                if (!hilt_SettingsActivity.injected) {
                    hilt_SettingsActivity.injected = true;
                    AppComponent appComponent2 = ((AppComponentImpl) ((NotificationComponent2) hilt_SettingsActivity.generatedComponent())).appComponent;
                    ((SettingsActivity) hilt_SettingsActivity).iapStatusRepository = appComponent2.createIapPreferences();
                    break;
                }
                break;
        }
    }
}
