/*
 * Holds the paused state of the static ShippingAddressRepository.init. On resume, invokeSuspend
 * saves the result, flags the label and calls init again, passing this continuation last.
 */
package app.flow;

public final class InitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public app.data.ShippingAddressSource source;
    public AdRequestResult config;
    public AdRequestResult retryConfig;
    public Object result;
    public int label;

    public InitContinuation(kotlin.coroutines.Continuation continuation) { super(continuation); }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return ShippingAddressRepository.init(null, null, null, null, this);
    }
}
