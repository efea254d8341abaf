/*
 * Chooses the ViewModel factory. The owner's default factory is used when the owner provides one,
 * and otherwise the bottom sheet's own default factory.
 */
package app.listeners3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet

class ViewModelFactoryProvider(
    private val sheet: CategorySelectionBottomSheet,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = owner.value
        val hasDefaultViewModelProviderFactory = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        // An owner that only implements ViewModelStoreOwner makes the safe cast yield null, so the
        // call falls through to the sheet's factory.
        return defaultViewModelProviderFactory ?: sheet.defaultViewModelProviderFactory
    }
}
