/*
 * Coroutine body that reports a failed Google account connection. It posts GoogleConnectRunnable
 * with action 2 to the UI thread, toasts the message of the first error extracted from the
 * throwable, and finishes the activity. invoke makes a fresh instance via create and runs
 * invokeSuspend once with Unit; the body has no suspension point.
 */
package app.accounts;

import kotlin.jvm.functions.Function2;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.ResultKt;

import app.util.CommonUtils;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.ShpConnectGoogleAccountActivity;

public final class ConnectGoogleError extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final ShpConnectGoogleAccountActivity activity;
    public final Throwable error;

    public ConnectGoogleError(ShpConnectGoogleAccountActivity shpConnectGoogleAccountActivity, Throwable error, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = shpConnectGoogleAccountActivity;
        this.error = error;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; the activity and error captured by this instance go into
        // the new one with the given continuation.
        return new ConnectGoogleError(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectGoogleError connectGoogleError = (ConnectGoogleError) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectGoogleError.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result is a failure, so the UI steps below are skipped.
        ResultKt.throwOnFailure(result);
        ShpConnectGoogleAccountActivity shpConnectGoogleAccountActivity = this.activity;
        shpConnectGoogleAccountActivity.runOnUiThread(new GoogleConnectRunnable(shpConnectGoogleAccountActivity, 2));
        // Indexing with get(0) requires at least one error from getErrors, and duration 1 is
        // Toast.LENGTH_LONG.
        Toast.makeText(this.activity, ((PeldarexError) CommonUtils.getErrors(this.error).get(0)).message, 1).show();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
