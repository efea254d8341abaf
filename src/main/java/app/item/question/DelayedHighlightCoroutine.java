package app.item.question;

import kotlin.jvm.functions.Function2;

import app.resources.FlushRunnable;
import com.peldarex.android.core.common.entity.item.Item;

/**
 * Coroutine body that schedules a delayed task on the view model's main handler, then reports the
 * item update to the listener holder.
 */
public final class DelayedHighlightCoroutine extends Md.i_2 implements Function2 {

    public final WatchlistItemHandler viewModel;
    public final Item item;
    public final boolean highlight;

    public DelayedHighlightCoroutine(WatchlistItemHandler viewModel, Item item, boolean highlight, Kd.f continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = item;
        this.highlight = highlight;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation) {
        return new DelayedHighlightCoroutine(this.viewModel, this.item, this.highlight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedHighlightCoroutine) create((nf.C_2) obj, (Kd.f) obj2)).invokeSuspend(Gd.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ld.a_2 coroutineState = Ld.a_2.COROUTINE_SUSPENDED;
        be.I_2.V(obj);
        Item it2 = this.item;
        WatchlistItemHandler watchlistItemHandler = this.viewModel;
        // This is scheduled before the null check, so the task is posted 1400 ms later even when
        // item is null.
        watchlistItemHandler.mainHandler.postDelayed(new FlushRunnable(it2, 2), 1400L);
        // A null item skips onItemUpdated and ends with null instead of the normal completion
        // value.
        if (it2 != null) {
            watchlistItemHandler.listenerHolder.onItemUpdated(it2, this.highlight);
            return Gd.H_2.a;
        }
        return null;
    }
}
