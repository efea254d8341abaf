/*
 * Resumes a suspended CoroutineSupport.suspendImpl call: it records the value it is resumed with
 * in result, sets the top bit of flags, and calls suspendImpl again with this object as its
 * continuation.
 */
package app.coroutines4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStateA extends ContinuationImpl {

    public Object result;
    public int flags;
    public String tag;
    public CoroutineSupport scope;
    public final CoroutineSupport host;

    public ResumeStateA(CoroutineSupport host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return CoroutineSupport.suspendImpl(host, null, null, null, null, null, this);
    }
}
