/*
 * Coroutine body that reports a failure from an ItemActionListener. It resolves the owner through
 * getOwnerRef and, if that owner is still present, shows a message dialog on its host activity
 * with the first error's message. Unlike the RemoveQuestionClickListener variants, it does no
 * refresh or loading change first.
 */
package app.item.question;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import provider.ActivityProvider;
import com.peldarex.android.core.common.error.PeldarexError;
import reflect.proxy.RxViews;

public final class ErrorToastCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemActionListener listener;
    public final Throwable error;

    public ErrorToastCoroutine(ItemActionListener itemActionListener, Throwable th, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listener = itemActionListener;
        this.error = th;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ErrorToastCoroutine(this.listener, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorToastCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The owner is read from a reference; a cleared reference ends the coroutine with null and
        // no dialog.
        ActivityProvider shpBasicFunctions = (ActivityProvider) this.listener.getOwnerRef().get();
        if (shpBasicFunctions == null) {
            return null;
        }
        FragmentActivity hostActivity = shpBasicFunctions.getHostActivity();
        // Example: a throwable whose first error has a null message, or which yields no errors at
        // all, produces a dialog with an empty message.
        PeldarexError peldarexError = (PeldarexError) kotlin.collections.CollectionsKt.firstOrNull(CommonUtils.getErrors(this.error));
        String message = peldarexError != null ? peldarexError.message : null;
        if (message == null) {
            message = "";
        }
        RxViews.showMessageDialog(hostActivity, message);
        return kotlin.Unit.INSTANCE;
    }
}
