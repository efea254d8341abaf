/*
 * Holds suspended state for AdParamsProvider.getParams; on resumption invokeSuspend stores the
 * result and re-enters getParams with this same object.
 */
package ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetParamsContinuation extends ContinuationImpl {
    public AdParamsProvider cachedMachine;
    public Object result;
    public int stateFlags;
    public final AdParamsProvider stateMachine;

    public GetParamsContinuation(AdParamsProvider stateMachine, ContinuationImpl completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the lower bits of stateFlags stay as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.stateMachine.getParams(this);
    }
}
