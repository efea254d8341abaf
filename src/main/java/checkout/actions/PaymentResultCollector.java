/*
 * Coroutine body that forwards each PermissionRequestData value to the owning ActionHandler's
 * paymentResultCollector. Every emission gets its own instance through create, with the value held
 * in L$0. invoke runs that instance immediately, and invokeSuspend completes in a single step,
 * returning Unit without suspending.
 */
package checkout.actions;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import checkout.state.PermissionRequestData;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class PaymentResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ActionHandler this$0;

    public PaymentResultCollector(final ActionHandler actionHandler, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = actionHandler;
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation continuation) {
        final PaymentResultCollector paymentResultCollector = new PaymentResultCollector(this.this$0, continuation);
        paymentResultCollector.L$0 = l$0;
        return paymentResultCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a PermissionRequestData; any other type fails the cast before
        // create runs.
        return ((PaymentResultCollector)this.create((PermissionRequestData)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws when the resume result is a failure, so paymentResultCollector is reached only on
        // success.
        ResultKt.throwOnFailure(o);
        this.this$0.paymentResultCollector.collect((PermissionRequestData)this.L$0);
        return Unit.INSTANCE;
    }
}
