/*
 * Runs as a coroutine body that reports the outcome of a relist: a confirmation dialog on success,
 * or an unknown_error toast on failure. Note that the constructor takes the flag before the
 * activity. invoke builds a fresh instance bound to the caller's continuation. It returns what
 * invokeSuspend produces, not Unit.
 */
package app.item.ui;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.peldarex.android.ui.item.ShpItemActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.resources10.StringResources;
import app.resources5.MessageBroadcasts;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class RelistResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShpItemActivity activity;
    public final boolean success;

    public RelistResultCoroutine(boolean success, ShpItemActivity shpItemActivity, Continuation continuation2) {
        super(2, continuation2);
        this.success = success;
        this.activity = shpItemActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new RelistResultCoroutine(this.success, this.activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) completion;
        RelistResultCoroutine relistResultCoroutine = new RelistResultCoroutine(this.success, this.activity, continuation2);
        Unit unit = Unit.INSTANCE;
        return relistResultCoroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumed value is rethrown before either branch runs.
        ResultKt.throwOnFailure(obj);
        boolean z = this.success;
        ShpItemActivity shpItemActivity = this.activity;
        if (z) {
            // show() returns the displayed dialog, and that dialog becomes the result. The OK
            // button has a null listener, so it only dismisses the dialog. Because the dialog is
            // cancelable, a back press or outside tap also closes it.
            return new MaterialAlertDialogBuilder(shpItemActivity).setTitle(StringResources.relist_successful_title).setMessage(StringResources.your_product_will_be_relisted_and_available).setCancelable(true).setPositiveButton(StringResources.OK, null).show();
        }
        // On failure the toast call's return value is the result.
        return MessageBroadcasts.showToast(shpItemActivity, StringResources.unknown_error);
    }
}
