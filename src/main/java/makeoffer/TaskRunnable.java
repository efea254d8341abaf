/*
 * Runs one of twelve numbered jobs or a default job, picked by taskType, each reading its inputs
 * from target and argument. One Runnable class thus serves as a UI-thread callback, billing
 * timeout and fallback handlers, a worker-thread body, listener deliveries, a coroutine resume and
 * a dispatcher loop. The constructor decides which value lands in target and which in argument.
 * run then casts them to the types its case expects, so a wrong type number or a swapped pair
 * fails with ClassCastException only when run. Within run, only case 10 reassigns target.
 */
package makeoffer;

import kotlin.Unit;

import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImplAccess;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet;

import app.common.result.Outcome;
import coroutines.ResultListener;
import executor.NamedThreadFactory;
import payloads.Payload;
import kotlin.ResultKt;

import android.view.ViewTreeObserver;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.manager.FirstFrameWaiterAccess;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.LimitedDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherAccess;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    public final Object argument;
    public final int taskType;
    /**
     * Not final because case 10 replaces it with each next queued task.
     */
    public Object target;

    /**
     * Takes the receiver before the argument; OfferSheetTimerTask uses this order with type 0.
     */
    public TaskRunnable(int i, Object receiver, Object arg) {
        this.taskType = i;
        this.target = receiver;
        this.argument = arg;
    }

    /**
     * Takes the argument before the receiver, the reverse of the other constructor, so callers
     * must match the order their case casts to.
     */
    public TaskRunnable(int i, Object arg, boolean flag, Object receiver) {
        this.taskType = i;
        this.argument = arg;
        this.target = receiver;
    }

    @Override
    public final void run() {
        String message;
        switch (this.taskType) {
            case 0: {
                // Posted to the UI thread by OfferSheetTimerTask, so showError runs on the thread
                // that may touch views.
                MakeOfferBottomSheet sheet = (MakeOfferBottomSheet) this.target;
                message = (String) this.argument;
                sheet.showError(message);
                return;
            }
            case 1:
                // intercepted() makes the failure resume through the continuation's dispatcher
                // rather than directly on the calling thread.
                IntrinsicsKt.intercepted((Continuation) this.target).resumeWith(ResultKt.createFailure((Throwable) this.argument));
                return;
            // Cases 2, 4 and 6 share a shape. They log failure 24 with a per-operation code, then
            // answer the listener with the service-timeout result and an empty result.
            case 2: {
                BillingClient client = (BillingClient) this.target;
                // getClass() throws NullPointerException before any logging when client is null.
                client.getClass();
                BillingClientImplAccess.logFailure(client, 24, 9, BillingClientImplAccess.SERVICE_TIMEOUT);
                zzco emptyList = zzco.zzl();
                ((PurchasesResponseListener) this.argument).onQueryPurchasesResponse(BillingClientImplAccess.SERVICE_TIMEOUT, emptyList);
                return;
            }
            case 3: {
                Future future = (Future) this.target;
                // A future that already finished or was cancelled is left alone and its fallback
                // does not run. Otherwise cancel(true) interrupts it, the timeout is logged, and
                // the fallback runs if one was given, since it may be null.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.argument;
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
                return;
            }
            case 4: {
                BillingClient client = (BillingClient) this.target;
                BillingClientImplAccess.logFailure(client, 24, 7, BillingClientImplAccess.SERVICE_TIMEOUT);
                ((ProductDetailsResponseListener) this.argument).onProductDetailsResponse(BillingClientImplAccess.SERVICE_TIMEOUT, new ArrayList());
                return;
            }
            case 5: {
                BillingClient client = (BillingClient) this.target;
                BillingResult billingResult = (BillingResult) this.argument;
                // The listener receives the result with a null purchases list; with no listener
                // the result is only logged and dropped.
                if (BillingClientImplAccess.purchasesUpdatedListener(client) != null) {
                    BillingClientImplAccess.purchasesUpdatedListener(client).onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 6: {
                BillingClient client = (BillingClient) this.target;
                BillingClientImplAccess.logFailure(client, 24, 3, BillingClientImplAccess.SERVICE_TIMEOUT);
                ((AcknowledgePurchaseResponseListener) this.argument).onAcknowledgePurchaseResponse(BillingClientImplAccess.SERVICE_TIMEOUT);
                return;
            }
            case 7: {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.argument;
                // With the factory's daemon flag set, any network access on this thread ends the
                // process through penaltyDeath.
                if (namedThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the task are logged at error level (6) only when that tag is
                // loggable, and are never rethrown, so the thread body returns normally.
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Throwable t) {
                    // Throws NullPointerException from inside the catch when the factory has no
                    // policy.
                    namedThreadFactory.policy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            }
            case 8:
                ((ResultListener) this.argument).onResult((Outcome) this.target);
                return;
            case 9:
                ((ResultListener) this.target).onResult((Payload) this.argument);
                return;
            case 10: {
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher when that needs a dispatch.
                int runCount = 0;
                LimitedDispatcher queue;
                do {
                    // A throwing task is reported to handleCoroutineException with an empty
                    // context, and the loop goes on to the next task.
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable t) {
                        EmptyCoroutineContext errorHandler = EmptyCoroutineContext.INSTANCE;
                        CoroutineExceptionHandlerKt.handleCoroutineException(errorHandler, t);
                    }
                    queue = (LimitedDispatcher) this.argument;
                    Runnable task = LimitedDispatcherAccess.obtainTaskOrDeallocateWorker(queue);
                    // A null task ends the loop without dispatching again.
                    if (task == null) {
                        return;
                    }
                    this.target = task;
                } while (++runCount < 16 || !LimitedDispatcherAccess.dispatcher(queue).isDispatchNeeded(queue));
                LimitedDispatcherAccess.dispatcher(queue).dispatch(queue, this);
                return;
            }
            case 11: {
                // Hardware bitmaps are unblocked and the waiter is marked before the draw listener
                // held in target is removed and the pending list cleared, so this listener stops
                // firing after this call.
                HardwareConfigState configState = HardwareConfigState.getInstance();
                configState.unblockHardwareBitmaps();
                Object waiter = this.argument;
                FirstFrameWaiterAccess.setFirstFrameSet(waiter);
                View view = FirstFrameWaiterAccess.view(waiter);
                view.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) this.target);
                FirstFrameWaiterAccess.pendingActivities(waiter).clear();
                return;
            }
            default: {
                // Resumes the continuation with Unit, undispatched, on the given dispatcher.
                Unit unit = Unit.INSTANCE;
                ((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.argument, unit);
                return;
            }
        }
    }
}
