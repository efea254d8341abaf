/*
 * Runs as a coroutine step bound to one promote activity and ends a loading phase by stopping the
 * swipe-refresh spinner and hiding the progress view. create makes a new instance with the same
 * activity for each run, invoke builds one and runs its body at once, and invokeSuspend does the
 * work without suspending.
 */
package promote;

import kotlin.Unit;

import Md.i_2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.peldarex.android.promote.PromoteItemActivity;

import kotlinx.coroutines.CoroutineScope;

public final class PromoteRefreshCoroutine extends i_2 implements Function2 {

    public final PromoteItemActivity activity;

    public PromoteRefreshCoroutine(PromoteItemActivity promoteItemActivity, Kd.f continuation) {
        super(2, continuation);
        this.activity = promoteItemActivity;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        return new PromoteRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PromoteRefreshCoroutine) create((CoroutineScope) obj, (Kd.f) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when obj holds a failed result, so the views change only on a
        // normal resume.
        ResultKt.throwOnFailure(obj);
        PromoteItemActivity promoteItemActivity = this.activity;
        int defaultFlag = PromoteItemActivity.DEFAULT_FLAG;
        promoteItemActivity.getBinding().swipeRefreshLayout.setRefreshing(false);
        promoteItemActivity.getBinding().progressView.setVisibility(8);
        return Unit.INSTANCE;
    }
}
