/*
 * Resume record for a suspended collector emit: invokeSuspend stores the delivered result and
 * calls collector.emit again with a null value and itself, returning emit's result unchanged.
 */
package app.sell;

import app.checkout.ui.FlowCollectorAdapter;

public final class EmitContinuation extends Md.c_2 {
    public Object result;
    public int label;
    public final FlowCollectorAdapter collector;

    public EmitContinuation(FlowCollectorAdapter flowCollectorAdapter, Kd.f continuation) {
        super(continuation);
        this.collector = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
