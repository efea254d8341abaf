/*
 * Resumes a suspended CoroutineSupport.execute call on host: it records the resumed value in
 * result, sets the top bit of flags, and calls execute again with null for every other argument.
 */
package app.coroutines4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStateB extends ContinuationImpl {

    public Object result;
    public int flags;
    public CoroutineSupport scope;
    public final CoroutineSupport host;

    public ResumeStateB(CoroutineSupport coroutineSupport, ContinuationImpl parent) {
        super(parent);
        this.host = coroutineSupport;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return host.execute(null, null, null, null, null, this);
    }
}
