/*
 * Coroutine body that clears the view model's single-event B value by setting it to null. create
 * binds a fresh instance to the same view model and the given continuation, and invoke builds one
 * and runs its body at once. The body never suspends, and invoke returns Unit.
 */
package app.address.input;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ClearBStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemActionViewModel viewModel;

    public ClearBStateCoroutine(ItemActionViewModel itemActionViewModel, Continuation continuation) {
        // Arity 2 matches Function2: a CoroutineScope receiver plus the completion continuation.
        super(2, continuation);
        this.viewModel = itemActionViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearBStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearBStateCoroutine coroutine = (ClearBStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed result, so nothing is cleared in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.viewModel.getSingleEventB().setValue(null);
        return Unit.INSTANCE;
    }
}
