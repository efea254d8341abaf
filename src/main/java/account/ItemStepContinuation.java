/*
 * Resume state owned by ItemPublisher, with fields for an item, a category, a Parcelable, an
 * untyped value and the publisher. On resume, invokeSuspend records the value, sets label's top
 * bit and calls the static ItemPublisher.buildItem with the owner, a null argument and this
 * object.
 */
package account;

import android.os.Parcelable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.Category;
import com.peldarex.android.core.network.entity.RemoteItem;

public final class ItemStepContinuation extends ContinuationImpl {

    public Object savedB;
    public Parcelable savedParcelable;
    public Category savedCategory;
    public RemoteItem savedItem;
    public ItemPublisher savedOwner;
    public final ItemPublisher owner;
    public Object result;
    public int label;

    public ItemStepContinuation(ItemPublisher itemPublisher, ContinuationImpl completion) {
        super(completion);
        this.owner = itemPublisher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ItemPublisher.buildItem(this.owner, null, this);
    }
}
