/*
 * Resume state for ItemDetailsLoader.loadDetails, with public fields for an item, a category, a
 * Parcelable, an untyped value and the loader itself. invokeSuspend puts the resumed value in
 * result, sets label's sign bit and calls loadDetails(null, this).
 */
package account;

import android.os.Parcelable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.Category;
import com.peldarex.android.core.network.entity.RemoteItem;

public final class ItemContinuation extends ContinuationImpl {

    public Object savedB;
    public Parcelable savedParcelable;
    public Category savedCategory;
    public RemoteItem savedItem;
    public ItemDetailsLoader savedOwner;
    public final ItemDetailsLoader owner;
    public Object result;
    public int label;

    public ItemContinuation(ItemDetailsLoader itemDetailsLoader, ContinuationImpl completion) {
        super(completion);
        this.owner = itemDetailsLoader;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.loadDetails(null, this);
    }
}
