// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry serves here:
// consent is already obtained, so the form shows a plain dialog that says so.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
