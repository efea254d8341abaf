/*
 * Coroutine body in Kotlin's SuspendLambda form that, when resumed, shows the owner's
 * editing-not-possible dialog and finishes with Unit. create makes a fresh copy bound to a new
 * continuation, and invoke runs that copy's invokeSuspend. The body has no suspension point, so it
 * completes in a single step.
 */
package app.listing.viewholder;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ClearSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemViewHolder owner;

    public ClearSuspendAction(ItemViewHolder owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearSuspendAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casts the arguments to CoroutineScope and Continuation, so an argument of another type
        // throws ClassCastException; the scope itself is not kept.
        return ((ClearSuspendAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resumed result carries one, so the dialog is shown only on
        // success.
        ResultKt.throwOnFailure(result);
        this.owner.showEditingNotPossibleDialog();
        return Unit.INSTANCE;
    }
}
