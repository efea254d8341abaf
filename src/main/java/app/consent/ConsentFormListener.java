/*
 * Handles a consent form being dismissed, with kind choosing the response. Kinds 0 and 1 tell a
 * ConsentManager to load its form again. Any other kind checks MainActivity's consent status, may
 * run its session ping, and then loads a fresh consent form. The FormError argument is not read on
 * any path.
 */
package app.consent;

import ui.home.search.MainActivityListeners;
import app.resources2.CallbackDispatcher;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.peldarex.android.ui.tab.MainActivity;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Object target;
    public final int kind;

    public ConsentFormListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Each branch casts target to a fixed type, so kind and target must agree. For example, a
        // kind of 2 with a ConsentManager target throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ConsentManager) this.target).loadForm();
                return;
            case 1:
                ConsentManager consentManager = (ConsentManager) this.target;
                consentManager.getConsentInformation().getConsentStatus();
                consentManager.loadForm();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                int i = MainActivity.inboxNavId;
                // The session ping runs only when the status equals 3. The new form is loaded
                // either way.
                if (mainActivity.getConsentManager().getConsentInformation().getConsentStatus() == 3) {
                    mainActivity.sessionPingCallback.run();
                }
                UserMessagingPlatform.loadConsentForm(mainActivity, new MainActivityListeners(mainActivity), new CallbackDispatcher(6));
                return;
        }
    }
}
