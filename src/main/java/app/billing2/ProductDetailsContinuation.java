/*
 * Stores the paused state of BillingRepository.getProductDetails, including a productId field that
 * only outside code writes. On resume, invokeSuspend records the result, flags the label and calls
 * getProductDetails on the owner again with this continuation.
 */
package app.billing2;

public final class ProductDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository repository;
    public String productId;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public ProductDetailsContinuation(BillingRepository billingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        this.owner = billingRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.getProductDetails(null, this);
    }
}
