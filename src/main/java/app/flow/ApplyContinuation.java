/*
 * Carries the paused state of the static ShippingAddressRepository.apply, so it keeps no owner. On
 * resume, invokeSuspend saves the result, flags the label and re-enters apply with this object.
 */
package app.flow;

public final class ApplyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public app.data.ShippingAddressSource source;
    public AdRequestResult config;
    public AdRequestResult retryConfig;
    public Object result;
    public int label;

    public ApplyContinuation(kotlin.coroutines.Continuation continuation) { super(continuation); }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return ShippingAddressRepository.apply(null, null, null, null, null, null, this);
    }
}
