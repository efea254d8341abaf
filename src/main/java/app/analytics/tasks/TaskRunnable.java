/*
 * Runs one static call chosen by an integer id fixed at construction, so a single Runnable class
 * can stand in for many small jobs. run reads the id, makes at most one call and returns. Ids 0 to
 * 17 each have their own branch, and id 6 makes no call at all. Any other id falls to the default
 * call. No state is kept beyond the id, so one instance can be run repeatedly and repeats the same
 * call each time.
 */
package app.analytics.tasks;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class TaskRunnable implements Runnable {
    /**
     * Read only by run and never changed after construction, so the branch an instance takes
     * cannot change.
     */
    public final int taskId;

    public TaskRunnable(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        // Each branch returns right after its single call, so no id ever triggers two calls in one
        // run.
        switch (this.taskId) {
            case 0:
                MetadataIndexer.a();
                return;
            case 1:
                ModelManager.c();
                return;
            case 2:
                ModelManager.b();
                return;
            case 3:
                ModelManager.a();
                return;
            case 4:
                SuggestedEventsManager.a();
                return;
            case 5:
                ANRDetector.a();
                return;
            // Id 6 performs no call and returns at once.
            case 6:
                return;
            case 7:
                DtbDeviceRegistration.a();
                return;
            case 8:
                AnalyticsUserIDStore.a();
                return;
            case 9:
                AppEventQueue.f();
                return;
            case 10:
                AppEventQueue.c();
                return;
            case 11:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 12:
                UserDataStore.c();
                return;
            case 13:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 14:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 15:
                ActivityLifecycleTracker.e();
                return;
            case 16:
                ActivityLifecycleTracker.a();
                return;
            case 17:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            // Every id outside 0 to 17, including negative ones, ends here, so an unexpected id
            // still runs CrashlyticsWorker.c() rather than failing.
            default:
                CrashlyticsWorker.c();
                return;
        }
    }

    private void doNothing() {
    }
}
