/*
 * Coroutine body that reports an error on a profile completion activity and then closes the
 * activity. create clones the lambda for a new continuation, keeping the same activity and error.
 * invoke builds that clone and runs its invokeSuspend at once. invokeSuspend does the work in a
 * single pass.
 */
package app.profile.completion;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.resources5.MessageBroadcasts;

import app.util.CommonUtils;

import app.collections.CollectionUtils;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class FinishOnError extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable $error;
    public final ProfileCompletionActivity this$0;

    public FinishOnError(Continuation completion, ProfileCompletionActivity activity, Throwable error) {
        super(2, completion);
        this.$error = error;
        this.this$0 = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Throwable error = this.$error;
        return new FinishOnError(completion, this.this$0, error);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FinishOnError lambda = (FinishOnError) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value that invokeSuspend returns is discarded, so invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, before any UI work happens.
        ResultKt.throwOnFailure(result);
        // CommonUtils.getErrors extracts error objects from the throwable, and only the first one,
        // if there is one, supplies the toast text.
        PeldarexError error = CollectionUtils.firstOrNull(CommonUtils.getErrors(this.$error));
        Activity activity = this.this$0;
        if (error != null) {
            MessageBroadcasts.showMessageToast(activity, error.message);
        }

        // The activity finishes whether or not a toast was shown, so an error with no extracted
        // entries still closes it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
