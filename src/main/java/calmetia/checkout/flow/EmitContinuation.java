/*
 * Keeps the state of a suspended emit call; on resume it saves the result and calls emit again
 * with itself, so emit can read label and result to continue where it stopped.
 */
package calmetia.checkout.flow;

import app.checkout.ui.FlowCollectorAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final FlowCollectorAdapter emitter;
    public int label;
    public Object result;

    public EmitContinuation(final FlowCollectorAdapter emitter, final Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
