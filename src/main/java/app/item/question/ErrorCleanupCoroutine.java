package app.item.question;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import provider.ActivityProvider;
import com.peldarex.android.core.common.error.PeldarexError;
import reflect.proxy.RxViews;

/**
 * On failure, refreshes the item screen and then shows the message of the first extracted error on
 * the host activity.
 */
public final class ErrorCleanupCoroutine extends Md.i_2 implements Function2 {

    public final RemoveQuestionClickListener listener;
    public final Throwable error;

    public ErrorCleanupCoroutine(RemoveQuestionClickListener removeQuestionClickListener, Throwable th, Kd.f continuation) {
        super(2, continuation);
        this.listener = removeQuestionClickListener;
        this.error = th;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        return new ErrorCleanupCoroutine(this.listener, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorCleanupCoroutine) create((nf.C_2) obj, (Kd.f) obj2)).invokeSuspend(Gd.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ld.a_2 coroutineState = Ld.a_2.COROUTINE_SUSPENDED;
        be.I_2.V(obj);
        RemoveQuestionClickListener removeQuestionClickListener = this.listener;
        // This runs before the host check, so the refresh happens even when no message can be
        // shown.
        RemoveQuestionClickListener.access$refreshItemActivity(removeQuestionClickListener);
        ActivityProvider shpBasicFunctions = (ActivityProvider) removeQuestionClickListener.activityRef.get();
        if (shpBasicFunctions == null) {
            return null;
        }
        FragmentActivity hostActivity = shpBasicFunctions.getHostActivity();
        // If no error is extracted or it has no message, the message text is empty.
        PeldarexError peldarexError = (PeldarexError) Hd.v_2.E0(CommonUtils.getErrors(this.error));
        String str = peldarexError != null ? peldarexError.message : null;
        if (str == null) {
            str = "";
        }
        RxViews.showMessageDialog(hostActivity, str);
        return Gd.H_2.a;
    }
}
