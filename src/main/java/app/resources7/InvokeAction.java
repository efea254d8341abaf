/*
 * Kotlin suspend lambda of two arguments that runs the stored no-argument function once and
 * completes with Unit.
 */
package app.resources7;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 function;

    public InvokeAction(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.function = function0;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Returns a new instance that shares the same function but is bound to the given
        // continuation.
        return new InvokeAction(this.function, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Builds a fresh instance through create and runs it directly with Unit as the resumed
        // value.
        return ((InvokeAction)this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed value; otherwise the function runs and its
        // return value is dropped.
        ResultKt.throwOnFailure(object);
        this.function.invoke();
        return Unit.INSTANCE;
    }
}
