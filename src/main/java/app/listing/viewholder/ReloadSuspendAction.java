/*
 * Coroutine body in Kotlin's SuspendLambda form that, when resumed, shows the owner's
 * editing-not-possible dialog and returns Unit. create binds a fresh copy to the given
 * continuation, and invoke runs that copy's invokeSuspend at once. With no suspension point, the
 * body finishes in one step.
 */
package app.listing.viewholder;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ReloadSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemViewHolder owner;

    public ReloadSuspendAction(ItemViewHolder owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadSuspendAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Both arguments are cast, to CoroutineScope and to Continuation, so a wrong type throws
        // ClassCastException; the scope is dropped after the cast.
        return ((ReloadSuspendAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so the dialog below is shown only for a successful
        // resume.
        ResultKt.throwOnFailure(result);
        this.owner.showEditingNotPossibleDialog();
        return Unit.INSTANCE;
    }
}
