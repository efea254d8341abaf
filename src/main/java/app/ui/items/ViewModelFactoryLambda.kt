package app.ui.items

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.core.common.onboarding.phototips.PhotoTipsBottomSheet

/**
 * Supplies the owner's default [ViewModelProvider.Factory]; if the owner has none, the
 * factory will be the one returned by the sheet's [PhotoTipsBottomSheet.getDefaultViewModelProviderFactory].
 */
class ViewModelFactoryLambda(private val sheet: PhotoTipsBottomSheet,
                             private val fragment: Lazy<ViewModelStoreOwner>):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved on each call; an owner without a default factory gives null
        // here, which selects the sheet's factory.
        return fragment.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: sheet.defaultViewModelProviderFactory
    }
}
