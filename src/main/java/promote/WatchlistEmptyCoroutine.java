/*
 * Runs as a coroutine step after a list of items has been received: it stops the refresh spinner,
 * hides the progress view and decides whether the empty view should show. Each instance holds the
 * activity and the received item list, create copies both into a fresh instance, and invoke runs
 * that copy's body at once without suspending. The adapter is read from the activity at run time,
 * so its contents at that moment decide the result.
 */
package promote;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import Md.i_2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.peldarex.android.core.common.entity.item.DiscoverItemList;
import com.peldarex.android.promote.PromoteItemActivity;
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView;

import kotlinx.coroutines.CoroutineScope;

import app.util.CommonUtils;

public final class WatchlistEmptyCoroutine extends i_2 implements Function2 {

    public final PromoteItemActivity activity;
    public final DiscoverItemList itemList;

    public WatchlistEmptyCoroutine(PromoteItemActivity promoteItemActivity, DiscoverItemList discoverItemList, Kd.f continuation) {
        super(2, continuation);
        this.activity = promoteItemActivity;
        this.itemList = discoverItemList;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        // Each call makes a fresh instance bound to the same activity and item list. obj must be a
        // CoroutineScope or the cast in invoke fails.
        return new WatchlistEmptyCoroutine(this.activity, this.itemList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((WatchlistEmptyCoroutine) create((CoroutineScope) obj, (Kd.f) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj holds a failed result, so nothing below runs after a
        // failure.
        ResultKt.throwOnFailure(obj);
        PromoteItemActivity promoteItemActivity = this.activity;
        int defaultFlag = PromoteItemActivity.DEFAULT_FLAG;
        promoteItemActivity.getBinding().swipeRefreshLayout.setRefreshing(false);
        promoteItemActivity.getBinding().progressView.setVisibility(8);
        WatchlistEmptyView watchlistEmptyView = promoteItemActivity.getBinding().emptyView;
        // the empty view is shown only when no items came back and the adapter holds none
        boolean showEmpty = false;
        // e.g. an empty list arriving when the adapter already holds 20 items leaves showEmpty
        // false, and a null adapter also leaves it false.
        if (this.itemList.getItems().isEmpty()) {
            PromoteItemAdapter promoteItemAdapter = promoteItemActivity.adapter;
            if (promoteItemAdapter != null && promoteItemAdapter.items.size() == 0) {
                showEmpty = true;
            }
        }
        CommonUtils.setVisibleOrGone(watchlistEmptyView, showEmpty);
        return Unit.INSTANCE;
    }
}
