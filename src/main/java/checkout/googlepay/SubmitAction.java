/*
 * Coroutine body run on a GooglePayComponent for each CardConfigData value. When
 * AppHelpersKt.isReadyForUse accepts the data, it builds a SUBMIT PaymentRequest keyed by the
 * payment method's type, hands it to the component's host, then passes the same data to
 * resultChannel. Data that is not ready is dropped and nothing is sent.
 */
package checkout.googlepay;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.helpers.AppHelpersKt;

import card.config.CardConfigData;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import payments.PaymentAction;
import payments.PaymentHost;
import payments.PaymentRequest;

public final class SubmitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final GooglePayComponent this$0;

    public SubmitAction(final GooglePayComponent googlePayComponent, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = googlePayComponent;
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation continuation) {
        final SubmitAction submitAction = new SubmitAction(this.this$0, continuation);
        submitAction.L$0 = l$0;
        return submitAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SubmitAction)this.create((CardConfigData)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final CardConfigData cardConfigData = (CardConfigData)this.L$0;
        final GooglePayComponent this$0 = this.this$0;
        // Both the submit and the resultChannel call are skipped for data that is not ready, so
        // neither of them sees it.
        if (AppHelpersKt.isReadyForUse(cardConfigData)) {
            final String type = this$0.paymentMethod.getType();
            String type2;
            // A null payment method type is replaced with an empty string, so PaymentRequest
            // always gets a non-null type.
            if (type == null) {
                type2 = "";
            }
            else {
                type2 = type;
            }
            final PaymentRequest request = new PaymentRequest(type2, PaymentAction.SUBMIT, null, null, null, 487);
            ((PaymentHost)this$0.host).submit(request);
            // Runs only after submit returns, so resultChannel receives the data after the request
            // has been handed to the host.
            this$0.resultChannel.collect(cardConfigData);
        }
        return Unit.INSTANCE;
    }
}
