// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry serves here:
// consent counts as obtained: the update succeeds and the form loads; shown (from a privacy settings row) it is a plain
// dialog that says so. Results come on the main thread, later, as the listeners expect.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            return ConsentStatus.OBTAINED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            MAIN.post(successListener::onConsentInfoUpdateSuccess);
        }
    };

    /** The form, shown on request (a settings row), is a plain dialog that says consent is obtained; closing it dismisses the form. */
    private static final ConsentForm CONSENT_FORM = (activity, listener) -> new AlertDialog.Builder(activity)
            .setTitle("Privacy options")
            .setMessage("Your consent to personalised ads is recorded. The consent platform's own form can't be loaded here.")
            .setPositiveButton("Close", null)
            .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
            .show();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        MAIN.post(() -> successListener.onConsentFormLoadSuccess(CONSENT_FORM));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
