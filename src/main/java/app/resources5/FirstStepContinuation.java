/*
 * Continuation for AvailableConditionRepository.getConditionsExcept. invokeSuspend keeps the
 * resumed value and calls that method again with null and itself.
 */
package app.resources5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    /**
     * Nothing in this class writes key.
     */
    public String key;
    public Object result;
    public int label;
    public final AvailableConditionRepository owner;

    public FirstStepContinuation(AvailableConditionRepository availableConditionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = availableConditionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the lower bits, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getConditionsExcept(null, this);
    }
}
