/*
 * Coroutine body that removes an item's id from a list and then tells a handler the item was
 * removed, passing the notify flag through. It finishes in one step without suspending.
 */
package app.watchlist3;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.diagnostics.ActionHandler;

import com.peldarex.android.core.common.entity.item.Item;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

public final class RemoveItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final Item item;
    public final ActionHandler listener;
    public final boolean notify;

    public RemoveItemContinuation(ArrayList arrayList, Item item, ActionHandler actionHandler, boolean notify, Continuation continuation) {
        super(2, continuation);
        this.items = arrayList;
        this.item = item;
        this.listener = actionHandler;
        this.notify = notify;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same list, item, handler and flag.
        return new RemoveItemContinuation(this.items, this.item, this.listener, this.notify, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws; it is otherwise unused.
        RemoveItemContinuation removeItemContinuation = (RemoveItemContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeItemContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failed result, before any change to the
        // list.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.items;
        Item item = this.item;
        // A null list skips only the removal; the handler below is still called.
        if (arrayList != null) {
            arrayList.remove(item.getId());
        }
        this.listener.handleItemRemoval(item, this.notify);
        return Unit.INSTANCE;
    }
}
