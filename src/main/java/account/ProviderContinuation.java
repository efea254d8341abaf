/*
 * Resume state for CallbackDispatcher2.resolveImageFile. savedOwner is typed RxMapper, while
 * owner, the object called on resume, is a CallbackDispatcher2. invokeSuspend records the value,
 * sets label's sign bit and calls resolveImageFile(null, this).
 */
package account;

import app.callbacks.CallbackDispatcher2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.resources5.RxMapper;

public final class ProviderContinuation extends ContinuationImpl {

    public RxMapper savedOwner;
    public final CallbackDispatcher2 owner;
    public Object result;
    public int label;

    public ProviderContinuation(CallbackDispatcher2 callbackDispatcher2, ContinuationImpl completion) {
        super(completion);
        this.owner = callbackDispatcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.resolveImageFile(null, this);
    }
}
