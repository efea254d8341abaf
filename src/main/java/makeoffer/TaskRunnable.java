package makeoffer;

import kotlin.Unit;

import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import bitmaps.BitmapConfigState;

import com.android.billingclient.api.K_2;
import com.android.billingclient.api.v_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet;

import contexts.ErrorHandler;
import continuations.ContinuationHolder;
import coroutines.CoroutineLauncher;
import coroutines.Outcome;
import coroutines.ResultListener;
import dispatchers.QueuedDispatcher;
import drawing.FrameDrawWaiter;
import executor.NamedThreadFactory;
import guards.ThreadGuard;
import intrinsics.ContinuationSupport;
import payloads.Payload;
import kotlin.ResultKt;
import signals.Emitter;
import signals.Event;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * One Runnable for unrelated jobs chosen by taskType. What target and argument hold depends on the
 * case, and a wrong pairing fails with ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final Object argument;
    public final int taskType;
    public Object target;

    public TaskRunnable(int i, Object receiver, Object arg) {
        this.taskType = i;
        this.target = receiver;
        this.argument = arg;
    }

    /**
     * Same as the other constructor, but with argument before receiver. The boolean is ignored.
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
                MakeOfferBottomSheet sheet = (MakeOfferBottomSheet) this.target;
                message = (String) this.argument;
                sheet.showError(message);
                return;
            }
            case 1:
                // Resumes the held continuation with a failed result carrying the Throwable.
                ContinuationSupport.getContinuation((ContinuationHolder) this.target).resumeWith(ResultKt.createFailure((Throwable) this.argument));
                return;
            // Cases 2, 4 and 6 share a shape. They call x with 24 and a per-case code, then answer
            // the listener with K_2.l and an empty result.
            case 2: {
                com.android.billingclient.api.d_2 client = (com.android.billingclient.api.d_2) this.target;
                client.getClass();
                client.x(24, 9, K_2.l);
                zzco emptyList = zzco.zzl();
                ((com.android.billingclient.api.t_2) this.argument).a(K_2.l, emptyList);
                return;
            }
            // Only a future still running is cancelled, and it is cancelled with interruption. The
            // fallback Runnable is optional and runs after the log line.
            case 3: {
                Future future = (Future) this.target;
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
                com.android.billingclient.api.d_2 client = (com.android.billingclient.api.d_2) this.target;
                client.x(24, 7, K_2.l);
                ((com.android.billingclient.api.q_2) this.argument).b(K_2.l, new ArrayList());
                return;
            }
            case 5: {
                com.android.billingclient.api.d_2 client = (com.android.billingclient.api.d_2) this.target;
                com.android.billingclient.api.i_2 billingResult = (com.android.billingclient.api.i_2) this.argument;
                // Without a listener, the result is only logged and then dropped.
                if (client.e.d != null) {
                    ((v_2) client.e.d).c(billingResult, null);
                    return;
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 6: {
                com.android.billingclient.api.d_2 client = (com.android.billingclient.api.d_2) this.target;
                client.x(24, 3, K_2.l);
                ((com.android.billingclient.api.b_2) this.argument).c(K_2.l);
                return;
            }
            case 7: {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.argument;
                // For daemon factories, any network access on this thread kills the process.
                if (namedThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the task are at most logged and never rethrown, so the worker
                // thread keeps running.
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Throwable t) {
                    namedThreadFactory.policy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            }
            // Cases 8 and 9 swap roles. Here target is the Outcome, while in case 9 it is the
            // listener.
            case 8:
                ((ResultListener) this.argument).onResult((Outcome) this.target);
                return;
            case 9:
                ((ResultListener) this.target).onResult((Payload) this.argument);
                return;
            case 10: {
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher when that needs a dispatch.
                int runCount = 0;
                QueuedDispatcher queue;
                do {
                    // A failing task is logged and does not stop the queue.
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable t) {
                        ErrorHandler errorHandler = ErrorHandler.handler;
                        CoroutineLauncher.logUncaught(errorHandler, t);
                    }
                    queue = (QueuedDispatcher) this.argument;
                    Runnable task = queue.pollTask();
                    if (task == null) {
                        return;
                    }
                    // Storing the next task in target means that a re-dispatch of this runnable
                    // starts with it.
                    this.target = task;
                } while (++runCount < 16 || !queue.dispatcher.isDispatchNeeded(queue));
                // Yielding back to the dispatcher after a batch of 16 tasks lets other work run
                // between batches.
                queue.dispatcher.dispatch(queue, this);
                return;
            }
            case 11: {
                // Once a frame is drawn, hardware bitmaps are allowed and the waiter is marked
                // drawn. The waiter is then unregistered from the observer and its pending entries
                // are dropped.
                BitmapConfigState configState = BitmapConfigState.getInstance();
                ThreadGuard.check();
                configState.hardwareAllowed.set(true);
                FrameDrawWaiter waiter = (FrameDrawWaiter) this.argument;
                waiter.state.drawn = true;
                View view = waiter.view;
                view.getViewTreeObserver().removeOnDrawListener((FrameDrawWaiter) this.target);
                waiter.state.pending.clear();
                return;
            }
            default: {
                // Fires the Event on the emitter with Unit as its value.
                Unit unit = Unit.INSTANCE;
                ((Emitter) this.target).accept((Event) this.argument, unit);
                return;
            }
        }
    }
}
