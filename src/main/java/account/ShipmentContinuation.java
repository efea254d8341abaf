/*
 * Resume state for TransferItemUploader.uploadAndCreateItem, completing into any Continuation
 * rather than only a ContinuationImpl. A TransferItem and the uploader are kept in fields.
 * invokeSuspend stores the resumed value, sets label's sign bit and calls
 * uploadAndCreateItem(null, this).
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.item.TransferItem;
import com.peldarex.android.core.common.error.PeldarexErrorException;
import kotlin.coroutines.Continuation;

public final class ShipmentContinuation extends ContinuationImpl {

    public TransferItem savedItem;
    public TransferItemUploader savedOwner;
    public final TransferItemUploader owner;
    public Object result;
    public int label;

    public ShipmentContinuation(TransferItemUploader transferItemUploader, Continuation completion) {
        super(completion);
        this.owner = transferItemUploader;
    }

    /**
     * Declares PeldarexErrorException because uploadAndCreateItem is entered again directly and
     * nothing here catches what it throws.
     */
    @Override
    public final Object invokeSuspend(Object obj) throws PeldarexErrorException {
        this.result    = obj;
        // OR-ing in Integer.MIN_VALUE changes only the highest bit, so the lower bits of label
        // survive the resume.
        this.label       |= Integer.MIN_VALUE;
        return this.owner.uploadAndCreateItem(null, this);
    }
}
