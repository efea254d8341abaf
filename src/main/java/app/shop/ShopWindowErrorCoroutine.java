/*
 * Coroutine body that reports a failure on the shop window screen and then closes it. It pulls the
 * errors out of the captured Throwable, shows the first one's message as a toast when there is
 * one, and finishes the activity in every case. create copies the captured error and activity into
 * a fresh instance for a new continuation, and invoke builds that instance and runs invokeSuspend
 * at once, returning Unit.
 */
package app.shop;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.resources5.MessageBroadcasts;
import app.util.CommonUtils;

import app.collections.CollectionUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.proseller.ShopWindowActivity;

public final class ShopWindowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShopWindowActivity activity;
    public final Throwable error;

    public ShopWindowErrorCoroutine(Throwable th, ShopWindowActivity shopWindowActivity, Continuation continuation2) {
        // The 2 is the lambda's arity, matching the scope and continuation taken by invoke.
        super(2, continuation2);
        this.error = th;
        this.activity = shopWindowActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShopWindowErrorCoroutine(this.error, this.activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built on each call, so each run gets its own continuation.
        ShopWindowErrorCoroutine shopWindowErrorCoroutine = (ShopWindowErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        shopWindowErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, so no toast is shown and the
        // activity is not finished in that case.
        ResultKt.throwOnFailure(obj);
        // firstOrNull yields null when no errors are extracted, which skips the toast below.
        PeldarexError peldarexError = CollectionUtils.firstOrNull(CommonUtils.getErrors(this.error));
        Activity shopWindowActivity = this.activity;
        if (peldarexError != null) {
            MessageBroadcasts.showMessageToast(shopWindowActivity, peldarexError.message);
        }
        // Runs whether or not a message was shown.
        shopWindowActivity.finish();
        return Unit.INSTANCE;
    }
}
