// Stand-in for the old Fabric Crashlytics SDK (com.crashlytics.sdk.android:crashlytics-core), which no
// registry serves here: hands reports on to Firebase Crashlytics (on the class path), which does the work.
package com.crashlytics.android.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsCore {
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    private CrashlyticsCore() {
    }

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
