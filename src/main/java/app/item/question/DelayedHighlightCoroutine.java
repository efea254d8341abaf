/*
 * Coroutine body for a WatchlistItemHandler that schedules a FlushRunnable with code 2 for the
 * item on the handler from getMainHandler, 1400 ms later. It then passes the item and highlight
 * flag to the listener holder's handleItemRemoval. It has no suspension points, so invokeSuspend
 * finishes in one call.
 */
package app.item.question;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import app.resources.FlushRunnable;
import com.peldarex.android.core.common.entity.item.Item;

public final class DelayedHighlightCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WatchlistItemHandler viewModel;
    public final Item item;
    public final boolean highlight;

    public DelayedHighlightCoroutine(WatchlistItemHandler viewModel, Item item, boolean highlight, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = item;
        this.highlight = highlight;
    }

    /**
     * Builds a fresh instance carrying the same handler, item and flag; the first argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DelayedHighlightCoroutine(this.viewModel, this.item, this.highlight, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DelayedHighlightCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Item it2 = this.item;
        WatchlistItemHandler watchlistItemHandler = this.viewModel;
        // The delayed post happens before the null check, so it is scheduled even when item is
        // null. The runnable runs no sooner than 1400 ms later on that handler's thread.
        watchlistItemHandler.getMainHandler().postDelayed(new FlushRunnable(it2, 2), 1400L);
        // A null item skips handleItemRemoval and ends with null instead of the normal completion
        // value.
        if (it2 != null) {
            watchlistItemHandler.getListenerHolder().handleItemRemoval(it2, this.highlight);
            return Unit.INSTANCE;
        }
        return null;
    }
}
