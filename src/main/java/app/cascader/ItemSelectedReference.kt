/*
 * Lets a view-layer call with a selected item reach the view model's selection event.
 */
package app.cascader

import com.peldarex.android.core.common.entity.cascader.Cascader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference that forwards a selected item to the [CascaderViewModel].
 */
class ItemSelectedReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Cascader.Item) -> Unit {
    /**
     * Posts rather than sets, so calls from any thread are allowed; a receiver that is not a
     * CascaderViewModel makes the cast throw.
     */
    override fun invoke(item: Cascader.Item) {
        (receiver as CascaderViewModel).itemSelectedEvent.postValue(item)
    }
}
