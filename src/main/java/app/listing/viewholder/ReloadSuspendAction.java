package app.listing.viewholder;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import concurrency.CoroutineScope;
import continuation.Continuation2;
import coroutines.CoroutineState;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

public final class ReloadSuspendAction extends SuspendLambda implements Function2 {

    public final ItemViewHolder owner;

    public ReloadSuspendAction(ItemViewHolder itemViewHolder, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = itemViewHolder;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        return new ReloadSuspendAction(this.owner, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Makes a new instance with the given continuation on each call, then runs it straight
        // away with Unit.
        return ((ReloadSuspendAction) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so the dialog is shown only on success.
        ResultKt.throwOnFailure(result);
        // Reads a static field of the owner class; the value is unused.
        int initMarker = ItemViewHolder.classInitMarker;
        // Despite the name, nothing is reloaded; this shows the same dialog as ClearSuspendAction.
        this.owner.showEditingNotPossibleDialog();
        return Unit.INSTANCE;
    }
}
