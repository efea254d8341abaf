/*
 * Saves the paused state of BillingRepository.connect, with repository and purchase fields that
 * this class never sets itself. On resume, invokeSuspend records the result, flags the label and
 * calls connect on the owner again with this continuation.
 */
package app.billing2;

public final class ConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository repository;
    public com.android.billingclient.api.s_2 purchase;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public ConnectContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        this.owner = billingRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(null, this);
    }
}
