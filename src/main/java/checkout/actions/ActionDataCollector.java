/*
 * Coroutine body that passes each ActionComponentData value on to the owning ActionHandler's
 * actionCollector. The coroutine machinery calls create to bind an emitted value and a
 * continuation into a fresh instance. invokeSuspend then runs that instance to completion without
 * ever suspending, so each value is forwarded synchronously.
 */
package checkout.actions;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.adyen.checkout.components.core.ActionComponentData;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class ActionDataCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ActionHandler this$0;

    public ActionDataCollector(final ActionHandler actionHandler, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = actionHandler;
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation continuation) {
        final ActionDataCollector actionDataCollector = new ActionDataCollector(this.this$0, continuation);
        // The emitted value is kept in L$0 so invokeSuspend can read it after create returns.
        actionDataCollector.L$0 = l$0;
        return actionDataCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ActionDataCollector)this.create((ActionComponentData)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any value is forwarded.
        ResultKt.throwOnFailure(o);
        this.this$0.actionCollector.collect((ActionComponentData)this.L$0);
        return Unit.INSTANCE;
    }
}
