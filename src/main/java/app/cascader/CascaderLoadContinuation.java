/*
 * Keeps the suspended state of the repository's getItemForKey call: the resume label, the last
 * result, and fields for the repository and cache key between steps.
 */
package app.cascader;

public final class CascaderLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CascaderRepositoryImpl pendingRepository;
    public String cacheKey;
    public final CascaderRepositoryImpl repository;
    public int label;
    public Object result;


    public CascaderLoadContinuation(final CascaderRepositoryImpl repository, final kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getItemForKey with a null key and this continuation; the top bit set on label
        // marks the call as a resumption.
        return this.repository.getItemForKey(null, this);
    }
}
