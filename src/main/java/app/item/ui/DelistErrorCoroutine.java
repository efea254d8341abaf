/*
 * Runs as a coroutine body that reports a failed delist to the user by showing a message dialog on
 * the delist activity. The message comes from CommonUtils.getErrors applied to the stored
 * throwable, which gives a list whose first entry is cast to PeldarexError. Both create and invoke
 * build a fresh instance that carries the same activity and error. invoke then runs the body at
 * once, with Unit as the resumed value.
 */
package app.item.ui;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.item.DelistItemActivity;

import app.collections.CollectionUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.util.CommonUtils;
import kotlin.jvm.functions.Function2;
import reflect.proxy.RxViews;

/**
 * Shows the message of the first PeldarexError extracted from a failed delist.
 */
public final class DelistErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DelistItemActivity activity;
    public final Throwable error;

    public DelistErrorCoroutine(DelistItemActivity delistItemActivity, Throwable error, Continuation continuation2) {
        super(2, continuation2);
        this.activity = delistItemActivity;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new DelistErrorCoroutine(this.activity, this.error, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) completion;
        // invoke does not reuse this instance; the new one is bound to the caller's continuation.
        DelistErrorCoroutine delistErrorCoroutine = new DelistErrorCoroutine(this.activity, this.error, continuation2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's return value is discarded, so invoke always returns Unit.
        delistErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value holds a failure, before any dialog is shown.
        ResultKt.throwOnFailure(result);
        String message = null;
        // firstOrNull gives null when getErrors finds no errors, so an empty list lands in the
        // null branch below.
        PeldarexError peldarexError = (PeldarexError) CollectionUtils.firstOrNull(CommonUtils.getErrors(this.error));
        if (peldarexError != null) {
            message = peldarexError.message;
        }
        // Both an empty error list and a PeldarexError with a null message end here. The dialog
        // then gets an empty string rather than null.
        if (message == null) {
            message = "";
        }
        RxViews.showMessageDialog(this.activity, message);
        return Unit.INSTANCE;
    }
}
