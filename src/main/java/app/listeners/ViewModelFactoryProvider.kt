/*
 * Resolves a view model factory for ZalsaLorWeightSizeFragment from a store owner held as a Lazy.
 * The owner is only read on invoke, not at construction.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorWeightSizeFragment

// Prefers the owner's default factory and falls back to the fragment's.
class ViewModelFactoryProvider(
    val fragment: ZalsaLorWeightSizeFragment,
    @JvmField
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner without a default factory makes the safe cast return null, and the fragment's
        // own default factory is used in its place.
        return owner.value.let {
                    (it as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelProviderFactory
                }
            ?: fragment.defaultViewModelProviderFactory
    }
}
