/*
 * Packs a static call and up to four arguments into a Runnable, so the call runs later on whatever
 * thread executes it. The int selector picks which of six targets run invokes. Each argument is
 * cast to that target's parameter type only when run executes, not when the object is built.
 */
package app.tasks;

import com.amazon.aps.shared.util.APSNetworkManager;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DeferredCall implements Runnable {

    /**
     * Values 0 to 4 each choose a specific target. Any other value, negatives included, falls
     * through to the default branch.
     */
    public final int selector;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DeferredCall(Object arg1, Object arg2, Object arg3, Object arg4, int selector) {
        this.selector = selector;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes selector at 0 and stores listener in arg4 and secondText in arg3, the slots that case
     * 0 reads back as ViewOnClickListener and String. For example, new DeferredCall(j, "x", l,
     * "y") runs ViewOnClickListener.a(j, "x", l, "y").
     */
    public DeferredCall(JSONObject json, String firstText, ViewOnClickListener listener, String secondText) {
        this.selector = 0;
        this.arg1 = json;
        this.arg2 = firstText;
        this.arg4 = listener;
        this.arg3 = secondText;
    }

    @Override
    public final void run() {
        // A non-null argument of the wrong type for the chosen selector surfaces here as a
        // ClassCastException.
        switch (selector) {
            case 0:
                ViewOnClickListener.a((JSONObject) arg1, (String) arg2, (ViewOnClickListener) arg4, (String) arg3);
                return;
            case 1:
                DefaultScheduler.b((DefaultScheduler) arg1, (TransportContext) arg2, (TransportScheduleCallback) arg3, (EventInternal) arg4);
                return;
            case 2:
                APSNetworkManager.a((APSNetworkManager) arg1, (String) arg2, (String) arg3, (String) arg4);
                return;
            case 3:
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) arg1, (Runnable) arg2, (InAppPurchaseUtils.IAPProductType) arg3, (List) arg4);
                return;
            case 4:
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) arg1, (Runnable) arg2, (InAppPurchaseUtils.IAPProductType) arg3, (List) arg4);
                return;
            default:
                UserMetadata.c((UserMetadata) arg1, (String) arg2, (Map) arg3, (List) arg4);
                return;
        }
    }
}
