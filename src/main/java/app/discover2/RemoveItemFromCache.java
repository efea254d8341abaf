/*
 * A coroutine body that clears one item's id from the shared WatchlistItemHandler.pendingItemIds
 * set and does nothing more with the item. It never calls removeItem on the manager. create copies
 * the captured manager and item into an instance tied to the new continuation, and invoke runs
 * that copy's body once with Unit and returns Unit.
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

public final class RemoveItemFromCache extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Item $repository;
    public final WatchlistItemsManager $query;

    public RemoveItemFromCache(WatchlistItemsManager watchlistItemsManager, Item item, Continuation continuation) {
        super(2, continuation);
        this.$query = watchlistItemsManager;
        this.$repository = item;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoveItemFromCache(this.$query, this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        Unit unit = Unit.INSTANCE;
        ((RemoveItemFromCache) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows only if the resumed result is a failure; the Unit passed in from
        // invoke goes through unchanged.
        ResultKt.throwOnFailure(result);
        WatchlistItemsManager watchlistItemsManager = this.$query;
        Item item = this.$repository;
        try {
            WatchlistItemHandler.pendingItemIds.remove(item.getId());
        } catch (Exception unused) {
            // Any exception, including one thrown by getId, is caught and logged here, so the
            // coroutine still completes normally.
            watchlistItemsManager.logger.logError();
        }
        return Unit.INSTANCE;
    }
}
