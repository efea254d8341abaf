/*
 * Coroutine body run after a Facebook account is connected. It only shows a long toast with the
 * success string and leaves the activity open. invoke makes a fresh instance via create and runs
 * invokeSuspend once with Unit; nothing suspends.
 */
package app.accounts;

import kotlin.jvm.functions.Function2;

import app.resources10.StringResources;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.ResultKt;

import com.peldarex.android.ui.ShpConnectFacebookAccountActivity;

public final class ConnectFacebookSuccess extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ShpConnectFacebookAccountActivity activity;

    public ConnectFacebookSuccess(ShpConnectFacebookAccountActivity shpConnectFacebookAccountActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = shpConnectFacebookAccountActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The argument value is unused; only the captured activity is carried into the new
        // instance.
        return new ConnectFacebookSuccess(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectFacebookSuccess connectFacebookSuccess = (ConnectFacebookSuccess) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectFacebookSuccess.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so the success toast appears only on a normal
        // resume.
        ResultKt.throwOnFailure(result);
        Toast.makeText(this.activity, StringResources.account_connect_facebook_success, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
