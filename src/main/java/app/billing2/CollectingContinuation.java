/*
 * Keeps the paused state of a FlowCollectorAdapter emit call. On resume, invokeSuspend stores the
 * incoming value, flags the label and re-enters emit on the same collector with a null item and
 * this continuation.
 */
package app.billing2;

import app.checkout.ui.FlowCollectorAdapter;

public final class CollectingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowCollectorAdapter collector;
    public Object value;
    public int label;

    public CollectingContinuation(FlowCollectorAdapter flowCollector, kotlin.coroutines.Continuation continuation) {
        this.collector = flowCollector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
