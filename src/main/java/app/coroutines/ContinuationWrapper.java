/*
 * Holds the saved result and label of a suspended ItemRemoteRepository.load call; on resume it
 * stores the incoming value and re-enters load with itself as the continuation, passing null for
 * both other arguments.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final ItemRemoteRepository owner;
    public Object result;
    public int resultLabel;
    public ItemRemoteRepository state;

    public ContinuationWrapper(ItemRemoteRepository itemRemoteRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.owner = itemRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. label 2
        // becomes 0x80000002.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
