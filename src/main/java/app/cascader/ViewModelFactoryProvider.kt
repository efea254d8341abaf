/*
 * Picks the view model factory when asked: the owner's default factory if the owner provides one,
 * otherwise the fragment's own default factory, with the lazy owner resolved only at that call.
 */
package app.cascader

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.core.common.cascader.CascaderFragment

@Suppress("detekt:all", "UndocumentedPublicClass")
internal class ViewModelFactoryProvider(
    private val fragment: CascaderFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
