/*
 * Keeps the suspended state of the repository's getCascaderForType call: the resume label, the
 * last result, and fields for the repository, cache key and cascader type between steps.
 */
package app.cascader;

import com.peldarex.android.core.common.entity.cascader.CascaderType;

public final class CascaderLookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CascaderRepositoryImpl pendingRepository;
    public String cacheKey;
    public CascaderType cascaderType;
    public final CascaderRepositoryImpl repository;
    public int label;
    public Object result;


    public CascaderLookupContinuation(final CascaderRepositoryImpl repository, final kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getCascaderForType with null arguments and this continuation; the top bit set
        // on label marks the call as a resumption.
        return this.repository.getCascaderForType(null, null, this);
    }
}
