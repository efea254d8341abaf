/*
 * Coroutine body run after a Google account is connected. It shows a long toast with the success
 * string and does nothing else, leaving the activity open. invoke creates a fresh instance and
 * runs invokeSuspend once with Unit.
 */
package app.accounts;

import kotlin.jvm.functions.Function2;

import app.resources10.StringResources;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.ResultKt;

import com.peldarex.android.ui.ShpConnectGoogleAccountActivity;

public final class ConnectGoogleSuccess extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ShpConnectGoogleAccountActivity activity;

    public ConnectGoogleSuccess(ShpConnectGoogleAccountActivity shpConnectGoogleAccountActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = shpConnectGoogleAccountActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is unused; the new instance keeps only the activity and the given
        // continuation.
        return new ConnectGoogleSuccess(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectGoogleSuccess connectGoogleSuccess = (ConnectGoogleSuccess) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectGoogleSuccess.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, so the toast shows only on a successful resume.
        ResultKt.throwOnFailure(result);
        Toast.makeText(this.activity, StringResources.account_connect_google_success, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
