/*
 * Runs as a coroutine body after a failed relist and shows an unknown_error toast on the item
 * activity. invoke goes through create, which ignores its first argument and binds only the
 * continuation. It then returns whatever invokeSuspend gives back.
 */
package app.item.ui;

import com.peldarex.android.ui.item.ShpItemActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.resources10.StringResources;
import app.resources5.MessageBroadcasts;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class RelistErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShpItemActivity activity;

    public RelistErrorCoroutine(ShpItemActivity shpItemActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = shpItemActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new RelistErrorCoroutine(this.activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Unlike the other coroutine bodies here, invoke does not always return Unit; it forwards
        // the toast call's return value.
        return ((RelistErrorCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumed value is rethrown, so the toast is shown only on normal resumption.
        ResultKt.throwOnFailure(result);
        ShpItemActivity shpItemActivity = this.activity;
        // showToast's return value becomes the coroutine's result.
        return MessageBroadcasts.showToast(shpItemActivity, StringResources.unknown_error);
    }
}
