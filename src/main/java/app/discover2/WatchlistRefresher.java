/*
 * A coroutine body that delivers a successful refresh. It forwards the captured key string and
 * item list to WatchlistItemsManager.onItemsLoaded with a null error and the manager's subtype.
 * create copies the manager, key and list into an instance bound to the new continuation, and
 * invoke runs that copy's body once with Unit and then returns Unit.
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

public final class WatchlistRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchlistItemsManager $query;
    public final String $repository;
    /**
     * This job passes the list on exactly as received; it neither copies nor modifies it.
     */
    public final DiscoverItemList $items;

    public WatchlistRefresher(WatchlistItemsManager watchlistItemsManager, String repository, DiscoverItemList items, Continuation continuation) {
        super(2, continuation);
        this.$query = watchlistItemsManager;
        this.$repository = repository;
        this.$items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WatchlistRefresher(this.$query, this.$repository, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        Unit unit = Unit.INSTANCE;
        ((WatchlistRefresher) create(coroutineScope, continuation)).invokeSuspend(unit);
        // The value returned by invokeSuspend is dropped; the body never suspends, so Unit is
        // returned directly.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows only when the resumed result is a failure; the Unit passed from
        // invoke goes through.
        ResultKt.throwOnFailure(result);
        WatchlistItemsManager watchlistItemsManager = this.$query;
        // The subtype is read from the manager when the body runs. If the manager's subType
        // changes between launch and run, the newer value is sent.
        WatchlistItemsManager.onItemsLoaded(watchlistItemsManager, this.$repository, this.$items, null, watchlistItemsManager.getSubType());
        return Unit.INSTANCE;
    }
}
