/*
 * Resumes ItemPublisher.findCategory. invokeSuspend saves the delivered value, sets the sign bit
 * of label and calls findCategory with a null first argument and this continuation.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {

    public ItemPublisher savedOwner;
    public final ItemPublisher owner;
    public Object result;
    public int label;

    public PairContinuation(ItemPublisher itemPublisher, ContinuationImpl completion) {
        super(completion);
        this.owner = itemPublisher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.findCategory(null, this);
    }
}
