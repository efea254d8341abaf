package app.item.question;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import provider.ActivityProvider;
import com.peldarex.android.core.common.error.PeldarexError;
import reflect.proxy.RxViews;

/**
 * Shows the message of the first error extracted from the throwable, on the owner's host activity.
 */
public final class ErrorToastCoroutine extends Md.i_2 implements Function2 {

    public final ItemActionListener listener;
    public final Throwable error;

    public ErrorToastCoroutine(ItemActionListener itemActionListener, Throwable th, Kd.f continuation) {
        super(2, continuation);
        this.listener = itemActionListener;
        this.error = th;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        return new ErrorToastCoroutine(this.listener, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorToastCoroutine) create((nf.C_2) obj, (Kd.f) obj2)).invokeSuspend(Gd.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ld.a_2 coroutineState = Ld.a_2.COROUTINE_SUSPENDED;
        be.I_2.V(obj);
        ActivityProvider shpBasicFunctions = (ActivityProvider) this.listener.ownerRef.get();
        // If the owner is no longer available, nothing is shown.
        if (shpBasicFunctions == null) {
            return null;
        }
        FragmentActivity hostActivity = shpBasicFunctions.getHostActivity();
        // If no error is extracted or the chosen one has no message, the toast text falls back to
        // an empty string.
        PeldarexError peldarexError = (PeldarexError) Hd.v_2.E0(CommonUtils.getErrors(this.error));
        String str = peldarexError != null ? peldarexError.message : null;
        if (str == null) {
            str = "";
        }
        RxViews.showMessageDialog(hostActivity, str);
        return Gd.H_2.a;
    }
}
