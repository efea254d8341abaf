/*
 * Keeps the suspended state of the repository's refreshCascader call: the resume label, the last
 * result and a saved repository reference.
 */
package app.cascader;

public final class CascaderFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CascaderRepositoryImpl pendingRepository;
    public final CascaderRepositoryImpl repository;
    public int label;
    public Object result;


    public CascaderFetchContinuation(final CascaderRepositoryImpl repository, final kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and re-enters refreshCascader with this object, so the call
        // resumes from the state kept here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshCascader(this);
    }
}
