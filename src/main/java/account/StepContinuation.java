/*
 * Lets CascaderRepository.fetchCascader continue after suspending. invokeSuspend puts the resumed
 * value in result, sets label's sign bit and calls fetchCascader(null, this), so the method
 * receives this object back.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {

    public CascaderRepository savedOwner;
    public final CascaderRepository owner;
    public Object result;
    public int label;

    public StepContinuation(CascaderRepository cascaderRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = cascaderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.fetchCascader(null, this);
    }
}
