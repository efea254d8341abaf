package app.item.ui;

import com.peldarex.android.ui.item.ShpItemActivity;

import coroutines.CoroutineState;
import app.coroutines2.SuspendLambda;
import app.common.result.Unit;
import app.continuation.Continuation2;
import app.result.ResultKt;
import app.resources10.StringResources;
import app.resources5.MessageBroadcasts;
import app.scope.CoroutineScope;
import functions.Function2;

/**
 * Runs when relisting throws; the cause is not inspected, only a generic unknown-error toast
 * appears.
 */
public final class RelistErrorCoroutine extends SuspendLambda implements Function2 {
    public final ShpItemActivity activity;

    public RelistErrorCoroutine(ShpItemActivity shpItemActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = shpItemActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new RelistErrorCoroutine(this.activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance via create for this completion and runs it once; nothing
        // suspends.
        return ((RelistErrorCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume value propagates from here instead of showing the toast.
        ResultKt.throwOnFailure(obj);
        ShpItemActivity shpItemActivity = this.activity;
        return MessageBroadcasts.showToast(shpItemActivity, StringResources.unknown_error);
    }
}
