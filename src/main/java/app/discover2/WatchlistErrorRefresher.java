/*
 * A coroutine body that reports a failed refresh by calling onItemsLoaded with the captured key, a
 * new empty DiscoverItemList, and the captured error. No subtype is captured; getSubType is read
 * from the manager when the body runs, so a change made after launch is what gets passed on.
 * create copies the captured values into a new instance for a new continuation, and invoke runs
 * that copy once with Unit.
 */
package app.discover2;

import com.peldarex.android.core.common.entity.item.DiscoverItemList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class WatchlistErrorRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchlistItemsManager $query;
    public final String $repository;
    /**
     * $items holds the error, not a list.
     */
    public final Throwable $items;

    public WatchlistErrorRefresher(WatchlistItemsManager watchlistItemsManager, String repository, Throwable error, Continuation continuation) {
        super(2, continuation);
        this.$query = watchlistItemsManager;
        this.$repository = repository;
        this.$items = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WatchlistErrorRefresher(this.$query, this.$repository, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        Unit unit = Unit.INSTANCE;
        ((WatchlistErrorRefresher) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A new empty list is built on each run, so no list instance is shared between calls.
        DiscoverItemList discoverItemList = new DiscoverItemList<>();
        WatchlistItemsManager watchlistItemsManager = this.$query;
        WatchlistItemsManager.onItemsLoaded(watchlistItemsManager, this.$repository, discoverItemList, this.$items, watchlistItemsManager.getSubType());
        return Unit.INSTANCE;
    }
}
