/*
 * Holds the paused state of BillingRepository.consume. When resumed, invokeSuspend keeps the
 * incoming result, flags the label and calls the static consume again with the owner and this
 * object, so consume continues from the saved label.
 */
package app.billing2;

public final class ConsumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository repository;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public ConsumeContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        this.owner = billingRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return BillingRepository.consume(this.owner, this);
    }
}
