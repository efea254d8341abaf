/*
 * Coroutine body that reports an error on HelpArticleWebViewActivity and then closes the activity.
 * CommonUtils.toUserError turns the throwable into a user-facing error, and its message is shown
 * as a toast before finish is called. create and invoke copy the captured activity and error into
 * a fresh instance and run it at once.
 */
package app.help;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.app.Activity;

import app.resources5.MessageBroadcasts;
import app.util.CommonUtils;

import kotlin.ResultKt;

import com.peldarex.android.help.HelpArticleWebViewActivity;

import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HelpArticleWebViewActivity activity;
    public final Throwable error;

    public ShowErrorContinuation(HelpArticleWebViewActivity helpArticleWebViewActivity, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.activity = helpArticleWebViewActivity;
        this.error = th;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowErrorContinuation(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowErrorContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        // toUserError receives the activity as context together with the error, and only the
        // message field of its result is used.
        MessageBroadcasts.showMessageToast(activity, CommonUtils.toUserError(activity, this.error).message);
        // Runs for every error passed in, so any failure given to this body ends the screen.
        activity.finish();
        return Unit.INSTANCE;
    }
}
