/*
 * Resume state for CascaderRepository.loadCascaderWithIcons. invokeSuspend stores the resumed
 * value in result, sets the top bit of label, and calls loadCascaderWithIcons again with nulls for
 * its three arguments and itself.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BulkContinuation extends ContinuationImpl {

    public CascaderRepository savedOwner;
    public final CascaderRepository owner;
    public Object result;
    public int label;

    public BulkContinuation(CascaderRepository cascaderRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = cascaderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.loadCascaderWithIcons(null, null, null, this);
    }
}
