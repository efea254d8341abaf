/*
 * Coroutine body that hands each emitted ViewType to the owning ActionHandler's configCollector.
 * create makes a new instance per emission that holds the value in L$0. invoke runs it straight
 * away, and invokeSuspend finishes in one step without suspending.
 */
package checkout.actions;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.imageload.ViewType;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class ConfigCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ActionHandler this$0;

    public ConfigCollector(final ActionHandler actionHandler, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = actionHandler;
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation continuation) {
        final ConfigCollector configCollector = new ConfigCollector(this.this$0, continuation);
        configCollector.L$0 = l$0;
        return configCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Casts the arguments, builds a fresh instance and runs it at once, so concurrent
        // emissions never share an L$0.
        return ((ConfigCollector)this.create((ViewType)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so configCollector never sees a value from a
        // failed step.
        ResultKt.throwOnFailure(o);
        this.this$0.configCollector.collect((ViewType)this.L$0);
        return Unit.INSTANCE;
    }
}
