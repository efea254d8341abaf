/*
 * Resolves a view model factory from a store owner held as a Lazy. The owner is first read when
 * invoke runs, not when the provider is built.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet

// Prefers the owner's default factory and falls back to the sheet's.
class SelectDataViewModelFactoryProvider(
    val sheet: SelectDataBottomSheet,
    @JvmField
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // A safe cast yields null for an owner that is not a HasDefaultViewModelProviderFactory,
        // and the elvis operator then picks the sheet's factory.
        return owner.value.let {
                    (it as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelProviderFactory
                }
            ?: sheet.defaultViewModelProviderFactory
    }
}
