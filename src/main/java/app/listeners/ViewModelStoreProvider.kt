package app.listeners

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * For any kind except 12, `owner` must be a Lazy<ViewModelStoreOwner>, or the unchecked cast
 * fails.
 */
class ViewModelStoreProvider(
    private val owner: Any?,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    // Kind 12 hands back the captured object itself; every other kind resolves the lazy owner's store.
    override fun invoke(): Any? =
        if (kind == 12) {
            owner
        } else {
            (owner as Lazy<ViewModelStoreOwner>).value.viewModelStore
        }
}
