/*
 * Coroutine body that reports a failure from AskQuestionClickListener2. It hides the loading
 * indicator when the referenced activity is a ShpItemActivity, then shows a message dialog on the
 * host activity with the first error's message. Each step reads activityRef separately, and
 * nothing suspends, so the body completes in one call.
 */
package app.item.question;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import provider.ActivityProvider;
import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.item.ShpItemActivity;
import reflect.proxy.RxViews;

public final class ItemErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AskQuestionClickListener2 listener;
    public final Throwable error;

    public ItemErrorToastCoroutine(AskQuestionClickListener2 askQuestionClickListener2, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.listener = askQuestionClickListener2;
        this.error = th;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ItemErrorToastCoroutine(this.listener, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ItemErrorToastCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AskQuestionClickListener2 askQuestionClickListener2 = this.listener;
        ActivityProvider shpBasicFunctions = (ActivityProvider) askQuestionClickListener2.activityRef.get();
        // The instanceof check also rejects null, so hideLoading runs only for a live
        // ShpItemActivity. Other ActivityProvider types go straight to the dialog.
        if (shpBasicFunctions != null && (shpBasicFunctions instanceof ShpItemActivity)) {
            ((ShpItemActivity) shpBasicFunctions).hideLoading();
        }
        // Reading the reference again means that a reference cleared after the loader was hidden
        // ends the coroutine with null and no dialog.
        ActivityProvider shpBasicFunctions2 = (ActivityProvider) askQuestionClickListener2.activityRef.get();
        if (shpBasicFunctions2 == null) {
            return null;
        }
        FragmentActivity hostActivity = shpBasicFunctions2.getHostActivity();
        // The message is the first entry of CommonUtils.getErrors, or an empty string when that
        // entry or its message is missing.
        PeldarexError peldarexError = (PeldarexError) CollectionsKt.firstOrNull(CommonUtils.getErrors(this.error));
        String message = peldarexError != null ? peldarexError.message : null;
        if (message == null) {
            message = "";
        }
        RxViews.showMessageDialog(hostActivity, message);
        return Unit.INSTANCE;
    }
}
