/*
 * Kotlin suspend lambda of two arguments. When run, it passes the stored Throwable to the stored
 * one-argument handler and completes with Unit.
 */
package app.resources7;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 handler;

    public final Throwable error;

    public ErrorAction(Function1 function1, Throwable throwable, Continuation continuation) {
        super(2, continuation);
        this.handler = function1;
        this.error = throwable;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ErrorAction(this.handler, this.error, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Casts its arguments to a scope and a continuation, builds a fresh instance and runs it
        // at once with Unit as the resumed value.
        return ((ErrorAction)this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the handler is called.
        ResultKt.throwOnFailure(object);
        this.handler.invoke(this.error);
        return Unit.INSTANCE;
    }
}
