/*
 * Resumption state for StepRunner.stepOne. invokeSuspend saves the incoming result, sets the sign
 * bit of label and re-enters stepOne with this object, passing null for the middle argument.
 * COROUTINE_SUSPENDED passes through unchanged, and any other result is wrapped in p_2.
 */
package app.coroutines3;

import Gd.p_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepRunner owner;

    public StepOneContinuation(StepRunner stepRunner, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object stepOne = StepRunner.stepOne(this.owner, null, this);
        return stepOne == CoroutineSingletons.COROUTINE_SUSPENDED ? stepOne : new p_2(stepOne);
    }
}
