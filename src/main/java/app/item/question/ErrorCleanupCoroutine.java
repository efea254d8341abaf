/*
 * Coroutine body run after a RemoveQuestionClickListener action fails. It first refreshes the item
 * activity through the listener's companion. Then, if the activity is still reachable, it shows a
 * message dialog with the first error message extracted from the throwable. Nothing suspends, so
 * invokeSuspend completes in one call.
 */
package app.item.question;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import provider.ActivityProvider;
import com.peldarex.android.core.common.error.PeldarexError;
import reflect.proxy.RxViews;

public final class ErrorCleanupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoveQuestionClickListener listener;
    public final Throwable error;

    public ErrorCleanupCoroutine(RemoveQuestionClickListener removeQuestionClickListener, Throwable th, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listener = removeQuestionClickListener;
        this.error = th;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ErrorCleanupCoroutine(this.listener, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorCleanupCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RemoveQuestionClickListener removeQuestionClickListener = this.listener;
        // The refresh runs before the activity lookup, so it happens even when the dialog is
        // skipped.
        RemoveQuestionClickListener.Companion.refreshItemActivity(removeQuestionClickListener);
        ActivityProvider shpBasicFunctions = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        if (shpBasicFunctions == null) {
            return null;
        }
        FragmentActivity hostActivity = shpBasicFunctions.getHostActivity();
        // Only the first error from CommonUtils.getErrors is used. If that list is empty or its
        // message is null, the dialog text falls back to an empty string.
        PeldarexError peldarexError = (PeldarexError) kotlin.collections.CollectionsKt.firstOrNull(CommonUtils.getErrors(this.error));
        String message = peldarexError != null ? peldarexError.message : null;
        if (message == null) {
            message = "";
        }
        RxViews.showMessageDialog(hostActivity, message);
        return kotlin.Unit.INSTANCE;
    }
}
