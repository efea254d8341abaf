package app.item.question;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import provider.ActivityProvider;
import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.item.ShpItemActivity;
import reflect.proxy.RxViews;

/**
 * Ends the loading state on the item screen, then shows the message of the first extracted error
 * on the host activity.
 */
public final class ItemErrorToastCoroutine extends Md.i_2 implements Function2 {

    public final AskQuestionClickListener2 listener;
    public final Throwable error;

    public ItemErrorToastCoroutine(AskQuestionClickListener2 askQuestionClickListener2, Throwable th, Kd.f continuation) {
        super(2, continuation);
        this.listener = askQuestionClickListener2;
        this.error = th;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        return new ItemErrorToastCoroutine(this.listener, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemErrorToastCoroutine) create((nf.C_2) obj, (Kd.f) obj2)).invokeSuspend(Gd.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ld.a_2 coroutineState = Ld.a_2.COROUTINE_SUSPENDED;
        be.I_2.V(obj);
        AskQuestionClickListener2 askQuestionClickListener2 = this.listener;
        ActivityProvider shpBasicFunctions = (ActivityProvider) askQuestionClickListener2.activityRef.get();
        // Only a ShpItemActivity has a loading indicator to hide here; other hosts skip this step.
        if (shpBasicFunctions != null && (shpBasicFunctions instanceof ShpItemActivity)) {
            ((ShpItemActivity) shpBasicFunctions).hideLoading();
        }
        // The reference is read again, so a host that went away after loading was hidden gets no
        // message.
        ActivityProvider shpBasicFunctions2 = (ActivityProvider) askQuestionClickListener2.activityRef.get();
        if (shpBasicFunctions2 == null) {
            return null;
        }
        FragmentActivity hostActivity = shpBasicFunctions2.getHostActivity();
        // A missing error or a missing message yields an empty text rather than skipping the
        // toast.
        PeldarexError peldarexError = (PeldarexError) Hd.v_2.E0(CommonUtils.getErrors(this.error));
        String str = peldarexError != null ? peldarexError.message : null;
        if (str == null) {
            str = "";
        }
        RxViews.showMessageDialog(hostActivity, str);
        return Gd.H_2.a;
    }
}
