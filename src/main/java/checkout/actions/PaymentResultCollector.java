package checkout.actions;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import checkout.state.PermissionRequestData;

import kotlin.jvm.functions.Function2;

import results.ResultKt;

import coroutines.CoroutineState;

import continuations.Continuation2;

/**
 * Coroutine block that hands each emitted PermissionRequestData to the handler's
 * paymentResultCollector. It returns Unit straight away and never suspends.
 */
public final class PaymentResultCollector extends SuspendLambda implements Function2 {
    public Object L$0;
    public final ActionHandler this$0;

    public PaymentResultCollector(final ActionHandler actionHandler, final Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = actionHandler;
    }

    @Override
    public final Continuation2 create(final Object l$0, final Continuation2 continuation) {
        final PaymentResultCollector paymentResultCollector = new PaymentResultCollector(this.this$0, continuation);
        paymentResultCollector.L$0 = l$0;
        return paymentResultCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((PaymentResultCollector)this.create((PermissionRequestData)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineState coroutine_SUSPENDED = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before anything is forwarded.
        ResultKt.throwOnFailure(o);
        this.this$0.paymentResultCollector.collect((PermissionRequestData)this.L$0);
        return Unit.INSTANCE;
    }
}
