/*
 * Resumption state for StepRunner.stepTwo. invokeSuspend saves the incoming result, sets the sign
 * bit of label and re-enters stepTwo with this object, passing null for both middle arguments.
 * COROUTINE_SUSPENDED passes through unchanged, and any other result is wrapped in p_2.
 */
package app.coroutines3;

import Gd.p_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepRunner owner;

    public StepTwoContinuation(StepRunner stepRunner, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object obj = StepRunner.stepTwo(this.owner, null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new p_2(obj);
    }
}
