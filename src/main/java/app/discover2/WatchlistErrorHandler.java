/*
 * A coroutine body for a failed watchlist load. It logs a debug line, then calls
 * WatchlistItemsManager.onItemsLoaded with a new empty DiscoverItemList, the captured error, and
 * the captured subtype. The subtype is fixed when the job is built, whereas
 * WatchlistErrorRefresher reads it from the manager when its body runs. create copies the four
 * captured values into a new instance for a new continuation, and invoke runs that copy once with
 * Unit.
 */
package app.discover2;

import com.peldarex.android.core.common.entity.item.DiscoverItemList;
import com.peldarex.android.ui.myshpocktab.WatchlistSubType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.peldarex.android.utils.Logger;

import kotlin.ResultKt;

public final class WatchlistErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchlistItemsManager $query;
    public final Throwable $repository;
    /**
     * $subType holds the string key, $type holds the WatchlistSubType, and $repository holds the
     * error.
     */
    public final String $subType;
    public final WatchlistSubType $type;

    public WatchlistErrorHandler(WatchlistItemsManager watchlistItemsManager, Throwable error, String key, WatchlistSubType type, Continuation continuation) {
        super(2, continuation);
        this.$query = watchlistItemsManager;
        this.$repository = error;
        this.$subType = key;
        this.$type = type;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WatchlistErrorHandler(this.$query, this.$repository, this.$subType, this.$type, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        Unit unit = Unit.INSTANCE;
        ((WatchlistErrorHandler) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WatchlistItemsManager watchlistItemsManager = this.$query;
        Logger.debug("getWatchlistItems onError(): ");
        // On failure the receiver gets a new empty list rather than null, together with the error.
        WatchlistItemsManager.onItemsLoaded(watchlistItemsManager, this.$subType, new DiscoverItemList<>(), this.$repository, this.$type);
        return Unit.INSTANCE;
    }
}
