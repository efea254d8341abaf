/*
 * Coroutine body that shows a message dialog with the error text on a profile completion activity.
 * create clones the lambda for a new continuation, keeping the same activity and error. invoke
 * builds that clone and runs its invokeSuspend at once. invokeSuspend pulls the first error entry
 * out of the throwable and displays its message.
 */
package app.profile.completion;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.util.CommonUtils;

import app.collections.CollectionUtils;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import reflect.proxy.RxViews;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable $error;
    public final ProfileCompletionActivity this$0;

    public ShowErrorMessage(Continuation completion, ProfileCompletionActivity activity, Throwable error) {
        super(2, completion);
        this.this$0 = activity;
        this.$error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowErrorMessage(completion, this.this$0, this.$error);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowErrorMessage lambda = (ShowErrorMessage) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value that invokeSuspend returns is discarded, so invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, so no dialog opens in that case.
        ResultKt.throwOnFailure(result);
        // Only the first error object that CommonUtils.getErrors extracts from the throwable is
        // used, and the rest are ignored.
        PeldarexError error = CollectionUtils.firstOrNull(CommonUtils.getErrors(this.$error));
        String message;
        if (error != null) {
            message = error.message;
        } else {
            message = null;
        }

        // A missing error object or a null message becomes empty text, so the dialog still opens.
        String text = message == null ? "" : message;

        RxViews.showMessageDialog(this.this$0, text);
        return Unit.INSTANCE;
    }
}
