/*
 * Picks the ViewModel factory on each call: the lazily resolved owner's default factory when it
 * has one, otherwise the colour bottom sheet's own default factory.
 */
package app.carcolor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.core.common.color.ColorBottomSheet

class OwnerViewModelFactory(val carColorBottomSheet: ColorBottomSheet, val viewModel: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = viewModel.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: carColorBottomSheet.defaultViewModelProviderFactory
    }
}
