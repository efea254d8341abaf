/*
 * A coroutine body, in the form Kotlin gives a suspend lambda, that passes a successful watchlist
 * load to WatchlistItemsManager.onItemsLoaded with a null error. The manager, key string, item
 * list and subtype are captured in final fields. create copies them into a new instance bound to
 * the given continuation, and invoke runs that copy's body once with Unit.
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

import kotlin.ResultKt;

public final class LoadWatchlistJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchlistItemsManager $query;
    public final String $repository;
    public final DiscoverItemList $items;
    public final WatchlistSubType $subType;

    public LoadWatchlistJob(WatchlistItemsManager watchlistItemsManager, String repository, DiscoverItemList items, WatchlistSubType subType, Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation arguments that invoke
        // receives.
        super(2, continuation);
        this.$query = watchlistItemsManager;
        this.$repository = repository;
        this.$items = items;
        this.$subType = subType;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadWatchlistJob(this.$query, this.$repository, this.$items, this.$subType, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        Unit unit = Unit.INSTANCE;
        ((LoadWatchlistJob) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The null fourth argument marks the success path; the error jobs pass their Throwable in
        // this slot instead.
        WatchlistItemsManager.onItemsLoaded(this.$query, this.$repository, this.$items, null, this.$subType);
        return Unit.INSTANCE;
    }
}
