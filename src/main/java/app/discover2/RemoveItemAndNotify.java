/*
 * A coroutine body that removes an item's id from the shared WatchlistItemHandler.pendingItemIds
 * set. When the captured flag is true, it also asks the manager to remove the item. create
 * rebuilds the instance with the same manager, item and flag for a new continuation, and invoke
 * runs that copy once with Unit.
 */
package app.discover2;

import com.peldarex.android.core.common.entity.item.Item;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import app.item.question.WatchlistItemHandler;

public final class RemoveItemAndNotify extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Item $repository;
    public final WatchlistItemsManager $query;
    /**
     * Despite its name, $items holds the boolean from the constructor's notify argument, and
     * $repository holds the item.
     */
    public final boolean $items;

    public RemoveItemAndNotify(Continuation continuation, WatchlistItemsManager watchlistItemsManager, Item item, boolean notify) {
        super(2, continuation);
        this.$query = watchlistItemsManager;
        this.$repository = item;
        this.$items = notify;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoveItemAndNotify(continuation, this.$query, this.$repository, this.$items);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        Unit unit = Unit.INSTANCE;
        ((RemoveItemAndNotify) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WatchlistItemsManager watchlistItemsManager = this.$query;
        Item item = this.$repository;
        try {
            WatchlistItemHandler.pendingItemIds.remove(item.getId());
        } catch (Exception unused) {
            // An exception from getId or from the removal is logged through the manager's logger
            // instead of propagating, so the flag check below still runs.
            watchlistItemsManager.logger.logError();
        }
        // When the flag is false, only the pending id is cleared and the manager's item list is
        // left alone.
        if (this.$items) {
            this.$query.removeItem(item);
        }
        return Unit.INSTANCE;
    }
}
