/*
 * Lets ItemUploader.uploadItem pick up again after suspending. invokeSuspend is the resume path:
 * it records the delivered value in result, sets the sign bit of label without touching its lower
 * bits, and calls uploadItem with two nulls and this object.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.item.TransferItem;
import kotlin.coroutines.Continuation;

/**
 * Resume state for uploadItem, completing into a Continuation. savedItem and savedKey carry
 * values between steps.
 */
public final class TransferContinuation extends ContinuationImpl {

    public TransferItem savedItem;
    public String savedKey;
    public ItemUploader savedOwner;
    public final ItemUploader owner;
    public Object result;
    public int label;

    public TransferContinuation(ItemUploader itemUploader, Continuation completion) {
        super(completion);
        this.owner = itemUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadItem(null, null, this);
    }
}
