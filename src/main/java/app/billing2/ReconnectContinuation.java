/*
 * Keeps the paused state of BillingRepository.reconnect, including an attempt counter that only
 * outside code changes. On resume, invokeSuspend stores the result, flags the label and calls
 * reconnect on the owner again, passing this continuation as the last argument.
 */
package app.billing2;

public final class ReconnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository repository;
    public int label;
    public Object result;
    public int attempt;
    public final BillingRepository owner;

    public ReconnectContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        this.owner = billingRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.reconnect(null, null, this);
    }
}
