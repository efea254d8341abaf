/*
 * Holds the paused state of BillingRepository.queryPurchases, with repository and purchase fields
 * that this class never assigns. On resume, invokeSuspend records the result, flags the label and
 * calls the static queryPurchases again, passing the owner first and this continuation last.
 */
package app.billing2;

public final class QueryPurchasesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository repository;
    public com.android.billingclient.api.s_2 purchase;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public QueryPurchasesContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        this.owner = billingRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return BillingRepository.queryPurchases(this.owner, null, this);
    }
}
