/*
 * Continuation for CarPropertyRepository.setBodyTypes. On resumption it saves the incoming value
 * and calls setBodyTypes again with null and itself.
 */
package app.resources5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public CarPropertyRepository key;
    /**
     * bodyTypes is a raw List, and like key it is never assigned in this class.
     */
    public List bodyTypes;
    public Object result;
    public int label;
    public final CarPropertyRepository owner;

    public ListContinuation(CarPropertyRepository carPropertyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = carPropertyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After this step a label of 1 reads -2147483647, with its low 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setBodyTypes(null, this);
    }
}
