/*
 * Supplies the ViewModel factory on demand, resolving the lazy owner only when invoked. The
 * owner's default factory is used when the owner implements HasDefaultViewModelProviderFactory;
 * otherwise the bottom sheet's own default factory is used.
 */
package makeoffer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet

class DefaultViewModelFactoryProvider(
    private val sheet: MakeOfferBottomSheet,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> Factory {

    override fun invoke(): Factory {
        val owner = lazy.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory ?: sheet.defaultViewModelProviderFactory
        else {
            sheet.defaultViewModelProviderFactory
        }
    }

}
