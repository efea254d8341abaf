package checkout.actions;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.payment.input.ViewType;

import kotlin.jvm.functions.Function2;

import results.ResultKt;

import coroutines.CoroutineState;

import continuations.Continuation2;

/**
 * Coroutine block that hands each emitted ViewType to the handler's configCollector. It never
 * suspends.
 */
public final class ConfigCollector extends SuspendLambda implements Function2 {
    public Object L$0;
    public final ActionHandler this$0;

    public ConfigCollector(final ActionHandler actionHandler, final Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = actionHandler;
    }

    @Override
    public final Continuation2 create(final Object l$0, final Continuation2 continuation) {
        final ConfigCollector configCollector = new ConfigCollector(this.this$0, continuation);
        configCollector.L$0 = l$0;
        return configCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ConfigCollector)this.create((ViewType)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineState coroutine_SUSPENDED = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows a resumed failure before anything is forwarded.
        ResultKt.throwOnFailure(o);
        this.this$0.configCollector.collect((ViewType)this.L$0);
        return Unit.INSTANCE;
    }
}
