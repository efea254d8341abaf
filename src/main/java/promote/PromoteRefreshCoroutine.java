package promote;

import Gd.H_2;

import Md.i_2;

import Ud.n_2;

import be.I_2;

import com.peldarex.android.promote.PromoteItemActivity;

import nf.C_2;

/**
 * Resets loading UI only: it stops the swipe spinner and hides the progress view. Unlike
 * WatchlistEmptyCoroutine, it never touches the empty view or items.
 */
public final class PromoteRefreshCoroutine extends i_2 implements n_2 {

    public final PromoteItemActivity activity;

    public PromoteRefreshCoroutine(PromoteItemActivity promoteItemActivity, Kd.f continuation) {
        super(2, continuation);
        this.activity = promoteItemActivity;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        // Each call builds a new instance bound to the same activity, so nothing carries over
        // between runs.
        return new PromoteRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PromoteRefreshCoroutine) create((C_2) obj, (Kd.f) continuation)).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I_2.V(obj);
        PromoteItemActivity promoteItemActivity = this.activity;
        int defaultFlag = PromoteItemActivity.DEFAULT_FLAG;
        promoteItemActivity.getBinding().swipeRefreshLayout.setRefreshing(false);
        // 8 is View.GONE, so the view takes no space while hidden.
        promoteItemActivity.getBinding().progressView.setVisibility(8);
        return H_2.a;
    }
}
