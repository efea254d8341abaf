/*
 * Continuation for CarPropertyRepository.getBodyTypes. It saves the value it is resumed with and
 * calls getBodyTypes again, passing itself.
 */
package app.resources5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public CarPropertyRepository key;
    public Object result;
    public int label;
    public final CarPropertyRepository owner;

    public ProviderContinuation(CarPropertyRepository carPropertyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = carPropertyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Turns on the sign bit and keeps the step bits, so a label of 3 reads -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBodyTypes(this);
    }
}
